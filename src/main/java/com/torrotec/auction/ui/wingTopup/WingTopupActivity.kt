/*
 * Collects a top-up request (amount, code, sender and currency) and sends it through
 * WingPresenter. The radio group sets mCurrency, and the submit button runs the Saripaar validator
 * over the annotated fields only once a currency is chosen. When validation passes, getAllData
 * copies the inputs into the m-fields and a confirmation dialog shows them. Confirming builds a
 * WingTopUpForm in bindData, submits it and clears the inputs. The presenter answers through the
 * WingContract.View callbacks, which toggle the progress dialog, toast errors or show a success
 * alert.
 */
package com.torrotec.auction.ui.wingTopup

import android.app.ProgressDialog
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import cn.pedant.SweetAlert.SweetAlertDialog

import com.google.android.gms.analytics.HitBuilders
import com.torrotec.auction.R
import com.torrotec.auction.app.di.component.ActivityComponent
import com.torrotec.auction.base.BaseActivity
import com.torrotec.auction.data.AppPreferenceHelper
import com.torrotec.auction.entity.form.WingTopUpForm
import com.torrotec.auction.ui.wingTopup.mvp.WingContract
import com.torrotec.auction.ui.wingTopup.mvp.WingPresenter
import com.torrotec.auction.util.ui.dialog.DTSweetAlert
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import com.mobsandgeeks.saripaar.annotation.Length
import com.mobsandgeeks.saripaar.annotation.NotEmpty

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_wing_topup.*

@Suppress("IMPLICIT_CAST_TO_ANY", "DEPRECATED_IDENTITY_EQUALS")
class WingTopupActivity : BaseActivity(), WingContract.View, Validator.ValidationListener {


