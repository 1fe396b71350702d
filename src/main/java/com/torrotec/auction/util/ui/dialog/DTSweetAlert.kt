/*
 * Creates SweetAlertDialog popups: plain and success messages, a message whose confirm button runs
 * a callback, a contact chooser that dials the chosen number, a progress dialog that is returned
 * without being shown, and a top-up confirmation. The message and chooser dialogs inflate their
 * own layout with no parent and attach it through setCustomView instead of using the library's
 * content text.
 */
package com.torrotec.auction.util.ui.dialog

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import cn.pedant.SweetAlert.SweetAlertDialog

import com.torrotec.auction.R
import com.torrotec.auction.entity.form.WingTopUpForm
import com.torrotec.auction.entity.response.Contact
import com.torrotec.auction.ui.contactandhelp.adapter.ChooseNumberAdapter
import com.torrotec.auction.util.ui.component.event.ExplicitIntentEventManager

object DTSweetAlert {
    fun showMessage(context: Context, title: String, contentText: String) {

        val messageView : View = LayoutInflater.from(context).inflate(R.layout.sweet_alert_message_layout,null)

        messageView.findViewById<TextView>(R.id.tvMessage).text = contentText

        SweetAlertDialog(context)
            .setTitleText(title)
            .setCustomView(messageView)
            .show()
    }

    /**
     * The listener runs only when the confirm button is pressed, right after dismissal starts.
     * Because the dialog is not cancelable, that button is the only way to close it with back.
     */
    fun showMessage(context: Context, title: String, contentText: String, listener :() -> Unit) {

        val messageView : View = LayoutInflater.from(context)
            .inflate(R.layout.sweet_alert_message_layout,null)

        messageView.findViewById<TextView>(R.id.tvMessage)
            .text = contentText


        val dialog = SweetAlertDialog(context)
            .setTitleText(title)
            .setCustomView(messageView)
            .setConfirmButton(context.getString(R.string.dialog_update_ok)){
                it.dismissWithAnimation()
                listener.invoke()
            }
        dialog.setCancelable(false)
        dialog.show()
    }

    fun showSuccessMessage(context: Context, title: String, contentText: String) {
        SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
            .setTitleText(title)
            .setContentText(contentText)
            .show()
    }

    /**
     * Lists the contacts in a RecyclerView through ChooseNumberAdapter. The dial button calls the
     * phone of adapter.contact and shows a toast when nothing is chosen. Both buttons close the
     * dialog.
     */
    fun showAlertChoice(context: Context, title: String, contents : MutableList<Contact>){

        val singleChoiceView : View = LayoutInflater.from(context)
            .inflate(R.layout.signle_choice_alert_dialog_layout,null)

        val recyclerView : RecyclerView = singleChoiceView
            .findViewById(R.id.rvSingleChoiceDialog)

        recyclerView.layoutManager = LinearLayoutManager(context)

        val adapter =  ChooseNumberAdapter(context,contents)
        recyclerView.adapter = adapter

        val oKClickListener : SweetAlertDialog.OnSweetClickListener =
            object : SweetAlertDialog.OnSweetClickListener {
                override fun onClick(sDialog: SweetAlertDialog?) {

                    // adapter.contact is read when the button is clicked, so the choice made in
                    // the list after the dialog opened is the one used.
                    if (adapter.contact != null){
                        ExplicitIntentEventManager.intentCall(context,adapter.contact!!.phone)
                    }else{
                        ToastMessage().showMessage(context,
                            context.resources.getString(R.string.label_alert_list_of_numbers), Toast.LENGTH_SHORT)
                    }

                    // The dialog closes even when no contact was chosen, so the user has to open
                    // it again to pick one.
                    sDialog!!.dismissWithAnimation()
                }
            }

        val cancelClickListener : SweetAlertDialog.OnSweetClickListener =
            object : SweetAlertDialog.OnSweetClickListener {
                override fun onClick(sDialog: SweetAlertDialog?) {

                    sDialog!!.dismissWithAnimation()

                }
            }

        val sweetAlert = SweetAlertDialog(context)
            .setTitleText(title)
            .setCustomView(singleChoiceView)
            .setConfirmButton(context.resources.getString(R.string.btn_dial),oKClickListener)
            .setCancelButton(context.resources.getString(R.string.btn_cancel),cancelClickListener)
        // Back cannot close the dialog, so one of the two buttons must be used.
        sweetAlert.setCancelable(false)
        sweetAlert.show()
    }

    /**
     * The dialog is built but not shown. The caller must call show() and later dismiss it.
     */
    fun showLoading(context: Context, title: String) : SweetAlertDialog{
        var pDialog = SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE)
        pDialog.progressHelper.barColor = Color.parseColor("#A5DC86")
        pDialog.setTitleText(title)
        pDialog.setCancelable(false)
        return pDialog
    }
    /**
     * The message shows the amount and then the code, separated by a blank line. The listener runs
     * only on confirm.
     */
    fun confirmDialog(context: Context, wingTopup: WingTopUpForm, listener: () -> Unit){
        SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
            .setTitleText(context.getString(R.string.are_you_sure))
            .setContentText(
                context.getString(R.string.your_amount_is)+
                        if (wingTopup.currency=="us"){
                            "$"+wingTopup.amount}else{""+wingTopup.amount+"៛"
                        }+"\n\n"+
                        context.getString(R.string.your_tid_code_is)+
                        wingTopup.code)
            .setConfirmText(context.getString(R.string.ok))
            .setConfirmClickListener { sDialog ->
                sDialog.dismissWithAnimation()
                listener.invoke() }
        .show()
    }
}
