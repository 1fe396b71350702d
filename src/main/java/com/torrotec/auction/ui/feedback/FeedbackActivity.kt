/*
 * Collects feedback from four text fields, validates them with Saripaar and sends them as a
 * FeedbackForm through the presenter, which reports back through loading, error and success
 * callbacks. Clicking submit runs the validator; on success the field text is copied into the
 * m-prefixed strings, a form is built with the stored user id and presenter.feedback is called.
 * Validation failures are shown on the fields themselves, and a success toast also clears the
 * form. initControl must run before any click, since the validator and dialog are created there.
 */
package com.torrotec.auction.ui.feedback

import android.app.ProgressDialog
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.EditText
import android.widget.Toast

import com.google.android.gms.analytics.HitBuilders
import com.torrotec.auction.R
import com.torrotec.auction.app.di.component.ActivityComponent
import com.torrotec.auction.base.BaseActivity
import com.torrotec.auction.data.AppPreferenceHelper
import com.torrotec.auction.entity.form.FeedbackForm
import com.torrotec.auction.ui.feedback.mvp.FeedbackContract
import com.torrotec.auction.ui.feedback.mvp.FeedbackPresenter
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import com.mobsandgeeks.saripaar.annotation.NotEmpty

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_feedback.*

class FeedbackActivity : BaseActivity(), FeedbackContract.View, Validator.ValidationListener{

    @Inject
    lateinit var sharedPreference : AppPreferenceHelper

    lateinit var progressDialog: ProgressDialog

    lateinit var validate : Validator

    // Filled from preferences in onCreate and copied into every form; it is 0 until then.
    var userid : Int = 0

    @NotEmpty
    lateinit var name :EditText

    // Carries no validation annotation, so an empty email passes; name, message and phone must be
    // non-empty.
    lateinit var email :EditText

    @NotEmpty
    lateinit var message : AppCompatEditText

    @NotEmpty
    lateinit var phone :EditText

    lateinit var mName :String
    lateinit var mPhone :String
    lateinit var mEmail :String
    lateinit var mMessage :String
    // Created during construction with this activity as its view, before onCreate runs.
    var presenter: FeedbackContract.Presenter = FeedbackPresenter(this)

    override fun onInject(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        setupToolbar()
        // Relies on sharedPreference having been injected by this point, otherwise the lateinit
        // access throws.
        userid = sharedPreference.getUserId().toInt()
        initControl()

        btnSubmit.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // Runs the annotated-field checks, which end in either onValidationSucceeded or
                // onValidationFailed.
                validate.validate()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        googleAnalyticsTackScreen("Feedback Screen")
        mTracker.send(HitBuilders.EventBuilder().setCategory("SCREEN").setAction("LOADING").build())
    }
    private fun initControl() {
        name = findViewById(R.id.etFullName) as EditText
        email = findViewById(R.id.etEmail) as EditText
        phone = findViewById(R.id.etPhone) as EditText
        message = findViewById(R.id.etMessage) as AppCompatEditText
        // The validator reads the annotated fields of this activity, so the views above must be
        // assigned first.
        validate = Validator(this)
        validate.setValidationListener(this)
        progressDialog = ProgressDialog(this)
        // Non-cancelable, so only onHideLoading closes it.
        progressDialog.setCancelable(false)
    }

    override fun onShowLoading() {
        progressDialog.show()
    }

    override fun onHideLoading() {
        // dismiss() releases the dialog's window; a later onShowLoading can still show it again.
        progressDialog.dismiss()
    }

    override fun onError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun onSuccess(message: String) {
        // Shows the string resource rather than the message argument, then empties every field.
        Toast.makeText(this,getString(R.string.feedback_success),Toast.LENGTH_LONG).show()
        clearControl()
    }

    override fun onValidationFailed(errors: MutableList<ValidationError>?) {

        if (errors != null) {
            for (error in errors) {
                val view = error.view
                val message = error.getCollatedErrorMessage(this)
                // Display error messages ;)
                if (view is EditText) {
                    // Sets the field's inline error; a view that is not an EditText gets a toast
                    // instead.
                    view.error = message
                } else {
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    // The toast follows the presenter's onSuccess or onError; only onSuccess empties the fields,
    // so a failed send keeps them for another try.
    override fun onValidationSucceeded() {
        getData()
        bindData()
    }

    fun getData(){

        mName = name.text.toString()
        mPhone = phone.text.toString()
        mEmail = email.text.toString()
        mMessage = message.text.toString()
    }
    fun bindData(){
        var form = FeedbackForm()
        form.name = mName
        form.phone = mPhone
        form.email = mEmail
        form.message = mMessage
        form.userId = userid
        presenter.feedback(form)
    }
    fun clearControl(){
                // These synthetic view properties refer to the same widgets as name, email,
                // message and phone, looked up by the same ids.
                etFullName.text?.clear()
                etEmail.text?.clear()
                etMessage.text?.clear()
                etPhone.text?.clear()

    }
    private fun setupToolbar() {
        val toolbar = findViewById(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        // The default title is hidden; tvToolbarTitle shows the screen title instead.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tvToolbarTitle.text = getText(R.string.feedback)
        val upArrow = resources.getDrawable(R.drawable.abc_ic_ab_back_material)
        // SRC_ATOP tints the back arrow's opaque pixels white while keeping its shape.
        upArrow.setColorFilter(resources.getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP)
        supportActionBar?.setHomeAsUpIndicator(upArrow)
    }
}
