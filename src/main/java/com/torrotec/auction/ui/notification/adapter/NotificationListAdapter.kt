/*
 * Shows notifications in a RecyclerView, with each row's title set to the formatted creation date
 * and its body set to a message picked by locale. The caller owns the mutable list passed in.
 * updateNotifications appends a page to it and removeAllItems empties it, and each call triggers a
 * full rebind. Row taps go to the listener stored by setOnItemClickCallbackListener, which must be
 * set before any row is tapped, since reading the unset lateinit field throws.
 */
package com.torrotec.auction.ui.notification.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torrotec.auction.R
import com.torrotec.auction.callback.ItemClickObjectCallback
import com.torrotec.auction.entity.response.Notification
import com.torrotec.auction.util.ui.CustomDateFormat
import java.util.Locale

class NotificationListAdapter(var context: Context, val notificationlist: MutableList<Notification>, var currentLanguage: Locale): RecyclerView.Adapter<NotificationListAdapter.ListNotificationHolder>() {

    private lateinit var itemClickCallbackListener: ItemClickObjectCallback<in Notification>

    /**
     * This appends rather than replaces, so repeated calls pile up pages; call removeAllItems
     * first to start a fresh list.
     */
    fun updateNotifications(notifications: List<Notification>) {
        notificationlist.addAll(notifications)
        notifyDataSetChanged()
    }

    fun removeAllItems() {
        notificationlist.clear()
        notifyDataSetChanged()
    }

    fun setOnItemClickCallbackListener(listener: ItemClickObjectCallback<in Notification>) {
        this.itemClickCallbackListener = listener
    }

    class ListNotificationHolder( itemView: View): RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        var tvDesc: TextView = itemView.findViewById(R.id.tvDescription)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListNotificationHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val cellView = layoutInflater.inflate(R.layout.notification_item,parent,false)
        return ListNotificationHolder(cellView)
    }

    override fun getItemCount(): Int {
        return  notificationlist.size
    }

    override fun onBindViewHolder(holder: ListNotificationHolder, position: Int) {

        // The title view shows the notification's creation date, formatted for currentLanguage,
        // not a heading text.
        holder.tvTitle.text = CustomDateFormat().format(notificationlist[position].createdDate,currentLanguage)
        // Khmer locale shows the Khmer message, any other locale the English one
        if (this.currentLanguage.toString() == "km"){
            holder.tvDesc.text = notificationlist[position].message
        } else {
            holder.tvDesc.text = notificationlist[position].messageEnglish
        }

        // Each bind sets a new click listener on the row, so a recycled view reports the item it
        // was last bound to.
        holder.itemView.setOnClickListener {

            itemClickCallbackListener.onItemClickWithObject(notificationlist[position])
        }

    }
}
