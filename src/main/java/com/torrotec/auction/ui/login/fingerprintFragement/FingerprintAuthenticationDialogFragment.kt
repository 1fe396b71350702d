/*
 * Shows a fingerprint login dialog over a LoginActivity and turns a recognised fingerprint into a
 * server login with the stored phone number and uid. FingerprintUiHelper reports sensor results to
 * this fragment, and the fragment passes them to the presenter. The presenter answers through the
 * View methods, which save or clear the stored identity. After a successful login the fragment may
 * register for push notifications through OneSignal, then closes the login screen. Listening
 * starts in onResume and stops in onPause, and devices below API 23 get a separate layout with no
 * fingerprint wiring.
 */
package com.torrotec.auction.ui.login.fingerprintFragement

import android.app.ProgressDialog
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.torrotec.auction.R
import com.torrotec.auction.base.BaseActivity
import com.torrotec.auction.base.BaseDialogFragment
import com.torrotec.auction.data.AppPreferenceHelper
import com.torrotec.auction.data.FingerprintUiHelper
import com.torrotec.auction.entity.request.NotificationRequest
import com.torrotec.auction.ui.login.LoginActivity
import com.torrotec.auction.ui.login.fingerprintFragement.mvp.FingerPrintContract
import com.torrotec.auction.ui.login.fingerprintFragement.mvp.FingerPrintPresenterImpl
import com.onesignal.OneSignal

import javax.inject.Inject

open class FingerprintAuthenticationDialogFragment : BaseDialogFragment(), TextView.OnEditorActionListener, FingerprintUiHelper.Callback, FingerPrintContract.View {

    private lateinit var mFingerprintUiHelper: FingerprintUiHelper
    private lateinit var mFingerprintContent: View
    private lateinit var mCancelButton: Button
    private lateinit var progressDialog: ProgressDialog
    /**
     * The caller sets this through setStage before the view is created. It decides what
     * updateStage shows and whether onResume starts the sensor.
     */
    private var mStage = Stage.FINGERPRINT
    /**
     * Passed unchanged to the sensor helper when listening starts, and may be null.
     */
    private var mCryptoObject: FingerprintManager.CryptoObject? = null
    @Inject lateinit var sharedPreference: AppPreferenceHelper

    private lateinit var mLoginActivity : LoginActivity
    private lateinit var presenter : FingerPrintContract.Presenter

    override fun onInject(activity: BaseActivity) {
        activity.activityComponent.inject(this)
    }

    fun setStage(stage: Stage) {
        this.mStage = stage
    }

    enum class Stage {
        FINGERPRINT,
        USE_FINGERPRINT,
        NEW_FINGERPRINT_ENROLLED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter= FingerPrintPresenterImpl(this)
        progressDialog = ProgressDialog(activity)
        progressDialog.setMessage("Loading...")
        // Keeps this fragment instance across configuration changes.
        retainInstance = true
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view: View? = null

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog!!.setTitle(getString(R.string.log_in))
            view = inflater.inflate(R.layout.fingerprint_dialog_container, container, false)
            mFingerprintContent = view!!.findViewById(R.id.fingerprint_container)
            mCancelButton = view.findViewById(R.id.cancel_button)
            mCancelButton.setOnClickListener { dismiss() }

            // mLoginActivity must already be set by onAttach, which runs before onCreateView.
            mFingerprintUiHelper = FingerprintUiHelper(
                    mLoginActivity.getSystemService(FingerprintManager::class.java),
                    view.findViewById(R.id.fingerprint_icon) as ImageView,
                    view.findViewById(R.id.fingerprint_status) as TextView, this)


            // Needs mCancelButton and mFingerprintContent, which are assigned above.
            updateStage()

            mFingerprintUiHelper.isFingerprintAuthAvailable
        } else {

            // On this branch none of the lateinit views or the helper are assigned, so onResume
            // and onPause guard their use with the same version check.
            view = inflater.inflate(R.layout.not_support_fingerprint_dialog_container, container, false)
        }

        return view
    }

    override fun onResume() {
        super.onResume()
        // Only the FINGERPRINT stage listens. USE_FINGERPRINT hides the content, and
        // NEW_FINGERPRINT_ENROLLED only clears the preference.
        if (mStage == Stage.FINGERPRINT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mFingerprintUiHelper.startListening(mCryptoObject)
        }
    }

    override fun onPause() {
        super.onPause()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) mFingerprintUiHelper.stopListening()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Throws ClassCastException if any other activity hosts this fragment.
        mLoginActivity = activity as LoginActivity
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Reports the action as handled only for IME_ACTION_GO and does nothing else.
        return actionId == EditorInfo.IME_ACTION_GO
    }

    fun setCryptoObject(cryptoObject: FingerprintManager.CryptoObject?) {
        this.mCryptoObject = cryptoObject

    }

    private fun updateStage() {
        when (mStage) {
            Stage.FINGERPRINT -> {
                mCancelButton.setText(R.string.cancel)
                mFingerprintContent.visibility = View.VISIBLE
            }
            Stage.USE_FINGERPRINT -> {
                dialog!!.setTitle("Can't Login")
                mFingerprintContent.visibility = View.GONE
                mCancelButton.visibility = View.GONE
            }
            // Turns fingerprint login off in preferences and leaves the views as the layout
            // defines them.
            Stage.NEW_FINGERPRINT_ENROLLED -> { Log.e("new","finger print enrolled"); sharedPreference.setFingerprint(false)}
        }
    }

    override fun onAuthenticated() {
        // Dismisses without waiting, and the login result arrives later through onSuccess or
        // onFailed.
        presenter.onAuthenticate(sharedPreference.getPhoneNumber(),sharedPreference.getUid())
        dismiss()
    }

    override fun onError() {
        dismiss()
    }

    override fun onShowDialog() {
        mLoginActivity.onShowProgress()
    }

    override fun onHideDialog() {
        mLoginActivity.onHideProgress()
    }

    override fun onFailed() {
        Log.e("call","onFailed")
        // Overwrites the saved identity with empty strings and marks the user logged out, so the
        // next attempt has no stored phone or uid.
        sharedPreference.setUserId("")
        sharedPreference.setPhoneNumber("")
        sharedPreference.setUid("")
        sharedPreference.setUserLogin(false)
        dismiss()
    }

    override fun onSuccess(id: String, phone: String, uid: String) {

        sharedPreference.setUserId(id)
        sharedPreference.setPhoneNumber(phone)
        sharedPreference.setUid(uid)
        sharedPreference.setUserLogin(true)

        // Push registration runs only when the notification preference is already on.
        if (sharedPreference.getNotification()) {

            // The lines after this block do not wait for the handler, so the activity is finished
            // and the dialog dismissed without waiting for the OneSignal ids.
            OneSignal.idsAvailable(object :OneSignal.IdsAvailableHandler{
                override fun idsAvailable(playerId: String?, registrationId: String?) {
                    val notificationRequest= NotificationRequest()
                    // The stored user id must parse as an integer and playerId must be non-null,
                    // or this handler throws.
                    notificationRequest.userId= Integer.parseInt(sharedPreference.getUserId())
                    notificationRequest.playerId=playerId!!

                    presenter.registerUserNotification(notificationRequest)
                    sharedPreference.setPlayerId(playerId)
                }

            })
        }
        mLoginActivity.finishActivity()
        dismiss()
    }

    override fun notificationRegistered(message: String) {
        // Records notifications as enabled once the server confirms, and ignores the message.
        sharedPreference.setNotification(true)
    }
}
