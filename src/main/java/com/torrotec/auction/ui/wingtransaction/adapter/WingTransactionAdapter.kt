/*
 * Shows a list of WingTransaction records in a RecyclerView. onCreateViewHolder inflates one row
 * layout per holder, the ViewHolder caches that row's four text views, and onBindViewHolder fills
 * them with the formatted amount, code, top-up date and status of the item at that position.
 */
package com.torrotec.auction.ui.wingtransaction.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torrotec.auction.R
import com.torrotec.auction.entity.response.WingTransaction
import com.torrotec.auction.util.ui.CustomDateFormat
import java.text.DecimalFormat
import java.util.Locale

/**
 * getItemCount and onBindViewHolder both read whatever list is currently assigned, so they stay
 * consistent with each other.
 */
class WingTransactionAdapter(var context: Context,
                             var list: List<WingTransaction>, var currentLanguage: Locale)
	: RecyclerView.Adapter<WingTransactionAdapter.ViewHolder>() {
	
	override fun getItemCount(): Int {
		return list.size
	}
	
	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		// "#0.00" always gives at least one integer digit and exactly two decimals: 0.5 becomes
		// "0.50" and 12 becomes "12.00".
		val df = DecimalFormat("#0.00")
		// Dollar amounts get a "$" prefix, everything else the riel sign as suffix
		if (list[position].currency.toString() == "us") {
			holder.tvAmount.text = ": $${df.format(list[position].amount)}"
		} else {
			holder.tvAmount.text = ": ${df.format(list[position].amount)}\u17db"
		}
		holder.tvCode.text = list[position].code
		// wingtopupdate must be non-null here because !! throws otherwise. The value is turned
		// into a Long and formatted in the adapter's locale.
		holder.tvWingtopupDate.text = CustomDateFormat().format(list[position].wingtopupdate!!.toLong(), currentLanguage)
		holder.tvStatus.text = list[position].status
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		// attachToRoot is false because RecyclerView attaches the row view itself.
		val view = LayoutInflater.from(parent.context)
				.inflate(R.layout.wing_transaction_item, parent, false)
		return ViewHolder(view)
	}
	
	inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		var tvAmount: TextView = itemView.findViewById<TextView>(R.id.text_Amount)
		var tvCode: TextView = itemView.findViewById<TextView>(R.id.text_Code)
		var tvWingtopupDate: TextView = itemView.findViewById<TextView>(R.id.text_Dwt)
		var tvStatus: TextView = itemView.findViewById<TextView>(R.id.text_status)
	}
}
