/*
 * Fills each row of the won-products list in the my bid tab from a list of WonProduct entries.
 * onCreateViewHolder inflates a row and ListWonProductHolder looks up its five views once.
 * onBindViewHolder then sets every view from the entry at that position: product image, product
 * name, price, bid date and a colored invoice-status badge.
 */
package com.torrotec.auction.ui.mybid.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.torrotec.auction.R
import com.torrotec.auction.entity.response.WonProduct
import com.torrotec.auction.util.network.NetworkInstant
import com.torrotec.auction.util.ui.CustomDateFormat
import com.squareup.picasso.Picasso

import java.util.Locale

//This adapter is for list of won product that is from my bid tab
class WonListAdapter(var context: Context,
                     var wonProductList: List<WonProduct>,
                     var currentLanguage: Locale) : RecyclerView.Adapter<WonListAdapter.ListWonProductHolder>() {

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself; the parent is
     * still passed so the layout params are resolved.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListWonProductHolder {
        var itemView= LayoutInflater.from(parent.context).inflate(R.layout.mybid_list_item,parent,false)
    return ListWonProductHolder(itemView)
    }

    override fun getItemCount(): Int = wonProductList.size

    /**
     * The !! on auction, imagePath and bidDate throw if any of them is null, and imagePath[0]
     * throws if the list is empty.
     */
    override fun onBindViewHolder(holder: ListWonProductHolder, position: Int) {
        //For product image
        Picasso.with(context)
                .load(NetworkInstant.BASE_URL_RESOURCE+wonProductList[position].bidhistory.auction!!.imagePath!![0])
                .fit().centerCrop()
                .placeholder(R.drawable.image_holder)
                .into(holder.ivProduct)
//For product name
        val productName= wonProductList[position].bidhistory.auction!!.productName
        Log.e("wonProduct","->$productName")
         // A null or empty name shows the literal text "Null".
         if (productName.isNullOrEmpty()){
            holder.tvProductName.setText("Null")
        }else holder.tvProductName.setText(productName)

//For auction price
        val mPrice= wonProductList[position].auction!!.currentPrice.toString()
        Log.e("wonProduct","->$mPrice")
        // toString never returns null, so this branch is only taken for an empty string. For
        // example, currentPrice 12.5 shows the price string followed by "$12.5".
        if (mPrice.isNullOrEmpty()){
            holder.tvPrice.setText("null")
        }else holder.tvPrice.setText(context.getString(R.string.price)+"$"+mPrice)
//For date
        holder.tvDate.setText(CustomDateFormat().format(wonProductList[position].bidhistory.bidDate!!.toLong(),currentLanguage))
        holder.tvDate.setTextColor(Color.RED)

/////For invoice status
        val invoiceStatus=wonProductList[position].invoice.status
        val tvStatus = holder.tvStatus
        // Padding and text color are set on every bind, so a recycled row always gets them.
        tvStatus.setPadding(10,2, 10, 2)
        tvStatus.setTextColor(tvStatus.context.resources.getColor(R.color.colorWhite))
        // The match is exact and case-sensitive; any other value, including null or "Paid", falls
        // through to the unpaid badge.
        if (invoiceStatus == "paid"){
            holder.tvStatus.background = context.resources.getDrawable(R.drawable.shape_paid)
            holder.tvStatus.setText(context.getString(R.string.invoice_paid))
        }else if(invoiceStatus=="expired"){
            holder.tvStatus.background = context.resources.getDrawable(R.drawable.shape_expired)
            holder.tvStatus.setText(context.getString(R.string.invoice_expired))
        }else{
            holder.tvStatus.background = context.resources.getDrawable(R.drawable.shape_unpaid)
            holder.tvStatus.setText(context.getString(R.string.invoice_unpaid))
        }

    }

    /**
     * The view lookups run once per inflated row, and binding then reuses them.
     */
    class ListWonProductHolder(itemView: View): RecyclerView.ViewHolder(itemView){
var ivProduct: ImageView =itemView.findViewById(R.id.ProductImg)
        var tvProductName: TextView =itemView.findViewById(R.id.tv1)
        var tvPrice:TextView = itemView.findViewById(R.id.tv2)
        var tvDate: TextView=itemView.findViewById(R.id.tv3)
        var tvStatus: TextView=itemView.findViewById(R.id.tv4)
    }
}
