/*
 * Declares the per-activity dependency graph. For each screen, fragment or adapter listed, Dagger
 * generates code that fills that object's @Inject members. The component depends on
 * ApplicationComponent, so only what that component exposes (the context, the settings service and
 * the data classes) plus ActivityModule's bindings can be injected. Objects scoped with
 * PerActivity live as long as the one component instance that created them.
 */
package com.torrotec.auction.app.di.component

import com.torrotec.auction.app.di.module.ActivityModule
import com.torrotec.auction.app.di.scope.PerActivity
import com.torrotec.auction.ui.about.AboutActivity
import com.torrotec.auction.ui.biddersactivity.BiddersActivity
import com.torrotec.auction.ui.category.CategoryActivity
import com.torrotec.auction.ui.category.categoryListItem.CategoryListItemActivity
import com.torrotec.auction.ui.category.categoryListItem.fragment.CategoryListItemFragment
import com.torrotec.auction.ui.contactandhelp.ContactAndHelpActivity
import com.torrotec.auction.ui.editinfo.EditInfoActivity
import com.torrotec.auction.ui.feedback.FeedbackActivity
import com.torrotec.auction.ui.filter.FilterActivity
import com.torrotec.auction.ui.imageviewer.ImageViewerActivity
import com.torrotec.auction.ui.login.LoginActivity
import com.torrotec.auction.ui.login.fingerprintFragement.FingerprintAuthenticationDialogFragment
import com.torrotec.auction.ui.main.MainActivity
import com.torrotec.auction.ui.main.adapter.AuctionListAdapter
import com.torrotec.auction.ui.main.fragment.allauction.AllAuctionFragment
import com.torrotec.auction.ui.main.fragment.bestbid.BestBidFragment
import com.torrotec.auction.ui.main.fragment.endingsoon.EndingSoonFragment
import com.torrotec.auction.ui.main.fragment.winnerlist.WinnerListFragment
import com.torrotec.auction.ui.mybid.MyBidActivity
import com.torrotec.auction.ui.mybid.fragment.activingproducts.ActivingProductsFragment
import com.torrotec.auction.ui.mybid.fragment.losingproducts.LostProductFragment
import com.torrotec.auction.ui.mybid.fragment.winningproducts.WonProductsFragment
import com.torrotec.auction.ui.notification.NotificationActivity
import com.torrotec.auction.ui.policyandrules.PolicyAndRulesActivity
import com.torrotec.auction.ui.productdetail.ProductDetailActivity
import com.torrotec.auction.ui.setting.SettingActivity
import com.torrotec.auction.ui.signUp.SignUpActivity
import com.torrotec.auction.ui.splashScreen.SplashScreenActivity
import com.torrotec.auction.ui.userinfo.UserInfoActivity
import com.torrotec.auction.ui.wingTopup.TopUpActivity
import com.torrotec.auction.ui.wingTopup.WingTopupActivity
import com.torrotec.auction.ui.wingTopup.fragment.ABATopUpFragment
import com.torrotec.auction.ui.wingTopup.fragment.DenhtlaiOfficeTopUpFragment
import com.torrotec.auction.ui.wingTopup.fragment.WingTopUpFragment
import com.torrotec.auction.ui.wingtransaction.WingTransactionActivity
import com.torrotec.auction.ui.winnerList.WinnerListActivity

import dagger.Component

/**
 * Dagger cannot create a dependency component itself, so the builder must be handed the
 * ApplicationComponent instance along with the module.
 */
@PerActivity
@Component(dependencies = arrayOf(ApplicationComponent::class), modules = arrayOf(ActivityModule::class))
interface ActivityComponent {

    fun inject(userInfoActivity: UserInfoActivity)
    fun inject(contactAndHelpActivity: ContactAndHelpActivity)
    fun inject(feedbackActivity: FeedbackActivity)
    fun inject(policyAndRulesActivity: PolicyAndRulesActivity)
    fun inject(aboutActivity: AboutActivity)
    fun inject(loginActivity: LoginActivity)
    /**
     * Fragments are injected through this activity-scoped component too. A fragment gets the same
     * PerActivity instances as its activity only when both are injected from one component
     * instance.
     */
    fun inject(allAuctionFragment: AllAuctionFragment)
    fun inject(endingSoonFragment: EndingSoonFragment)
    fun inject(bestBidFragment: BestBidFragment)
    fun inject(winnerListFragment: WinnerListFragment)
    fun inject(activingProductsFragment: ActivingProductsFragment)
    fun inject(wonProductsFragment: WonProductsFragment)
    fun inject(lostProductFragment: LostProductFragment)
    fun inject(editInfoActivity: EditInfoActivity)
    fun inject(productDetailActivity: ProductDetailActivity)
    fun inject(wingTopupActivity: WingTopupActivity)
    fun inject(wingTopUpFragment: WingTopUpFragment)
    fun inject(aBATopUpFragment: ABATopUpFragment)
    fun inject(denhtlaiOfficeTopUpFragment: DenhtlaiOfficeTopUpFragment)
    fun inject(wingTransactionActivity: WingTransactionActivity)
    fun inject(notificationActivity: NotificationActivity)
    fun inject(topUpActivity: TopUpActivity)
    /**
     * Overloads are told apart by parameter type alone, so this differently named parameter
     * changes nothing about matching.
     */
    fun inject(fragment: FingerprintAuthenticationDialogFragment)
    fun inject(signUpActivity: SignUpActivity)
    fun inject(activity: MainActivity)
    fun inject(splashScreenActivity: SplashScreenActivity)
    fun inject(winnerListActivity: WinnerListActivity)
    fun inject(myBidActivity: MyBidActivity)
    fun inject(filterActivity: FilterActivity)
    fun inject(imageViewerActivity: ImageViewerActivity)
    /**
     * This one is an adapter, not a screen. Whoever creates it must call this with a built
     * component before its injected members are read.
     */
    fun inject(listAdapter: AuctionListAdapter)
    fun inject(settingActivity: SettingActivity)
    fun inject(categoryListItemFragment: CategoryListItemFragment)
    fun inject(biddersActivity: BiddersActivity)
    fun inject(categoryListItemActivity: CategoryListItemActivity)
    fun inject(categoryActivity: CategoryActivity)
}