    override fun onInject(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    @Inject
    lateinit var wingPresenter: WingPresenter



    // Created in initControl as non-cancelable, so the user cannot dismiss it while the presenter
    // is working.
    lateinit var progressDialog: ProgressDialog
    lateinit var loadingAlert: SweetAlertDialog
    lateinit var toastCurrency: String

    // Copies taken by getAllData when validation passes; bindData reads these rather than the live
    // fields, so the form carries exactly what the dialog showed.
    lateinit var mAmount: String
    lateinit var mwingCode: String
    // Holds "kh", "us" or "" for no choice; the submit button refuses to validate while it is
    // empty.
    var mCurrency: String = ""
    lateinit var mSender: String

    @Inject
    lateinit var sharedPreference: AppPreferenceHelper
    // Placeholder only; onCreate replaces it with the stored user id before any submit can happen.
    // Context has a hidden getUserId() of its own; the JVM names keep this property from overriding it.
    @get:JvmName("getUserIdOfUser") @set:JvmName("setUserIdOfUser")
    var userId = 26

    // Saripaar reads these annotations on validate(), so initControl must assign the fields before
    // the first submit or the lateinit access throws.
    @NotEmpty
    lateinit var amount: EditText
    // The trimmed code must be 8 or 9 characters: "12345678" passes, while "1234567" fails with
    // this message.
    @Length(min = 8, max = 9, trim = true, message = "Invalid your code!")
    lateinit var wingCode: EditText
    @NotEmpty
    lateinit var sender: EditText

    lateinit var validator: Validator

    // Used only as the symbol in the confirmation text; the form sends mCurrency instead.
    var myCurrency: String = ""


    override fun onResume() {
        super.onResume()
        googleAnalyticsTackScreen("Wing Top up Screen")
        mTracker.send(HitBuilders.EventBuilder().setCategory("SCREEN").setAction("LOADING").build())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wing_topup)

        setupToolbar()
        findViewById<TextView>(R.id.text_introduction).text = Html.fromHtml(resources.getString(R.string.introduction))

        // The view is registered before any presenter callback can arrive.
        wingPresenter.setView(this)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        tvToolbarTitle.text = getText(R.string.wingtopup)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        userId = sharedPreference.getUserId().toInt()

        loadingAlert = DTSweetAlert.showLoading(this, "Loading")

        initControl()

        toastCurrency = getString(R.string.select_currency)

        btnSubmit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The radio group has no validation annotation, so currency is checked here; with
                // no choice only a toast appears.
                if (mCurrency.isNotEmpty()) {
                    validator.validate()
                } else {
                    Toast.makeText(this@WingTopupActivity, toastCurrency, Toast.LENGTH_LONG).show()
                }
            }
        })

        // checkedId is ignored and the buttons' own states are read, so clearing the group resets
        // mCurrency to "".
        Rg.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                if (rbKh.isChecked) {
                    mCurrency = "kh"

                } else if (rbUs.isChecked) {
                    mCurrency = "us"
                } else {
                    mCurrency = ""
                }
            }
        })

    }

    private fun initControl() {
        validator = Validator(this)
        validator.setValidationListener(this@WingTopupActivity)

        progressDialog = ProgressDialog(this)
        progressDialog.setCancelable(false)

        amount = findViewById(R.id.etAmount)
        wingCode = findViewById(R.id.etCode)
        sender = findViewById(R.id.etSenderName)

    }

    override fun onShowLoading() {
        progressDialog.show()
    }

    override fun onHideLoading() {
        progressDialog.dismiss()
    }

    override fun onError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun onSuccess(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        DTSweetAlert.showSuccessMessage(this, getString(R.string.successful), getString(R.string.your_topup_success))
    }


    // Each error goes to its own view: text fields and radio buttons show it inline, other views
    // show it as a toast. A null list does nothing.
    override fun onValidationFailed(errors: MutableList<ValidationError>?) {
        if (errors != null) {
            for (error in errors) {
                val view = error.view
                val message = error.getCollatedErrorMessage(this)

                if (view is EditText) {
                    view.error = message
                } else if (view is RadioButton) {
                    view.error = message
                } else {
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                }
            }
        }

    }

    override fun onValidationSucceeded() {

        // Any state other than rbKh being checked gets "$"; a currency must already be set to
        // reach this point.
        myCurrency = if (rbKh.isChecked) "\u17db" else "$"

        getAllData()

        // Confirming submits and then clears; cancelling keeps the input so the user can edit it
        // and submit again.
        SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.are_you_sure))
                .setContentText(getString(R.string.your_amount_is) + mAmount + myCurrency + "\n\n" + getString(R.string.your_tid_code_is) + mwingCode)
                .setConfirmText(getString(R.string.ok))
                .setConfirmClickListener { sDialog ->
                    // Submit the top-up
                    bindData()
                    // to clear
                    myClear()
                    sDialog.dismissWithAnimation()
                }
                .setCancelButton(getString(R.string.cancel), SweetAlertDialog.OnSweetClickListener { sDialog -> sDialog.dismissWithAnimation() })
                .show()

    }

    private fun getAllData() {
        mAmount = amount.text.toString()
        // A lone "." becomes "0.1"; other text such as "12.5" is kept as typed.
        if (mAmount == ".") {
            mAmount = "0.1"
        }
        mwingCode = wingCode.text.toString()
        mSender = sender.text.toString()
    }

    private fun bindData() {
        var wingForm = WingTopUpForm()
        // Parsed at submit time, so "25" becomes 25.0.
        wingForm.amount = mAmount.toDouble()
        wingForm.code = mwingCode
        wingForm.currency = mCurrency
        wingForm.sender = mSender
        // Every submission from this screen carries the fixed type "W2W".
        wingForm.type = "W2W"
        wingForm.user = WingTopUpForm.User().apply { id = userId }

        wingPresenter.wingTopUp(wingForm)
    }

    // Runs after bindData has already copied the values into the form, so clearing the fields does
    // not change the request.
    private fun myClear() {
        etAmount.setText(null)
        etCode.setText(null)
        etSenderName.setText(null)

    }

    // onCreate sets the title again after this call, so the item_detail text is replaced. The back
    // arrow is tinted white with SRC_ATOP.
    private fun setupToolbar(){
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tvToolbarTitle.text = getText(R.string.item_detail)
        var upArrow  = resources.getDrawable(R.drawable.abc_ic_ab_back_material)
        upArrow.setColorFilter(resources.getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP)
        supportActionBar?.setHomeAsUpIndicator(upArrow)
    }


}
