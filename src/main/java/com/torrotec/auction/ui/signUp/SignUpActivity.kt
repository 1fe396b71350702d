/*
 * Collects first name, last name, email and gender for a phone number and uid handed over in the
 * launching intent, and submits them through SignUpPresentorImpl. Clicking sign-up runs Saripaar
 * validation; on success the form goes to presenter.signUp, which reports back through onSuccess,
 * onFailed and the progress callbacks. onSuccess saves the account in AppPreferenceHelper,
 * registers the OneSignal player id when notifications are on, and closes the screen, while
 * onFailed wipes the stored account.
 */
package com.torrotec.auction.ui.signUp

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import com.torrotec.auction.R
import com.torrotec.auction.app.di.component.ActivityComponent
import com.torrotec.auction.base.BaseActivity
import com.torrotec.auction.data.AppPreferenceHelper
import com.torrotec.auction.entity.request.NotificationRequest
import com.torrotec.auction.ui.signUp.mvp.SignUpContract
import com.torrotec.auction.ui.signUp.mvp.SignUpPresentorImpl
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import com.onesignal.OneSignal

import javax.inject.Inject

class SignUpActivity : BaseActivity(), Validator.ValidationListener, SignUpContract.View {
    @field:NotEmpty(message = "required")
    private var etFirstname: EditText? = null
    @field:NotEmpty(message = "required")
    private var etLastname: EditText? = null
    private var etEmail: EditText? = null
    private var rdGroup: RadioGroup? = null
    private var btnSignUp: Button? = null
    var presenter: SignUpContract.Presentor? = null
    private var tvPhone: TextView? = null
    private var phone: String? = null
    private var uid: String? = null

    /**
     * Filled by injection through onInject, which must have run before onSuccess, onFailed or
     * notificationRegistered touch it, or the lateinit access throws.
     */
    @Inject
    lateinit var sharedPreference: AppPreferenceHelper
    private lateinit var progressBar: ProgressBar

    private var validator: Validator? = null

    override fun onInject(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)
        initView()
        presenter = SignUpPresentorImpl(this)
    }

    /**
     * Each error goes to its EditText as an inline error, and any other view gets a toast instead;
     * a null list does nothing.
     */
    override fun onValidationFailed(errors: List<ValidationError>?) {

        if (errors != null) {
            for (e in errors) {
                val view = e.view
                val message = e.getCollatedErrorMessage(this)

                if (view is EditText) {
                    view.error = message
                } else {
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                }
            }

        }


    }

    override fun onValidationSucceeded() {
        // Sent as EditInfoActivity sends and reads it: "male" when rd_male is checked, otherwise
        // "female" (the label would be the translated text).
        val gender = if (rdGroup!!.checkedRadioButtonId == R.id.rd_male) "male" else "female"
        // The !! on uid and phone throw if the intent lacked those extras.
        presenter!!.signUp(uid!!,
                phone!!,
                etFirstname!!.text.toString(),
                etLastname!!.text.toString(),
                etEmail!!.text.toString(),
                gender)

    }

    override fun onSuccess(id: String, phone: String, uid:String) {
        // A uid that differs from the stored one clears the fingerprint flag, so a setting saved
        // for the previous uid does not carry over.
        if (uid != sharedPreference.getUid()) {
            sharedPreference.setFingerprint(false)
        }
        sharedPreference.setPhoneNumber(phone)
        sharedPreference.setUserId(id)
        sharedPreference.setUid(uid)
        sharedPreference.setUserLogin(true)
        if (sharedPreference.getNotification()) {
            OneSignal.idsAvailable { playerId, _ ->
                val notificationRequest = NotificationRequest()
                // Reads back the id stored above; toInt throws if it is not a decimal integer.
                notificationRequest.userId = sharedPreference.getUserId().toInt()
                notificationRequest.playerId = playerId
                presenter!!.registerUserNotification(notificationRequest)
                // saved playerId
                sharedPreference.setPlayerId(playerId)
                Log.e("on", "notification true")

            }
        } else {
            Log.e("on", "notification false")

        }

        // Runs right after handing the callback to OneSignal, without waiting for it.
        finish()

    }

    /**
     * Leaves no partial account behind: phone, user id and uid become empty strings and login is
     * set to false.
     */
    override fun onFailed() {
        sharedPreference.setPhoneNumber("")
        sharedPreference.setUserId("")
        sharedPreference.setUid("")
        sharedPreference.setUserLogin(false)
    }

    override fun onShowProgressBar() {
        progressBar.visibility = View.VISIBLE
    }

    override fun onHideProgressBar() {
        progressBar.visibility = View.GONE
    }


    fun initView() {
        tvPhone = findViewById(R.id.tvPhoneSignup)
        etFirstname = findViewById(R.id.etFirstName)
        etLastname = findViewById(R.id.etLastName)
        etEmail = findViewById(R.id.etEmail)
        validator = Validator(this)
        validator!!.setValidationListener(this)
        rdGroup = findViewById(R.id.rdGroup)
        btnSignUp = findViewById(R.id.btnSignUp)
        progressBar = findViewById(R.id.signUpProgressBar)
        progressBar.visibility = View.GONE

        btnSignUp!!.setOnClickListener { validator!!.validate() }


        // A missing extra leaves phone null, which toString shows as the text "null".
        phone = intent.getStringExtra("phone")
        uid = intent.getStringExtra("uid")
        tvPhone!!.text = phone.toString()


    }

    /**
     * Records that registration succeeded by turning the stored notification flag on; the message
     * itself is not used.
     */
    override fun notificationRegistered(message: String) {
        sharedPreference.setNotification(true)
    }




}
