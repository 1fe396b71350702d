/*
 * Fills one card per auction with image, name, category, prices, bid count and a running
 * countdown, and opens the product detail screen on tap. Each holder owns its countdown timer, and
 * binding cancels the old one before starting a new one, so a recycled card never keeps two timers
 * writing into the same text view.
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

class AuctionListAdapter(var context: Context, val auctionList:List<Auction>)
    : RecyclerView.Adapter<AuctionListAdapter.ListEndingSoonViewHolder>() {
    override fun getItemCount(): Int {
        return auctionList.size
    }

    override fun onBindViewHolder(holder: ListEndingSoonViewHolder, position: Int) {
        // Only the first image path is loaded, prefixed with the resource base URL; the
        // placeholder shows until the image arrives.
        Picasso.with(context).load(NetworkInstant.BASE_URL_RESOURCE + auctionList[position].imagePath!![0])
                .fit().centerCrop().placeholder(R.drawable.image_holder).into(holder.ivProduct)
        holder.tvProductName.text = auctionList[position].productName
        holder.tvProductCategory.text = auctionList[position].category.categoryName
        // The current price is shown in its plain string form; only the start price below goes
        // through format with two decimals.
        holder.tvProductPrice.text = "$ ${auctionList[position].currentPrice}"
        holder.tvProductBid.text = "${auctionList[position].totalBid} ${context.getString(R.string.bids)}"
        holder.tvProductStartPrice.text = "$ ${format(auctionList[position].startPrice,2)}"

        holder.timer?.cancel()
        // endDate goes through toLong before getRemainTime turns it into the time left for the new
        // timer.
        val remainDate = AuctionCountDownTimer.getRemainTime(auctionList[position].endDate!!.toLong())
        holder.timer = AuctionCountDownTimer(remainDate,holder.tvProductRemain).start()

        holder.itemView.setOnClickListener {
            val intent: Intent = Intent(context, ProductDetailActivity::class.java)
            // The position is taken at click time, so the id matches the tapped row even if items
            // moved since binding.
            intent.putExtra("AUCTION_ID",auctionList[holder.adapterPosition].id)
            context.startActivity(intent)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListEndingSoonViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.auction_list_item,parent,false)
        itemView.setBackgroundColor(context.resources.getColor(R.color.colorWhite))
        return ListEndingSoonViewHolder(itemView)

    }

    class ListEndingSoonViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val ivProduct = itemView.findViewById<ImageView>(R.id.ivProduct)
        val tvProductName = itemView.findViewById<TextView>(R.id.tvProductName)
        val tvProductCategory = itemView.findViewById<TextView>(R.id.tvCategoryName)
        val tvProductPrice = itemView.findViewById<TextView>(R.id.tvProductPrice)
        val tvProductBid = itemView.findViewById<TextView>(R.id.tvProductBid)
        val tvProductRemain = itemView.findViewById<TextView>(R.id.tvProductRemain)
        val tvProductStartPrice = itemView.findViewById<TextView>(R.id.tvStartPrice)
        var timer: CountDownTimer? = null
    }

    /**
     * Rounds to the given digits with Locale.US so the decimal mark is always a dot; format(12.5,
     * 2) gives "12.50" and format(3.456, 1) gives "3.5".
     */
    fun format(value: Double, digit: Int): String
            = "%.${digit}f".format(Locale.US,value)
}
