/*
 * Displays winner entries in a RecyclerView, one inflated winner_list_item row per entry. The
 * adapter changes the list it was given in place: updateData appends a page and signals only the
 * new range, while removeData empties the list and redraws everything. Each bind reads the entry's
 * auction, user and bid date through !!, so a null in any of them throws.
 */
package com.torrotec.auction.ui.winnerList.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.torrotec.auction.R
import com.torrotec.auction.entity.response.WinnerListResponse
import com.torrotec.auction.util.ui.CustomDateFormat

import java.util.Locale

class WinnerListAdapter (val context : Context, private var winnerList : ArrayList<WinnerListResponse.Data>,
                         var currentLanguage : Locale) :RecyclerView.Adapter<WinnerListAdapter.WinnerViewHolder>() {



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WinnerViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.winner_list_item,parent,false)
        return WinnerViewHolder(view)

    }

    fun updateData (list : List<WinnerListResponse.Data>){
        winnerList.addAll(list)
        // New items start at the old size. For example, 10 existing items plus 5 added gives size
        // 15, so the range starts at 15 - 5 = 10 with count 5.
        notifyItemRangeInserted(winnerList.size - list.size, list.size)
    }

    fun removeData (){
        winnerList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return winnerList.size
    }

    override fun onBindViewHolder(holder: WinnerViewHolder, position: Int) {

        holder.tvProductName.text = winnerList[position].auction!!.productname
        holder.tvWinnerPhone.text = winnerList[position].user!!.phone
        holder.tvWinnerPrice.text = "$ " + winnerList[position].bidprice.toString()
        holder.tvWinnerDate.text = CustomDateFormat().format(winnerList[position].biddate!!.toLong(),currentLanguage)
    }

    class WinnerViewHolder (itemView: View) :RecyclerView.ViewHolder(itemView){

        val tvProductName : TextView = itemView.findViewById(R.id.tvWinnerName)
        val tvWinnerPhone : TextView = itemView.findViewById(R.id.tvWinnerTel)
        val tvWinnerPrice : TextView = itemView.findViewById(R.id.tvWinnerPrice)
        val tvWinnerDate : TextView = itemView.findViewById(R.id.tvWinnerDate)

    }

}
