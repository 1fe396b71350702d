/*
 * Shows a plain list of strings, inflating a category row for each position with the string as its
 * label; item ids are the positions themselves.
 */
package com.torrotec.auction.ui.filter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.torrotec.auction.R

class FilterAdapter(val context: Context, val list: ArrayList<String>) : BaseAdapter() {
    /**
     * convertView is ignored, so each call inflates a new row.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val v = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false)
        val tv_category_name = v.findViewById<TextView>(R.id.textView)
        tv_category_name.text = list[position]
        return v
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return list.size
    }
}
