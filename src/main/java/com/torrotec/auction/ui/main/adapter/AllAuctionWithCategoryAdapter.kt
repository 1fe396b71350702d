/*
 * Shows one row per category, each with the category name, a nested list of that category's
 * auctions and a "more" label. Binding a row builds a new inner adapter from its auctions, stores
 * it in adapterMap under the category id, picks a layout manager from the auction count and
 * attaches the adapter. Tapping "more" opens the category list screen for that category.
 */
package com.torrotec.auction.ui.main.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.torrotec.auction.R
import com.torrotec.auction.entity.response.Auction
import com.torrotec.auction.entity.response.HomeAuction
import com.torrotec.auction.ui.category.categoryListItem.CategoryListItemActivity

import java.util.HashMap

class AllAuctionWithCategoryAdapter(var context: Context,
                                    val auctionList: List<HomeAuction>):
        RecyclerView.Adapter<AllAuctionWithCategoryAdapter.AuctionViewHolder>() {
    /**
     * Both fields are overwritten on every bind, so after scrolling they hold the adapter and
     * auctions of whichever row was bound last, not of any fixed row.
     */
    lateinit var auctionInCategoryAdapter: AllAuctionInCategoryAdapter
    lateinit var auctionListWithCategory:List<Auction>

    /**
     * Maps category id to the inner adapter last bound for it; a rebound category replaces its
     * earlier entry, and nothing here removes entries.
     */
    var adapterMap = HashMap<Int,AllAuctionInCategoryAdapter>()

    inner class AuctionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val tvCategoryName = itemView.findViewById<TextView>(R.id.tvCategoryName)
        val rvProduct = itemView.findViewById<RecyclerView>(R.id.rvItem)
        val tvMore = itemView.findViewById<TextView>(R.id.tvMore)

        // Once a holder: a row's list takes one snap helper, and a rebound row keeps it.
        init {
            GravitySnapHelper(Gravity.START).attachToRecyclerView(rvProduct)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuctionViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.home_auction_item,parent,false)

        return AuctionViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return auctionList.size
    }

    override fun onBindViewHolder(holder: AuctionViewHolder, position: Int) {
        auctionListWithCategory = auctionList[position].auctions

        auctionInCategoryAdapter = AllAuctionInCategoryAdapter(context,auctionListWithCategory)

        // The !! throws if a row has no category; the same holds for the id below and in the click
        // handler.
        holder.tvCategoryName.text = auctionList[position].category!!.categoryName

        holder.rvProduct.setHasFixedSize(true)

        // Two auctions fill a two-column grid, one sits in a horizontal list, and any other count,
        // 0 or 3 and up, gets a horizontal list with "more" shown, so 5 auctions scroll sideways
        // with the label visible. GridLayoutManager extends LinearLayoutManager, which is why the
        // cast below holds for every branch.
        if(auctionListWithCategory.size==2){
            holder.tvMore.visibility = View.GONE
            holder.rvProduct.layoutManager = GridLayoutManager(context,2)
        }
        else if(auctionListWithCategory.size==1) {
            holder.tvMore.visibility = View.GONE
            holder.rvProduct.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        else{
            holder.tvMore.visibility = View.VISIBLE
            holder.rvProduct.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        // A row's list that leaves the window (the screen closing) gives up its rows and their
        // countdowns; it binds them again when it comes back.
        (holder.rvProduct.layoutManager as LinearLayoutManager).recycleChildrenOnDetach = true

        adapterMap[auctionList[position].category!!.id] = auctionInCategoryAdapter

        holder.rvProduct.adapter = auctionInCategoryAdapter
        holder.tvMore.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                var map  = HashMap<String,Int>()
                // The row is read through adapterPosition at click time, not the bound position,
                // so the extras follow the row if the list shifted after binding; the id goes out
                // both as a string extra and inside a name-to-id map.
                map[auctionList[holder.adapterPosition].category!!.categoryName!!] = auctionList[holder.adapterPosition].category!!.id
                val intent = Intent(context, CategoryListItemActivity::class.java)
                intent.putExtra("childCateId","${auctionList[holder.adapterPosition].category!!.id}")
                intent.putExtra("listChildCateId",map)
                context.startActivity(intent)
            }
        })
    }
}
