/*
 * Shows the signed-in user's name, phone number and credit, and links to the edit info, my bid and
 * transaction screens. onCreate binds the views, reads the user id from the injected preferences
 * and creates a UserInfoPresenter. onResume then asks the presenter for the user and the credit
 * each time the screen returns to the front. The presenter answers through showProgressbar,
 * hideProgressbar, updateUserInfo and updadteCredit.
 */
package com.torrotec.auction.ui.userinfo

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.FrameLayout
import android.widget.TableRow
import android.widget.TextView
import com.torrotec.auction.R
import com.torrotec.auction.app.di.component.ActivityComponent
import com.torrotec.auction.base.BaseActivity
import com.torrotec.auction.data.AppPreferenceHelper
import com.torrotec.auction.entity.response.Credit
import com.torrotec.auction.entity.response.User
import com.torrotec.auction.entity.response.UserResponse
import com.torrotec.auction.ui.editinfo.EditInfoActivity
import com.torrotec.auction.ui.mybid.MyBidActivity
import com.torrotec.auction.ui.userinfo.mvp.UserInfoContract
import com.torrotec.auction.ui.userinfo.mvp.UserInfoPresenter
import com.torrotec.auction.ui.wingtransaction.WingTransactionActivity
import javax.inject.Inject

class UserInfoActivity : BaseActivity(), UserInfoContract.View, View.OnClickListener {

    /**
     * Read once in onCreate and passed to the presenter and to the MyBid and transaction screens
     * as "USER_ID".
     */
    // Context has a hidden getUserId() of its own; the JVM names keep this property from overriding it.
    @get:JvmName("getUserIdOfUser") @set:JvmName("setUserIdOfUser")
    var userId:Int=0
    /**
     * An overlay whose visibility the presenter switches through showProgressbar and
     * hideProgressbar.
     */
    lateinit var progressbar: FrameLayout
    /**
     * Filled by activityComponent.inject in onInject; onCreate reads it, so injection must have
     * run by then.
     */
    @Inject
    lateinit var sharedPreference: AppPreferenceHelper
    lateinit var presenter: UserInfoContract.Presenter
    /**
     * Set only by updateUserInfo. The edit info row does nothing until the user has loaded.
     */
    lateinit var user: User
    lateinit var userResponse: UserResponse
    lateinit var to_edit_info: TableRow
    lateinit var userName: TextView
    lateinit var userPhoneNumber: TextView
    lateinit var userCredit: TextView

    override fun onInject(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_userinfo)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<TextView>(R.id.tvToolbarTitle).text= resources.getString(R.string.user_title)
        to_edit_info=findViewById(R.id.to_edit_info)
        userName=findViewById(R.id.user_name)
        userPhoneNumber=findViewById(R.id.user_phone_number)
        userCredit=findViewById(R.id.user_credit)
        progressbar=findViewById(R.id.myProgressBar)
        // The stored id must be a decimal integer string, so "42" becomes 42; anything else makes
        // parseInt throw NumberFormatException.
        userId= Integer.parseInt(sharedPreference.getUserId())
        presenter=UserInfoPresenter(this)
        to_edit_info.setOnClickListener(this)
        findViewById<TableRow>(R.id.to_mybid).setOnClickListener(this)
        findViewById<TableRow>(R.id.to_wing_transaction).setOnClickListener(this)
    }

    /**
     * Reloading on every resume, not only in onCreate, lets changes made on the edit info screen
     * show when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        presenter.loadUserInfo(userId)
        presenter.loadCredit(userId)
    }

    override fun showProgressbar() {
        progressbar.visibility=View.VISIBLE
    }

    override fun hideProgressbar() {
        progressbar.visibility=View.GONE
    }

    /**
     * A credit of 15 is shown as "15" followed by a space and the currency string.
     */
    override fun updadteCredit(credit: Credit) {
        userCredit.text= credit.credit.toString()+ " " +resources.getString(R.string.user_currency)
    }


    /**
     * The user must be non-null here; a null first or last name still shows up as the word null in
     * the name text.
     */
    override fun updateUserInfo(userResponse: UserResponse) {
        user= userResponse.user!!
        userName.text=userResponse.user?.firstName+" "+userResponse.user?.lastName
        userPhoneNumber.text=userResponse.user?.phone

    }


    /**
     * The my bid and transaction rows work at once, because they need only userId, which onCreate
     * has already set.
     */
    override fun onClick(v: View) {
        val intent:Intent
        when(v.id){
            R.id.to_edit_info->if (::user.isInitialized) {
                intent=Intent(this,EditInfoActivity::class.java)
                intent.putExtra("user",user)
                startActivity(intent)
            }

            R.id.to_mybid->{
                intent=Intent(this,MyBidActivity::class.java)
                intent.putExtra("USER_ID",userId)
                startActivity(intent)
            }

            R.id.to_wing_transaction->{

                intent=Intent(this, WingTransactionActivity::class.java)
                intent.putExtra("USER_ID",userId)
                startActivity(intent)
            }

        }
    }
}
