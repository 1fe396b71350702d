package com.torrotec.auction.data

import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal
import android.widget.ImageView
import android.widget.TextView

import com.torrotec.auction.R

/**
 * Runs one fingerprint authentication at a time and shows its progress in the given icon and
 * status text. The outcome goes to callback.
 */
class FingerprintUiHelper(
        private val fingerprintManager: FingerprintManager?,
        private val icon: ImageView,
        private val errorTextView: TextView,
        private val callback: Callback
) : FingerprintManager.AuthenticationCallback() {

    private var cancellationSignal: CancellationSignal? = null

    /**
     * Set while stopListening cancels, so the cancel error it causes is not reported as a failure.
     */
    private var selfCancelled = false

    /**
     * True only when the device has the fingerprint service, a sensor and at least one enrolled
     * finger.
     */
    val isFingerprintAuthAvailable: Boolean
        get() = fingerprintManager != null && fingerprintManager.isHardwareDetected &&
                fingerprintManager.hasEnrolledFingerprints()

    fun startListening(cryptoObject: FingerprintManager.CryptoObject?) {
        if (!isFingerprintAuthAvailable) {
            return
        }
        val signal = CancellationSignal()
        cancellationSignal = signal
        selfCancelled = false
        fingerprintManager!!.authenticate(cryptoObject, signal, 0, this, null)
        icon.setImageResource(R.drawable.ic_fp_40px)
        errorTextView.setText(R.string.fingerprint_hint)
    }

    fun stopListening() {
        if (cancellationSignal != null) {
            selfCancelled = true
            cancellationSignal!!.cancel()
            cancellationSignal = null
        }
    }

    /**
     * Unrecoverable (sensor locked out, hardware error...): the message is shown and the caller is
     * told, unless the error comes from our own cancel.
     */
    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence?) {
        if (!selfCancelled) {
            showError(errString)
            callback.onError()
        }
    }

    override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence?) {
        showError(helpString)
    }

    override fun onAuthenticationFailed() {
        showError(icon.resources.getString(R.string.fingerprint_not_recognized))
    }

    override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
        icon.setImageResource(R.drawable.ic_fingerprint_success)
        errorTextView.setText(R.string.fingerprint_success)
        callback.onAuthenticated()
    }

    private fun showError(error: CharSequence?) {
        icon.setImageResource(R.drawable.ic_fingerprint_error)
        errorTextView.text = error
    }

    interface Callback {
        fun onAuthenticated()
        fun onError()
    }
}
