/*
 * Supplies the loading row for a PaginatedRecyclerView, inflating the loading layout and showing
 * or hiding its progress bar according to a flag.
 */
package com.torrotec.auction.util.ui.paging

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import com.dravilor.widget.PaginatedRecyclerView
import com.torrotec.auction.R

class CustomLoadingAdapter(var isShowloading:Boolean) : PaginatedRecyclerView.LoadingAdapter<CustomLoadingAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.loading_layout, parent, false)
        // The flag is read only here, when a holder is created, so changing it later leaves
        // already inflated rows unchanged.
        if (isShowloading){
            view.findViewById<ProgressBar>(R.id.progressBar1).visibility=View.VISIBLE
        }else{
            view.findViewById<ProgressBar>(R.id.progressBar1).visibility=View.GONE
        }
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
