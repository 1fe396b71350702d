/*
 * Binds each Bidder to a bidders_item row that shows the user's first name, phone, price and bid
 * time. The list is held by reference, so the owning activity changes its contents and calls
 * notifyDataSetChanged rather than handing over a new list.
 */
package com.torrotec.auction.ui.biddersactivity.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.torrotec.auction.R
import com.torrotec.auction.entity.response.Bidder

import java.text.SimpleDateFormat
import java.util.Date

class BiddersListAdapter(val context: Context, private val bidderList: List<Bidder>) : RecyclerView.Adapter<BiddersListAdapter.BidderViewHolder>() {


    override fun getItemCount(): Int {
        return bidderList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BidderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bidders_item, parent, false)
        return BidderViewHolder(view)
    }

    override fun onBindViewHolder(holder: BidderViewHolder, position: Int) {
        // user and bidDate must be non-null, because the !! operators throw NullPointerException
        // for a bidder without them.
        holder.tvBidderName.text = bidderList[position].user!!.firstName
        holder.tvBidderPhone.text = bidderList[position].user!!.phone
        // A bidPrice of 150 shows as "$ 150".
        holder.tvBidderPrice.text = "$ " + bidderList[position].bidPrice
        // Date reads bidDate as milliseconds since the epoch. The value is printed as
        // day/month/year, then a 12-hour time with an AM/PM marker, using the default locale.
        holder.tvBidderDate.text = SimpleDateFormat("dd/MM/y hh:mm:ss a").format(Date(bidderList[position].bidDate!!.toLong()))
    }


    /**
     * Looks up the four TextViews once per inflated row, so rebinding reuses them.
     */
    class BidderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvBidderName: TextView = itemView.findViewById(R.id.tvBidderName)
        val tvBidderPhone: TextView = itemView.findViewById(R.id.tvBidderTel)
        val tvBidderPrice: TextView = itemView.findViewById(R.id.tvBidderPrice)
        val tvBidderDate: TextView = itemView.findViewById(R.id.tvBidderDate)
    }
}
