/*
 * A screen for editing a user's profile, where the user arrives as the Intent extra "user".
 * onCreate copies that user into an EditInfoRequest, binds the views and then calls the
 * presenter's displayUser. A click reads the edited fields back into the same request and passes
 * it to the presenter. The error, success and fail callbacks write to the bound views, so they
 * depend on onCreate having bound them first.
 */
package com.torrotec.auction.ui.editinfo

import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TableLayout
import android.widget.TextView
import android.widget.Toast

import com.torrotec.auction.R
import com.torrotec.auction.app.di.component.ActivityComponent
import com.torrotec.auction.base.BaseActivity
import com.torrotec.auction.entity.request.EditInfoRequest
import com.torrotec.auction.entity.response.User
import com.torrotec.auction.ui.editinfo.mvp.EditInfoContract
import com.torrotec.auction.ui.editinfo.mvp.EditInfoPresener

class EditInfoActivity : BaseActivity(), EditInfoContract.View, View.OnClickListener {

    /**
     * The user as loaded from the Intent; displayUser reads its values to fill the form.
     */
    lateinit var user: User
    lateinit var et_lastname: EditText
    lateinit var et_firstname: EditText
    lateinit var rd_male: RadioButton
    lateinit var rd_gender: RadioGroup
    lateinit var et_email: EditText
    lateinit var btnChange: Button
    lateinit var tableLayout: TableLayout
    lateinit var tv_phone: TextView
    lateinit var editInfoPresenter: EditInfoPresener
    /**
     * Seeded from user so that fields the form never edits, such as id and phone, go out
     * unchanged; onClick overwrites only the names, email and gender.
     */
    lateinit var editInfoRequest: EditInfoRequest

    override fun onInject(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_editinfo)
        // If the extra is missing, casting null to the non-null User type throws here.
        user = intent.getParcelableExtra("user") as User
        editInfoRequest = EditInfoRequest()
        editInfoRequest.id = user.id
        editInfoRequest.firstName = user.firstName
        editInfoRequest.lastName = user.lastName
        editInfoRequest.phone = user.phone
        editInfoRequest.email = user.email
        editInfoRequest.gender = user.gender
        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)
        val actionbar = supportActionBar
        actionbar?.setDisplayShowTitleEnabled(false)
        actionbar?.setDisplayHomeAsUpEnabled(true)
        (findViewById(R.id.tvToolbarTitle) as TextView).text = getString(R.string.edit_title)
        // The standard back arrow is tinted white, and SRC_ATOP keeps its shape while replacing
        // its colour.
        val upArrow = resources.getDrawable(R.drawable.abc_ic_ab_back_material)
        upArrow.setColorFilter(resources.getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP)
        actionbar?.setHomeAsUpIndicator(upArrow)

        tv_phone = findViewById(R.id.tv_phone) as TextView
        et_email = findViewById(R.id.et_email) as EditText
        et_firstname = findViewById(R.id.et_firstname) as EditText
        et_lastname = findViewById(R.id.et_lastname) as EditText
        rd_gender = findViewById(R.id.rd_gender) as RadioGroup
        rd_male = findViewById(R.id.rd_male) as RadioButton

        tableLayout = findViewById(R.id.table_layout) as TableLayout
        btnChange = findViewById(R.id.btn_change) as Button


        btnChange.setOnClickListener(this)
        // The presenter is created only after every view is bound, because displayUser writes into
        // those views.
        editInfoPresenter = EditInfoPresener(this)
        editInfoPresenter.displayUser()

    }

    override fun displayUser() {
        tv_phone.text = user.phone
        et_firstname.setText(user.firstName)
        et_lastname.setText(user.lastName)
        // Any gender other than exactly "male" checks the female button, so one button is always
        // checked.
        if(user.gender.equals("male")){
            rd_gender.check(R.id.rd_male)
        }else{
            rd_gender.check(R.id.rd_female)
        }
        et_email.setText(user.email)

    }

    override fun onClick(v: View?) {
        // Trims both ends and collapses runs of spaces, so "  Ann   Lee " becomes "Ann Lee"; the
        // email below is taken as typed.
        editInfoRequest.firstName =
                et_firstname.text.toString().trim().replace(Regex(" +"), " ")
        editInfoRequest.lastName =
                et_lastname.text.toString().trim().replace(Regex(" +"), " ")
        editInfoRequest.email = et_email.text.toString()
        // Gender comes from rd_male alone, so anything other than male is sent as "female".
        if (rd_male.isChecked()) {
            editInfoRequest.gender = "male"
        } else {
            editInfoRequest.gender = "female"
        }
        editInfoPresenter.updateUserInfo(editInfoRequest)
    }

    override fun onFirstNameError() {
        et_firstname.error = "required firstname"
    }

    override fun onEmailError() {
        et_email.error = "invalid email"
    }

    override fun onLastNameError() {
        et_lastname.error = "required lastname"
    }

    /**
     * The screen closes only on success; after a failure it stays open and keeps the entered
     * values for another try.
     */
    override fun updateSuccess() {
        Toast.makeText(this,"Success !", Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun updateFail() {
        Toast.makeText(this,"Fail !", Toast.LENGTH_SHORT).show()
    }
}
