/*
 * Shows the details of one auction and lets a logged-in user bid on it. onCreate reads the user id
 * and auction id, asks the presenter to load the auction and to subscribe to bid messages, and
 * shows a loading dialog. The ProductDetailContract.View callbacks apply the results:
 * showProductDetail renders a full Auction, updateProductDetail applies live price and bid-count
 * changes for the same auction, and showBidMessage reports how a bid turned out. The auction field
 * holds the latest values, which the bid check in onClick and the bidders menu both read.
 * onNewIntent reloads when it receives a different auction id, and onResume subscribes again when
 * the stored user changes.
 */
package com.torrotec.auction.ui.productdetail

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import cn.pedant.SweetAlert.SweetAlertDialog

import com.daimajia.slider.library.Animations.DescriptionAnimation
import com.daimajia.slider.library.SliderLayout
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.daimajia.slider.library.SliderTypes.TextSliderView
import com.google.android.gms.analytics.HitBuilders
import com.torrotec.auction.R
import com.torrotec.auction.app.di.component.ActivityComponent
import com.torrotec.auction.base.BaseActivity
import com.torrotec.auction.data.AppPreferenceHelper
import com.torrotec.auction.entity.response.Auction
import com.torrotec.auction.ui.biddersactivity.BiddersActivity
import com.torrotec.auction.ui.imageviewer.ImageViewerActivity
import com.torrotec.auction.ui.login.LoginActivity
import com.torrotec.auction.ui.main.MainActivity
import com.torrotec.auction.ui.productdetail.mvp.ProductDetailContract
import com.torrotec.auction.ui.productdetail.mvp.ProductDetailPresenter
import com.torrotec.auction.util.network.CheckNetworkResponse
import com.torrotec.auction.util.network.NetworkInstant
import com.torrotec.auction.util.ui.countdowntime.CountDownTime
import com.torrotec.auction.util.ui.dialog.DTSweetAlert

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_product_detail.*

class ProductDetailActivity : BaseActivity(), ProductDetailContract.View, View.OnClickListener {

    private var mHandler: Handler? = null
    private var mRunnable: Runnable? = null
    // Hands the presenter's error text to CheckNetworkResponse, which decides how to report it on
    // this activity.
    override fun onError(message: String) {
        CheckNetworkResponse().checkResponse(this, message)
    }


