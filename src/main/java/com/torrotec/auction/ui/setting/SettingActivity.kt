/*
 * Settings screen that opens the policy, contact and about screens, switches the app language
 * through a popup, and toggles notifications and fingerprint login. Switch states are read from
 * the injected AppPreferenceHelper when initView runs in onCreate. Fingerprint changes are saved
 * straight to preferences. Notification changes go through SettingPresenter and are saved only
 * when the presenter calls notificationRegistered or notificationUnregistered.
 */
package com.torrotec.auction.ui.setting

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.CardView
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.PopupMenu
import android.widget.Switch
import android.widget.TextView
import com.google.android.gms.analytics.HitBuilders
import com.torrotec.auction.R
import com.torrotec.auction.app.di.component.ActivityComponent
import com.torrotec.auction.base.BaseActivity
import com.torrotec.auction.data.AppPreferenceHelper
import com.torrotec.auction.entity.request.NotificationRequest
import com.torrotec.auction.ui.about.AboutActivity
import com.torrotec.auction.ui.contactandhelp.ContactAndHelpActivity
import com.torrotec.auction.ui.policyandrules.PolicyAndRulesActivity
import com.torrotec.auction.ui.setting.mvp.SettingContract
import com.torrotec.auction.ui.setting.mvp.SettingPresenter
import com.onesignal.OneSignal
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_setting.*

class SettingActivity : BaseActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener, SettingContract.View {

    private val presenter = SettingPresenter(this)

    @Inject
    lateinit var sharedPreference: AppPreferenceHelper


    override fun onInject(activityComponent: ActivityComponent) = activityComponent.inject(this)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a child screen records another screen hit.
        googleAnalyticsTackScreen("Setting Screen")
        mTracker.send(HitBuilders.EventBuilder().setCategory("SCREEN").setAction("LOADING").build())
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        initView()
        cvLanguage.setOnClickListener(this)
        cvPolicyAndRules.setOnClickListener(this)
        cvContactAndHelp.setOnClickListener(this)
        cvAbout.setOnClickListener(this)
        // Listeners are attached after initView sets the switch states, so those initial isChecked
        // assignments do not trigger onCheckedChanged.
        swGetNotification.setOnCheckedChangeListener(this)
        swUseFingerPrintLogin.setOnCheckedChangeListener(this)
    }

    private fun initView() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tvToolbarTitle.text = getText(R.string.setting)
        swGetNotification.isChecked = sharedPreference.getNotification()
        swUseFingerPrintLogin.isChecked = sharedPreference.getFingerprint()
        // Any language code other than en or km leaves the layout's default label.
        if(getCurrentLanguage().toString() == "en" ){
            tvLanguage.text = "English"
        }else if(getCurrentLanguage().toString() == "km"){
            tvLanguage.text = "ភាសាខ្មែរ"
        }

        // Below Android M, fingerprint login is forced off in preferences and its row is disabled;
        // from M on, the row is disabled only for logged-out users.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            sharedPreference.setFingerprint(false)
            disableView(cvUseFingerprintSetting, tvUseFingerprint, swUseFingerPrintLogin)
        }else{
            if(!sharedPreference.getUserLogin()){
                disableView(cvUseFingerprintSetting, tvUseFingerprint, swUseFingerPrintLogin)
            }
        }
        // Notifications stay disabled for logged-out users, because registration sends the stored
        // user id.
        if(!sharedPreference.getUserLogin()){
            disableView(cvNotificationItem, tvGetNotification, swGetNotification)
        }
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.cvLanguage->{
                val menu = PopupMenu(this, tvLanguage)
                menu.inflate(R.menu.menu_language)
                // Both choices go to setLanguage, and the listener returns true to mark any item
                // click as handled.
                menu.setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.menu_en -> {
                            setLanguage("en")
                        }
                        R.id.menu_km -> {
                            setLanguage("km")
                        }
                    }
                    true
                }
                menu.show()
            }
            R.id.cvPolicyAndRules->{
                startActivity(Intent(this, PolicyAndRulesActivity::class.java))
            }
            R.id.cvContactAndHelp->{
                startActivity(Intent(this, ContactAndHelpActivity::class.java))
            }
            R.id.cvAbout->{
                startActivity(Intent(this, AboutActivity::class.java))
            }
        }
    }



    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        when(compoundButton.id){
            R.id.swGetNotification->{
                // Each branch first checks the stored flag, so switching to the state already
                // stored sends no request.
                if(isChecked){
                    enableNotification()
                }else{
                    disableNotification()
                }
            }
            R.id.swUseFingerPrintLogin->{
                if(isChecked){
                    sharedPreference.setFingerprint(true)
                }else{
                    sharedPreference.setFingerprint(false)
                }
            }
        }
    }

    // The flag is saved only after the presenter confirms; until then the stored value stays
    // unchanged.
    override fun notificationRegistered(message: String) {
        sharedPreference.setNotification(true)
    }

    override fun notificationUnregistered(message: String) {
        sharedPreference.setNotification(false)
    }

    private fun disableNotification(){
        if(sharedPreference.getNotification()){
            presenter.unregisterUserNotification(NotificationRequest().apply {
                // Sends the player id stored when notifications were enabled, together with the
                // stored user id converted with toInt().
                userId = sharedPreference.getUserId().toInt()
                playerId = sharedPreference.getPlayerId()
            })
        }
    }

    private fun enableNotification(){
        if(!sharedPreference.getNotification()){
            // OneSignal delivers the player id asynchronously, so the request is sent and the id
            // stored only when this callback fires.
            OneSignal.idsAvailable({ playerId, _ ->
                presenter.registerUserNotification(NotificationRequest().apply {
                    userId = sharedPreference.getUserId().toInt()
                    this.playerId = playerId
                })
                sharedPreference.setPlayerId(playerId)
            })
        }
    }

    private fun disableFingerprintView(vararg views: View){
        cvUseFingerprintSetting.isEnabled = false
        tvUseFingerprint.setTextColor(Color.parseColor("#B8B8B8"))
        swUseFingerPrintLogin.isEnabled = false
    }

    // Switch is checked before TextView because Switch extends TextView, so a Switch is only
    // disabled, not recoloured; views of other types are left unchanged.
    private fun disableView(vararg views: View){
        views.forEachIndexed { index, view ->
            if(view is CardView) view.isEnabled = false
            else if(view is Switch) view.isEnabled = false
            else if(view is TextView) view.setTextColor(Color.parseColor("#B8B8B8"))
            Log.e("enable:)", "${index + 1}")
        }
    }

    override fun onAfterLocaleChanged() {
        super.onAfterLocaleChanged()
        // Closes the settings screen after the locale change.
        this.finish()
    }

}
