/*
 * Shows each contact's phone number beside a radio button and keeps at most one selected. Binding
 * a selected row stores that contact in the adapter's contact field. Clicking a radio button calls
 * updateItem, which selects that row, clears every other row and refreshes the rows so the buttons
 * redraw.
 */
package com.torrotec.auction.ui.contactandhelp.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import com.torrotec.auction.R
import com.torrotec.auction.entity.response.Contact

class ChooseNumberAdapter(var context: Context, val items: MutableList<Contact>) : RecyclerView.Adapter<ChooseNumberAdapter.ViewHolder>() {

    /**
     * Set by binding a selected row or by a click, and never reset to null by this adapter.
     */
    var contact: Contact? =  null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.signle_choice_item, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val con = items[position]
        if (con.isSelected)
            contact = con
        // A null phone is shown as empty text.
        holder.text1.text = con.phone?: ""
        holder.rd.isChecked = con.isSelected
        // The listener reads adapterPosition when clicked, so a recycled holder reports the row it
        // currently shows.
        holder.checkEvent(this, items)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //Views
        lateinit var text1: TextView
        lateinit var rd: RadioButton
        var contact: Contact? = null

        init {
            text1 = itemView.findViewById(R.id.text1) as TextView
            rd = itemView.findViewById(R.id.radio1) as RadioButton
        }

        fun checkEvent(adapter: ChooseNumberAdapter, items: MutableList<Contact>) {
            this.rd.setOnClickListener {
                adapter.updateItem(items, adapterPosition)
            }
        }
    }

    // Selects the item at the given position and deselects all others
    fun updateItem(items: MutableList<Contact>, position: Int) {
        contact = items[position]
        contact?.isSelected = true
        notifyItemChanged(position)
        items[position] = contact!!
        // With three items and position 1, rows 0 and 2 lose their selection, and each of the
        // three rows is refreshed.
        for (i in 0..items.size-1) {
            if (i != position) {
                val other = items[i]
                other.isSelected = false
                items[i] = other
                notifyItemChanged(i)
            }
        }
    }
}
