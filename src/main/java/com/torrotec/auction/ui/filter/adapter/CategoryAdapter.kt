/*
 * Flattens a two-level category response into one list: each parent with a positive count becomes
 * a header row, followed by its children that have a positive count. getCount rebuilds three
 * parallel lists each time it is called. getView, getItem and getItemId read those lists, so they
 * rely on getCount having run first. The choose field marks one row as selected with a check
 * image.
 */
package com.torrotec.auction.ui.filter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.torrotec.auction.R
import com.torrotec.auction.entity.response.CategoryResponse

class CategoryAdapter(val context: Context, val categoryResponse: CategoryResponse) : BaseAdapter() {
    lateinit var list: ArrayList<String>
    lateinit var index: ArrayList<Int>
    lateinit var categoryId: ArrayList<Int>
    /**
     * Position of the selected row; -1 matches no position, so no row is checked.
     */
    var choose: Int ?= -1

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val v = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false)
        val tv_category_name = v.findViewById<TextView>(R.id.textView)
        val image = v.findViewById<ImageView>(R.id.imageView)
        // Header test: with parents A(a1,a2) and B(b1), index is [0,999,999,3,999,5], so only
        // positions 0 and 3 equal their own entry.
        if (index[position] == position) {
            image.visibility = View.GONE
            tv_category_name.setBackgroundColor(context.resources.getColor(R.color.filter_filter_head))
            tv_category_name.isAllCaps = true
            tv_category_name.setPadding(20, 20, 0, 20)
            tv_category_name.isClickable = false
        }
        if (choose == position) {
            image.visibility = View.VISIBLE
            v.setBackgroundResource(R.color.select_backgroud)
            image.setImageResource(R.drawable.ic_check_black_24dp)
        }
        tv_category_name.text = list[position]
        return v
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        // Header rows return -1, and child rows return their category id.
        return categoryId[position].toLong()
    }

    override fun getCount(): Int {
        list = ArrayList()
        index = ArrayList()
        categoryId = ArrayList();
        index.add(0)

        // Parents with items become headers (id -1); index marks header positions, 999 for children
        for (i in 0 until categoryResponse.data!!.size) {
            if (categoryResponse.data!![i].count > 0) {
                list.add(categoryResponse.data!![i].categoryName!!)
                categoryId.add(-1);
                for (j in 0 until categoryResponse.data!![i].children!!.size) {
                    if (categoryResponse.data!![i].children!![j].count > 0) {
                        index.add(999)
                        list.add(categoryResponse.data!![i].children!![j].categoryName!!)
                        categoryId.add(categoryResponse.data!![i].children!![j].id)
                    }
                }
                // Records the position the next header will take; after the last parent this
                // leaves one spare entry past the end of list.
                index.add(list.size)
            }
        }
        return list.size
    }

}
