/*
 * Reads a phone number, has PhoneSignIn verify it, and keeps the verified phone and uid in fields
 * before passing them to the presenter's login. The presenter answers through the View methods.
 * onSuccess writes the session into AppPreferenceHelper, may register a OneSignal player id, and
 * closes the screen. onSignUp hands the kept phone and uid to SignUpActivity. onCreate reads
 * appPreferenceHelper, so injection must already have filled it by then.
 */
package com.torrotec.auction.ui.login

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast

import com.torrotec.auction.R
import com.torrotec.auction.app.di.component.ActivityComponent
import com.torrotec.auction.base.BaseActivity
import com.torrotec.auction.data.AppPreferenceHelper
import com.torrotec.auction.entity.request.NotificationRequest
import com.torrotec.auction.ui.login.fingerprintFragement.FingerprintAuthenticationDialogFragment
import com.torrotec.auction.ui.login.mvp.LoginContract
import com.torrotec.auction.ui.login.mvp.LoginPresenterImpl
import com.torrotec.auction.ui.signUp.SignUpActivity
import com.onesignal.OneSignal

import phoneauth.PhoneSignIn

import javax.inject.Inject

/**
 * Logs in with a phone number and the uid that phone verification pairs with it. A known account
 * stores the session and closes the screen; an unknown one goes on to sign-up.
 */
class LoginActivity : BaseActivity(), LoginContract.View {

    /**
     * Left public and lateinit so the generated injector can assign it directly.
     */
    @Inject
    lateinit var appPreferenceHelper: AppPreferenceHelper

    /**
     * Built in onCreate with this activity as its view, so presenter results come back through the
     * overrides below.
     */
    private lateinit var presenter: LoginContract.Presentor
    private lateinit var etPhone: EditText
    private lateinit var btnLogin: Button
    private lateinit var progressBar: ProgressBar

    // The phone and uid of the last attempt, handed to sign-up when the account is unknown.
    private var phone: String = ""
    private var uid: String = ""

    override fun onInject(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        setupToolbar(getString(R.string.log_in))
        presenter = LoginPresenterImpl(this)
        initView()

        // A recreated screen keeps the dialog it already shows (the fragment retains itself).
        if (savedInstanceState == null && appPreferenceHelper.getFingerprint() && hasStoredAccount()) {
            // The tag lets the fragment manager find the dialog again.
            FingerprintAuthenticationDialogFragment().show(fragmentManager, FINGERPRINT_DIALOG_TAG)
        }
    }

    private fun initView() {
        etPhone = findViewById(R.id.etPhone)
        btnLogin = findViewById(R.id.btnLogin)
        progressBar = findViewById(R.id.loginProgressBar)
        // Hidden at start; onShowProgress and onHideProgress switch it together with the login
        // button.
        progressBar.visibility = View.GONE

        btnLogin.setOnClickListener { verifyPhone() }
    }

    private fun hasStoredAccount(): Boolean {
        val storedPhone = appPreferenceHelper.getPhoneNumber()
        val storedUid = appPreferenceHelper.getUid()
        // "-1" as a phone and "0" as a uid count as no account, like empty strings. For example,
        // phone "-1" with uid "abc" gives false, so no fingerprint dialog appears.
        return storedPhone != "" && storedPhone != "-1" && storedUid != "" && storedUid != "0"
    }

    private fun verifyPhone() {
        // Trimmed, so input of only spaces gets the field error and PhoneSignIn is never called.
        val text = etPhone.text.toString().trim()
        if (text.isEmpty()) {
            etPhone.error = getString(R.string.please_input_phone_number)
            return
        }
        PhoneSignIn.verify(text, object : PhoneSignIn.Callback {
            override fun onVerified(phone: String, uid: String) {
                // Kept before presenter.login because onSignUp reads these fields. Without them
                // sign-up would get the empty defaults.
                this@LoginActivity.phone = phone
                this@LoginActivity.uid = uid
                presenter.login(phone, uid)
            }

            override fun onFailed(message: String) {
                // A failed verification shows the same short toast as a presenter error.
                onError(message)
            }
        })
    }

    override fun onSuccess(id: String, phone: String, uid: String) {
        // Compared before the stored uid is overwritten, so fingerprint login is switched off
        // only when a different account logs in.
        if (uid != appPreferenceHelper.getUid()) {
            appPreferenceHelper.setFingerprint(false)
        }
        // The new account's values replace the stored ones only after the uid comparison above.
        appPreferenceHelper.setPhoneNumber(phone)
        appPreferenceHelper.setUserId(id)
        appPreferenceHelper.setUid(uid)
        appPreferenceHelper.setUserLogin(true)
        if (appPreferenceHelper.getNotification()) {
            // The player id arrives in a later callback. It converts the user id stored just above
            // with toInt, so a non-numeric id throws there.
            OneSignal.idsAvailable { playerId, _ ->
                val notificationRequest = NotificationRequest()
                notificationRequest.userId = appPreferenceHelper.getUserId().toInt()
                notificationRequest.playerId = playerId
                presenter.registerUserNotification(notificationRequest)
                appPreferenceHelper.setPlayerId(playerId)
            }
        } else {
            Log.e("login", "notification false")
        }

        // Runs without waiting for the OneSignal callback.
        finish()
    }

    override fun onError(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onSignUp() {
        val intent = Intent(this, SignUpActivity::class.java)
        intent.putExtra("phone", phone)
        intent.putExtra("uid", uid)
        startActivity(intent)
        // Sign-up finishes itself once the account exists, which returns to the login's caller.
        finish()
    }

    override fun onShowProgress() {
        progressBar.visibility = View.VISIBLE
        // The button stays disabled while a request runs, so a second login cannot be sent
        // meanwhile.
        btnLogin.isEnabled = false
    }

    override fun onHideProgress() {
        progressBar.visibility = View.GONE
        btnLogin.isEnabled = true
    }

    override fun notificationRegistered(message: String) {
        // Keeps the notification flag on, so onSuccess registers again at the next login.
        appPreferenceHelper.setNotification(true)
    }

    override fun finishActivity() {
        finish()
    }

    companion object {
        private const val FINGERPRINT_DIALOG_TAG = "fingerprintDialog"
    }
}
