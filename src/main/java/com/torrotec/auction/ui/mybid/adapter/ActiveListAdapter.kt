/*
 * Fills each active-bid row with the auction image, name, current price and the user's bid, and
 * starts a countdown to the auction's end. Every holder created is remembered, so cancelTimers can
 * reach all of them. Binding cancels a recycled holder's old timer before starting a new one, so
 * each row view has at most one live timer. Tapping a row opens ProductDetailActivity for that
 * auction.
 */
package com.torrotec.auction.ui.mybid.adapter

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
import com.torrotec.auction.entity.response.ActivingProduct
import com.torrotec.auction.ui.productdetail.ProductDetailActivity
import com.torrotec.auction.util.network.NetworkInstant
import com.torrotec.auction.util.ui.countdowntime.CountDownTime
import com.squareup.picasso.Picasso

/**
 * Binds the user's active bids. Each row runs a countdown to its auction's end date, until the row
 * is rebound or cancelTimers stops them all.
 */
class ActiveListAdapter(var context: Context, val activeList: List<ActivingProduct>) : RecyclerView.Adapter<ActiveListAdapter.ListActiveProductHolder>() {

    /**
     * Holders are only ever added here, in onCreateViewHolder, so the list holds every holder this
     * adapter has made.
     */
    private val holders = ArrayList<ListActiveProductHolder>()

    /**
     * Stops the countdown of every row made, for when the list's view goes away.
     */
    fun cancelTimers() {
        for (holder in holders) {
            holder.tvTimer?.cancel()
        }
    }

    override fun getItemCount(): Int {
        return activeList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListActiveProductHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.mybid_list_item, parent, false)
        val holder = ListActiveProductHolder(view)
        holders.add(holder)
        return holder
    }

    override fun onBindViewHolder(holder: ListActiveProductHolder, position: Int) {
        // Uses only the first image path, appended to the resource base URL. auction and imagePath
        // must be non-null and imagePath non-empty, or the bind throws.
        Picasso.with(context)
                .load(NetworkInstant.BASE_URL_RESOURCE + activeList[position].auction!!.imagePath!![0])
                .fit()
                .centerCrop()
                .placeholder(R.drawable.image_holder)
                .into(holder.ivImgProduct)

        holder.tvProductName.text = activeList[position].auction!!.productName
        // The label is followed by a literal $ and the raw value, so a price of 120 shows as the
        // label and then $120.
        holder.tvCurrentPrice.text = context.getString(R.string.current_price) + "$" + activeList[position].auction!!.currentPrice
        holder.tvMyBid.text = context.getString(R.string.your_bid_price) + activeList[position].bidPrice

        // A recycled holder may still be counting for the auction it showed before. Cancelling
        // that timer first stops it from driving tvDate alongside the new countdown.
        if (holder.tvTimer != null) {
            holder.tvTimer!!.cancel()
        }

        // endDate must be non-null. The returned timer is kept on the holder so a later rebind or
        // cancelTimers can cancel it.
        holder.tvTimer = CountDownTime().countDownTime(activeList[position].auction!!.endDate!!.toLong(), holder.tvDate)

        holder.itemView.setOnClickListener {
            val intent = Intent(context, ProductDetailActivity::class.java)
            // adapterPosition is read when the click happens, not the bind-time position, so the
            // intent carries the id of the row the view shows at that moment.
            intent.putExtra("AUCTION_ID", activeList[holder.adapterPosition].auction!!.id)
            context.startActivity(intent)
        }
    }

    class ListActiveProductHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivImgProduct: ImageView = itemView.findViewById(R.id.ProductImg)
        var tvProductName: TextView = itemView.findViewById(R.id.tv1)
        var tvCurrentPrice: TextView = itemView.findViewById(R.id.tv2)
        var tvMyBid: TextView = itemView.findViewById(R.id.tv3)
        var tvDate: TextView = itemView.findViewById(R.id.tv4)
        /**
         * The countdown currently attached to this row, or null before the first bind.
         */
        var tvTimer: CountDownTimer? = null

    }

}