    override fun onInject(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    // Both loading callbacks only toggle the inline progress view; the bid loading dialog is
    // handled separately in onClick and showBidMessage.
    override fun onShowLoading() {
        productDetailProgress.visibility = View.VISIBLE
    }

    override fun onHideLoading() {
        productDetailProgress.visibility = View.GONE
    }

    override fun onSuccess(message: String) {

    }

    // Assigned at the end of onCreate and shown while a bid is pending; showBidMessage dismisses
    // it whatever the message is.
    private lateinit var loadingDialog: SweetAlertDialog

    private val TAG = "ProductDetail"
    private var auctionId = 0
    private var userId = 0
    // Built with this activity while the field is initialised, before onCreate and before
    // injection has filled sharedPreference.
    private val presenter: ProductDetailContract.Presenter = ProductDetailPresenter(this)
    // Starts as an empty Auction so the menu and bid checks have an object to read before the
    // first showProductDetail; it is then replaced whole, or partly updated by
    // updateProductDetail.
    private var auction = Auction()
    // Decides in onBackPressed whether Back should open MainActivity instead of just closing.
    private var isFromNotification: Boolean = false
    // Holds the countdown writing to tvProductDetailRemain; it is cancelled before a new one is
    // made and in onDestroy.
    private var timer: CountDownTimer? = null

    @Inject
    lateinit var sharedPreference: AppPreferenceHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_detail)
        setupToolbar()
        btBidNow.setOnClickListener(this)
        // Both the bid-message subscription and every bid sent from this screen use this value;
        // onResume reads it again after a login started from here.
        userId = sharedPreference.getUserId().toInt()
        // Blanks the detail views so no placeholder text shows while loadAuction is pending.
        clearScreen()
        presenter.getBidAuction("bidAuction")
        presenter.onShowBidMessage(userId)
        // A missing extra gives 0 here, whereas onNewIntent falls back to 1.
        auctionId = intent.getIntExtra("AUCTION_ID", 0)
        isFromNotification = intent.getBooleanExtra("FROM_NOTIFICATION", false)
        // The current language goes with the request, so the auction text is loaded for that
        // locale.
        presenter.loadAuction(auctionId, currentLanguage.toString())
        loadingDialog = DTSweetAlert.showLoading(this, getString(R.string.loading))
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tvToolbarTitle.text = getText(R.string.item_detail)
        // change the color of arrow back
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            val upArrow: Drawable = resources.getDrawable(R.drawable.abc_ic_ab_back_material)
            upArrow.setColorFilter(resources.getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP)
            supportActionBar?.setHomeAsUpIndicator(upArrow)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.product_detail_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }

            // Bidders are opened only when at least one bid exists; with totalBid 0 a toast
            // explains that no one has bid yet.
            R.id.menu_bidders -> {
                if (auction.totalBid > 0) {
                    val intent = Intent(this, BiddersActivity::class.java)
                    intent.putExtra("AUCTION_ID", auctionId)
                    startActivity(intent)
                } else {
                    Toast.makeText(this, getString(R.string.no_bidder_yet), Toast.LENGTH_LONG)
                            .show()
                }
            }

            else -> {}
        }

        // Every branch still returns the superclass result, including after home and bidders are
        // handled.
        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("SetTextI18n")
    override fun showProductDetail(auction: Auction) {
        this.auction = auction
        Log.e("actionID", "$auction.id")
        // Removes the old slides first, so a reload through onNewIntent does not add images to the
        // previous auction's slides.
        slideProductImage.removeAllSliders()
        // imagePath is asserted non-null, so an auction without an image list throws here.
        for (url in auction.imagePath!!) {
            val textSliderView = TextSliderView(this)

            textSliderView
                    .description(auction.productName)
                    .image(NetworkInstant.BASE_URL_RESOURCE + url)
                    .setScaleType(BaseSliderView.ScaleType.CenterInside)
                    .setOnSliderClickListener { _ ->
                        val intent = Intent(textSliderView.context, ImageViewerActivity::class.java)
                        // A tap on any slide opens the viewer with the whole image list, not just
                        // the tapped image.
                        intent.putStringArrayListExtra("IMAGE_URL", auction.imagePath as ArrayList<String>?)
                        startActivity(intent)
                    }

            slideProductImage.addSlider(textSliderView)
        }
        slideProductImage.setPresetTransformer(SliderLayout.Transformer.Accordion)
        slideProductImage.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom)
        slideProductImage.setCustomAnimation(DescriptionAnimation())
        // The slider stays on the first image until the user swipes; onDestroy calls stopAutoCycle
        // again.
        slideProductImage.stopAutoCycle()
        tvStartPrice.text = "$ " + auction.startPrice.format(2)
        tvProductDetailName.text = auction.productName
        tvProductDetailCategory.text = auction.category.categoryName
        tvProductDetailPrice.text = "$ " + auction.currentPrice.format(2)
        tvProductDetailBid.text = auction.totalBid.toString() + " " + getString(R.string.bids)
        tvCurrentBidderName.text = ""
        tvProductDetailMinPrice.text = "$ " + auction.currentBid.format(2)
        // Shows how the minimum bid is built, for example " ($100.00 + $5.00)" for price 100 and
        // increment 5, matching the minPrice check in onClick.
        tvProductDetailPlus.text = " ($" + auction.currentPrice.format(2) + " + $" + auction.incrementPrice.format(2) + ")"

        // The description is wrapped as an HTML body and loaded with an explicit UTF-8 charset so
        // non-ASCII text in the WebView renders correctly.
        val text = "<html><body>" + auction.description + "</body></html>"
        wvProductDetail.settings.defaultTextEncodingName = "utf-8"
        wvProductDetail.loadData(text, "text/html; charset=utf-8", null)
        tvMarketPrice.text = getString(R.string.market_price) + " $" + auction.buyPrice.format(2)
        // Cancelling first stops an earlier countdown from writing to the same TextView alongside
        // the new one; endDate is asserted non-null.
        timer?.cancel()
        timer = CountDownTime().countDownTime(auction.endDate!!.toLong(), tvProductDetailRemain)
    }

    @SuppressLint("SetTextI18n")
    override fun updateProductDetail(auction: Auction) {
        // views may only be touched on the UI thread
        runOnUiThread {
            if (!isFinishing) {
                // Updates for any other auction are ignored; for example, an update for id 9 while
                // id 7 is shown changes nothing.
                if (auction.id == auctionId) {
                    tvProductDetailPrice.text = "" + auction.currentPrice.format(2)
                    tvProductDetailBid.text = auction.totalBid.toString() + " " + getString(R.string.bids)
                    tvProductDetailMinPrice.text = "$ " + auction.currentBid.format(2)
                    tvProductDetailPlus.text = " ($" + auction.currentPrice.format(2) + " + $" + auction.incrementPrice.format(2) + ")"

                    // Only totalBid and currentPrice are copied back, which is enough for the
                    // bidders menu check and the minPrice in onClick to use fresh values.
                    this.auction.totalBid = auction.totalBid
                    this.auction.currentPrice = auction.currentPrice
                }
            }
        }
    }

    override fun showBidMessage(message: String) {
        runOnUiThread {
            if (!isFinishing) {
                // Maps the status string to the user's feedback; an unknown status shows nothing
                // but still dismisses the loading dialog.
                when (message) {
                    "SUCCESSFUL" -> {
                        // Only a successful bid clears the price input; every failure keeps the
                        // entered amount so it can be corrected.
                        etBidPrice.setText("")
                        DTSweetAlert.showSuccessMessage(this, getString(R.string.successful), getString(R.string.you_bid_successfully))
                    }

                    "NOT_ENOUGH_CREDIT" -> Toast.makeText(this, getString(R.string.not_enough_credit), Toast.LENGTH_LONG).show()
                    "LOWER_BID_PRICE" -> Toast.makeText(this, getString(R.string.lower_bid_price), Toast.LENGTH_LONG).show()
                    "EXCEED_MAX_PRICE" -> Toast.makeText(this, getString(R.string.exceed_max_price), Toast.LENGTH_LONG).show()
                    "AUCTION_ENDED" -> Toast.makeText(this, getString(R.string.auction_ended), Toast.LENGTH_LONG).show()
                    "IS_OUTLIER" -> {
                        val toast = Toast.makeText(this, R.string.outlier_message, Toast.LENGTH_LONG)
                        toast.show()
                        // Cancels the outlier toast 50000 ms after it is shown.
                        Handler().postDelayed({ toast.cancel() }, 50000)
                    }
                    else -> {
                    }
                }
                loadingDialog.dismiss()
            }
        }
    }

    override fun onClick(view: View) {
        if (view.id == R.id.btBidNow) {

            try {
                if (sharedPreference.getUserLogin()) {
                    // An empty or non-numeric input throws NumberFormatException, which the catch
                    // below turns into the "please input your price" toast.
                    val bidPrice = etBidPrice.text.toString().toDouble()
                    val maxPrice = auction.buyPrice
                    val minPrice = auction.currentPrice + auction.incrementPrice
                    Log.e("biding", " minprice= " + minPrice + "  bidprice =" + bidPrice + " id= " + auctionId)

                    // The accepted range is currentPrice + incrementPrice up to buyPrice. With
                    // price 100, increment 5 and buy price 200, a bid of 150 is accepted, 104 is
                    // too low and 250 is too high.
                    if (bidPrice >= minPrice) {
                        if (bidPrice <= maxPrice) {
                            SweetAlertDialog(this@ProductDetailActivity, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(getString(R.string.are_you_sure))
                                    .setContentText(getString(R.string.you_are_bidding_this_auction_for_price) + bidPrice)
                                    .setConfirmText(getString(R.string.yes_bid_it))
                                    .setConfirmClickListener {
                                        // The bid goes out only after confirmation, then the
                                        // loading dialog waits for showBidMessage to dismiss it.
                                        presenter.onBidAuction(auctionId, bidPrice, userId)
                                        it.dismissWithAnimation()
                                        loadingDialog.show()
                                    }
                                    .setCancelButton(getString(R.string.cancel)) { dialog -> dialog.dismissWithAnimation() }
                                    .show()
                        } else {
                            Toast.makeText(this, getString(R.string.exceed_max_price), Toast.LENGTH_LONG).show()
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.cannot_bid_lower_price), Toast.LENGTH_LONG).show()
                    }

                } else {
                    // Users who are not logged in are offered the login screen instead of any
                    // price checks.
                    confirmLogIn()
                }

            } catch (e: NumberFormatException) {
                Toast.makeText(this, getString(R.string.please_input_your_price), Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun confirmLogIn() {
        SweetAlertDialog(this@ProductDetailActivity, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.you_have_to_login_first))
                .setContentText(getString(R.string.do_you_want_to_login))
                .setConfirmText(getString(R.string.ok))
                .setConfirmClickListener {
                    it.dismissWithAnimation()
                    // LoginActivity opens on top of this screen; when the user comes back,
                    // onResume picks up the new user id.
                    startActivity(Intent(this, LoginActivity::class.java))
                }
                .setCancelButton(getString(R.string.cancel)) { dialog -> dialog.dismissWithAnimation() }
                .show()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent see the new extras.
        setIntent(intent)
        // Only a different auction id reloads; the same id leaves the screen and
        // isFromNotification unchanged. For example, showing 7 and receiving 9 reloads, while
        // receiving 7 does nothing more.
        if (auctionId != intent.getIntExtra("AUCTION_ID", 1)) {
            auctionId = intent.getIntExtra("AUCTION_ID", 1)
            isFromNotification = intent.getBooleanExtra("FROM_NOTIFICATION", false)
            presenter.loadAuction(auctionId, currentLanguage.toString())

        }

    }

    @SuppressLint("WrongConstant")
    override fun onBackPressed() {
        // A Back press from a notification opens MainActivity and finishes this screen, but only
        // when the stored app-stop flag is set; otherwise the default Back behaviour applies.
        if (isFromNotification) {
            if (sharedPreference.getAppIsStop()) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
                return
            }
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Stops the slider and the countdown before the views are torn down.
        slideProductImage.stopAutoCycle()
        timer?.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The ids match on the first resume after onCreate, so the subscription made there is not
        // repeated.
        if (userId != sharedPreference.getUserId().toInt()) {
            userId = sharedPreference.getUserId().toInt()
            presenter.onShowBidMessage(userId)
        }
        // Every resume records a screen view and a "bidding" event in the SCREEN category.
        googleAnalyticsTackScreen("Screen Detail")
        mTracker.send(HitBuilders.EventBuilder()
                .setCategory("SCREEN")
                .setAction("bidding")
                .build())
    }

    // Resets the detail fields to empty text and the WebView to an empty page.
    @SuppressLint("SetTextI18n")
    fun clearScreen() {
        tvProductDetailName.text = ""
        tvProductDetailCategory.text = ""
        tvProductDetailPrice.text = ""
        tvProductDetailBid.text = ""
        tvCurrentBidderName.text = ""
        tvProductDetailMinPrice.text = ""
        tvProductDetailPlus.text = ""
        wvProductDetail.settings.defaultTextEncodingName = "utf-8"
        wvProductDetail.loadData("", "text/html; charset=utf-8", null)
        tvMarketPrice.text = ""

    }
}
