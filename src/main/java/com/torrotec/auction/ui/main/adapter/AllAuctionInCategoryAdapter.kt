/*
 * Shows a category's auctions as cards with image, name, prices, bid count and a live countdown,
 * and opens the product detail screen on tap. Every card uses the same layout, chosen only from
 * the list size. Each ViewHolder owns one CountDownTimer. Binding cancels the old timer before
 * starting a new one, and recycling cancels it, so only one timer writes to a row's remaining-time
 * text.
 */
package com.torrotec.auction.ui.main.adapter

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.torrotec.auction.R
import com.torrotec.auction.entity.response.Auction
import com.torrotec.auction.ui.productdetail.ProductDetailActivity
import com.torrotec.auction.util.network.NetworkInstant
import com.torrotec.auction.util.ui.countdowntime.AuctionCountDownTimer
import com.squareup.picasso.Picasso
import java.util.Locale

class AllAuctionInCategoryAdapter(context: Context, auctionList: List<Auction>) : RecyclerView.Adapter<AllAuctionInCategoryAdapter.ProductViewHolder>() {
    //1 item, 2 items, and more
    private val VIEW_THREE_PRODUCT = 3
    private val VIEW_TWO_PRODUCT = 2
    private val VIEW_ONE_PRODUCT = 1

    var context: Context
    private var auction: Auction? = null
    private val auctionList: List<Auction>

    init {
        this.context = context
        this.auctionList = auctionList
    }

    override fun getItemCount(): Int {
        return auctionList.size
    }

    /**
     * viewType comes from getItemViewType, so the list size decides the layout, not the row: one
     * item gets product1, two get product2, and anything else gets product3.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val productViewHolder: ProductViewHolder
        when (viewType) {
            VIEW_ONE_PRODUCT -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.home_auction_product1, parent, false)
                productViewHolder = ProductViewHolder(view)
            }
            VIEW_TWO_PRODUCT -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.home_auction_product2, parent, false)
                productViewHolder = ProductViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.home_auction_product3, parent, false)
                productViewHolder = ProductViewHolder(view)
            }
        }
        return productViewHolder
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        // Each auction is expected to have a non-null imagePath with at least one entry. Only the
        // first path is shown, appended to the resource base URL.
        Picasso.with(context)
                .load(NetworkInstant.BASE_URL_RESOURCE + auctionList[position].imagePath!![0])
                .fit()
                .centerCrop()
                .placeholder(R.drawable.image_holder)
                .into(holder.ivProduct)
        holder.tvProductName.text = auctionList[position].productName
        // The current price is shown as given, but the start price is formatted to two decimals;
        // for example, 12.5 shows as "$ 12.50".
        holder.tvProductPrice.text = "$ " + auctionList[position].currentPrice
        holder.tvProductBid.text = auctionList[position].totalBid.toString() + " " + context.getString(R.string.bids)
        holder.tvStartPrice.text = "$ " + format(auctionList[position].startPrice, 2)
        // A reused holder still has the previous auction's timer. Without this cancel, two timers
        // would write to the same TextView.
        if (holder.timer != null) {
            holder.timer!!.cancel()
        }
        var time = auctionList[position].endDate!!.toLong()
        var remainTime = AuctionCountDownTimer.getRemainTime(time)
        // Cleared so a reused row does not show the earlier auction's time before the new timer's
        // first update.
        holder.tvProductRemain.text = ""
        holder.timer = AuctionCountDownTimer(remainTime, holder.tvProductRemain).start()

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(context, ProductDetailActivity::class.java)
                // The position is read when the tap happens, not taken from the bind, so the id
                // matches the row's current place in the adapter.
                intent.putExtra("AUCTION_ID", auctionList[holder.adapterPosition].id)
                context.startActivity(intent)
            }
        })


    }

    // A row given up (its list rebound with a new adapter, or detached with the screen) stops its
    // countdown; a row bound again starts a new one.
    override fun onViewRecycled(holder: ProductViewHolder) {
        holder.timer?.cancel()
    }

    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val ivProduct: ImageView = itemView.findViewById(R.id.ivProduct)
        val tvProductName: TextView = itemView.findViewById(R.id.tvProductName)
        val tvProductPrice: TextView = itemView.findViewById(R.id.tvProductPrice)
        val tvProductBid: TextView = itemView.findViewById(R.id.tvProductBid)
        val tvProductRemain: TextView = itemView.findViewById(R.id.tvProductRemain)
        val tvStartPrice: TextView = itemView.findViewById(R.id.tvStartPrice)

        /**
         * Null until the holder is first bound; after that it is the timer updating
         * tvProductRemain.
         */
        var timer: CountDownTimer? = null

    }

    /**
     * Depends on itemCount alone, so all rows share one type: 1 → VIEW_ONE_PRODUCT, 2 →
     * VIEW_TWO_PRODUCT, and 0 or 3 and more → VIEW_THREE_PRODUCT.
     */
    override fun getItemViewType(position: Int): Int {
        when (itemCount) {
            1 -> return VIEW_ONE_PRODUCT
            2 -> return VIEW_TWO_PRODUCT
            else -> return VIEW_THREE_PRODUCT
        }
    }


    /**
     * Builds a pattern such as "%.2f" from digits, so format(5.0, 2) gives "5.00". Locale.US keeps
     * the decimal point a dot on every device locale.
     */
    fun format(value: Double, digits: Int): String {
        return String.format(Locale.US, "%." + digits + "f", value)
    }
}
