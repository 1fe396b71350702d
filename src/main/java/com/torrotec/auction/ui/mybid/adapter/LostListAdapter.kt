/*
 * Fills each lost-bid row with the auction's first image, its name, two prices and the bid date
 * formatted for the given locale. Rows use the same item layout as the active list, but its four
 * text slots are assigned differently here. The adapter keeps no state beyond the list, the
 * context and the locale.
 */
package com.torrotec.auction.ui.mybid.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.torrotec.auction.R
import com.torrotec.auction.entity.response.LostProduct
import com.torrotec.auction.util.network.NetworkInstant
import com.torrotec.auction.util.ui.CustomDateFormat
import com.squareup.picasso.Picasso
import java.util.Locale

class LostListAdapter(var context: Context, var lostList: List<LostProduct>, val currentLanguage: Locale) : RecyclerView.Adapter<LostListAdapter.ListLostProductViewHolder>() {


    override fun getItemCount(): Int {
        return lostList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LostListAdapter.ListLostProductViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.mybid_list_item, parent, false)
        return ListLostProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: LostListAdapter.ListLostProductViewHolder, position: Int) {
        // auction and imagePath must be non-null and imagePath non-empty, since only the first
        // path is loaded.
        Picasso.with(context)
                .load(NetworkInstant.BASE_URL_RESOURCE + lostList[position].auction!!.imagePath!![0])
                .fit()
                .centerCrop()
                .placeholder(R.drawable.image_holder)
                .into(holder.ivProduct)
        holder.tvProductName.text = lostList[position].auction!!.productName
        holder.tvLastBid.text = context.getString(R.string.last_price) + "$" + lostList[position].lostPrice
        // The won-price label is shown with bidPrice, while lostPrice goes under the last-price
        // label above.
        holder.tvWinPrice.text = context.getString(R.string.won_price) + "$" + lostList[position].bidPrice
        // bidDate must be non-null and convertible by toLong. The resulting number is formatted
        // using currentLanguage.
        holder.tvBidDate.text = CustomDateFormat().format(lostList[position].bidDate!!.toLong(), currentLanguage)
    }


    class ListLostProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Here tv3 holds the date and tv4 the won price, whereas the active list puts the bid in
         * tv3 and the countdown in tv4. Any layout change must suit both mappings.
         */
        var ivProduct: ImageView = itemView.findViewById(R.id.ProductImg)
        var tvProductName: TextView = itemView.findViewById(R.id.tv1)
        var tvLastBid: TextView = itemView.findViewById(R.id.tv2)
        var tvBidDate: TextView = itemView.findViewById(R.id.tv3)
        var tvWinPrice: TextView = itemView.findViewById(R.id.tv4)
    }

}
