/*
 * Collects an amount, Wing code, sender name and currency, checks them with Saripaar, then sends
 * them through WingPresenter after a confirmation dialog. onViewCreated binds the presenter, looks
 * up the input fields and builds the validator. The submit button only starts validation, and
 * onValidationSucceeded builds a WingTopUpForm and passes the presenter call as the dialog's
 * callback. The presenter answers through the WingContract.View methods, which show or cancel the
 * injected progress dialog and show toasts.
 */
package com.torrotec.auction.ui.wingTopup.fragment

import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import com.torrotec.auction.R
import com.torrotec.auction.base.BaseActivity
import com.torrotec.auction.base.BaseFragment
import com.torrotec.auction.data.AppPreferenceHelper
import com.torrotec.auction.entity.form.WingTopUpForm
import com.torrotec.auction.ui.wingTopup.mvp.WingContract
import com.torrotec.auction.ui.wingTopup.mvp.WingPresenter
import com.torrotec.auction.util.ui.dialog.DTSweetAlert
import com.torrotec.auction.util.ui.dialog.ProgressBarDialog
import com.torrotec.auction.util.ui.dialog.ToastMessage
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import com.mobsandgeeks.saripaar.annotation.Length
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import com.mobsandgeeks.saripaar.annotation.Order

import javax.inject.Inject

class WingTopUpFragment : BaseFragment(), Validator.ValidationListener, WingContract.View {

    companion object {

        /**
         * Every call makes a new fragment with its own bundle, so no fragment (with its views and
         * activity) outlives the screen that shows it.
         */
        fun getInstance(tag: String) : WingTopUpFragment{

            val bundle = Bundle()
            bundle.putString("tag",tag)

            val fragment = WingTopUpFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

@field:Inject
lateinit var wingPresenter: WingPresenter


    /**
     * Starts as "kh" to match the default choice, and only the radio-group listener changes it.
     */
    var mCurrency : String = "kh"
@field: NotEmpty(messageResId = R.string.wing_topup_error_smg_amount) @Order(1)
  lateinit var mAmount : EditText


/**
 * After trimming, the code must be non-empty and then 8 or 9 characters long: "12345678" passes,
 * while "1234567" fails with the wing_code message.
 */
@field: NotEmpty(messageResId = R.string.wing_topup_error_smg_code_wing_null,sequence = 1,trim = true) @field: Length(max = 9, min = 8 , messageResId = R.string.wing_topup_error_smg_wing_code, sequence = 2,trim = true) @Order(2)
 lateinit var wingCode : EditText


@field: NotEmpty(messageResId = R.string.wing_topup_error_smg_sender) @Order(3)
 lateinit var mSender : EditText

    lateinit var validator: Validator


@field: Inject
lateinit var progressStatusBar: ProgressBarDialog


@field: Inject
lateinit var sharedPreference: AppPreferenceHelper



    override fun onInject(baseActivity: BaseActivity) {
        baseActivity.activityComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.wing_topup_fragment_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter must hold this view before the submit button can trigger any of its
        // callbacks.
        wingPresenter.setView(this)

        initUI()



        // The listener checks both buttons directly instead of using checkedId, and it sets
        // mCurrency to the one that is checked.
        view.findViewById<RadioGroup>(R.id.Rg).setOnCheckedChangeListener { group, checkedId ->
            if (view.findViewById<RadioButton>(R.id.rbKh).isChecked)  mCurrency="kh"
            if (view.findViewById<RadioButton>(R.id.rbUs).isChecked)  mCurrency = "us"
        }


        // The click only runs validation, and submission happens in onValidationSucceeded.
        view.findViewById<Button>(R.id.btnSubmit)?.setOnClickListener { validator.validate() }

    }



    /**
     * Must run after the view exists, since every lookup uses view!!; onViewCreated calls it.
     */
    fun initUI(){




        mAmount = view!!.findViewById(R.id.etAmount)

        wingCode = view!!.findViewById(R.id.etCode)



        mSender =  view!!.findViewById(R.id.etSenderName)


        // The Validator reads the annotated fields of this fragment, so they must be assigned
        // before validate() runs.
        validator = Validator(this)
        validator.setValidationListener(this)
    }

    /**
     * Re-reads the fields by id rather than through the stored references.
     */
    protected fun getTopUpForm() : WingTopUpForm {
        val topUpForm = WingTopUpForm()
        topUpForm.sender = view!!.findViewById<EditText>(R.id.etSenderName).text.toString()
        topUpForm.code = view!!.findViewById<TextInputEditText>(R.id.etCode).text.toString()
        topUpForm.amount = view!!.findViewById<TextInputEditText>(R.id.etAmount).text.toString().toDouble()
        return  topUpForm
    }


    /**
     * Only the first error takes focus. EditText and RadioButton errors appear inline on the
     * field, and any other view gets a toast.
     */
    override fun onValidationFailed(errors: MutableList<ValidationError>?) {
        if (errors != null) {
        var i = 0
         for (e in errors) {
            val view = e.view
            val message = e.getCollatedErrorMessage(activity)

             //Display error messages
            if (i==0){
                view.requestFocus()
            }
            if (view is EditText) {
                view.error = message
            } else if (view is RadioButton) {
                view.error = message
            } else {
                Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show()
            }
            i++
        }
        }

    }

    /**
     * Adds the currency, the fixed type "W2W" and the stored user id, converted to Int, to the
     * form read from the fields.
     */
    override fun onValidationSucceeded() {

        val wingTopUpForm = getTopUpForm()
        wingTopUpForm.currency = mCurrency
        wingTopUpForm.type = "W2W"

        val user = WingTopUpForm.User()
        user.id = sharedPreference.getUserId().toInt()

        wingTopUpForm.user = user

        // The presenter call is the dialog's callback, so nothing is sent unless that callback
        // runs.
        DTSweetAlert.confirmDialog(activity!!,wingTopUpForm){
            wingPresenter.wingTopUp(wingTopUpForm)
        }



    }

    /**
     * setText(null) empties each field.
     */
    private fun clearForm() {
        view!!.findViewById<TextInputEditText>(R.id.etAmount).setText(null)
        view!!.findViewById<TextInputEditText>(R.id.etCode).setText(null)
        view!!.findViewById<EditText>(R.id.etSenderName).setText(null)
    }

    override fun onShowLoading() {

        progressStatusBar.show()
    }

    /**
     * The fields are cleared every time loading is hidden, whatever the outcome of the request.
     */
    override fun onHideLoading() {
        clearForm()
        progressStatusBar.cancel()
    }

    /**
     * The presenter's message is ignored, and a fixed string is shown instead.
     */
    override fun onError(message: String) {
        ToastMessage().showMessage(activity!!,getString(R.string.wing_topup_error_message), Toast.LENGTH_SHORT)
    }

    /**
     * Like onError, this shows a fixed resource string and not the message passed in.
     */
    override fun onSuccess(message: String) {
        ToastMessage().showMessage(activity!!,getString(R.string.wing_topup_success_message), Toast.LENGTH_SHORT)
    }
}
