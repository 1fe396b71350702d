/*
 * Wires up dependencies for the auction app's activities and fragments using Dagger. The Builder
 * collects an ActivityModule and the parent ApplicationComponent, and build() checks that both are
 * present before constructing the component. initialize() then chains providers from data sources,
 * through interactors, to presenters, and ends in one MembersInjector per screen that has injected
 * fields. Each inject overload fills the fields of the object it is given, or does nothing for
 * types that have no injected members. Context, settings service and data managers are fetched
 * from the parent component on each request, while the four module-provided objects are memoized
 * per component instance.
 */
package com.torrotec.auction.app.di.component;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.torrotec.auction.api.service.AppSettingService;
import com.torrotec.auction.app.di.module.ActivityModule;
import com.torrotec.auction.app.di.module.ActivityModule_ProvideActivityFactory;
import com.torrotec.auction.app.di.module.ActivityModule_ProvideImplicitIntentHelperFactory;
import com.torrotec.auction.app.di.module.ActivityModule_ProvideProgressStatusBarFactory;
import com.torrotec.auction.app.di.module.ActivityModule_ProvideWingInteractorFactory;
import com.torrotec.auction.data.AllAuctionData;
import com.torrotec.auction.data.AppPreferenceHelper;
import com.torrotec.auction.data.AppPreferenceHelper_Factory;
import com.torrotec.auction.data.AppSettingData;
import com.torrotec.auction.data.AppSettingData_Factory;
import com.torrotec.auction.data.AppVersionPreferences;
import com.torrotec.auction.data.AppVersionPreferences_Factory;
import com.torrotec.auction.data.BadgeCountNotificationHelper;
import com.torrotec.auction.data.BadgeCountNotificationHelper_Factory;
import com.torrotec.auction.data.CategoryData;
import com.torrotec.auction.data.MyBidProductData;
import com.torrotec.auction.data.NotificationData;
import com.torrotec.auction.ui.about.AboutActivity;
import com.torrotec.auction.ui.biddersactivity.BiddersActivity;
import com.torrotec.auction.ui.category.CategoryActivity;
import com.torrotec.auction.ui.category.CategoryActivity_MembersInjector;
import com.torrotec.auction.ui.category.categoryListItem.CategoryListItemActivity;
import com.torrotec.auction.ui.category.categoryListItem.CategoryListItemActivity_MembersInjector;
import com.torrotec.auction.ui.category.categoryListItem.fragment.CategoryListItemFragment;
import com.torrotec.auction.ui.category.mvp.CategoryIntoractor;
import com.torrotec.auction.ui.category.mvp.CategoryIntoractor_Factory;
import com.torrotec.auction.ui.category.mvp.CategoryPresentor;
import com.torrotec.auction.ui.category.mvp.CategoryPresentor_Factory;
import com.torrotec.auction.ui.contactandhelp.ContactAndHelpActivity;
import com.torrotec.auction.ui.editinfo.EditInfoActivity;
import com.torrotec.auction.ui.feedback.FeedbackActivity;
import com.torrotec.auction.ui.feedback.FeedbackActivity_MembersInjector;
import com.torrotec.auction.ui.filter.FilterActivity;
import com.torrotec.auction.ui.imageviewer.ImageViewerActivity;
import com.torrotec.auction.ui.login.LoginActivity;
import com.torrotec.auction.ui.login.LoginActivity_MembersInjector;
import com.torrotec.auction.ui.login.fingerprintFragement.FingerprintAuthenticationDialogFragment;
import com.torrotec.auction.ui.login.fingerprintFragement.FingerprintAuthenticationDialogFragment_MembersInjector;
import com.torrotec.auction.ui.main.MainActivity;
import com.torrotec.auction.ui.main.MainActivity_MembersInjector;
import com.torrotec.auction.ui.main.adapter.AuctionListAdapter;
import com.torrotec.auction.ui.main.fragment.allauction.AllAuctionFragment;
import com.torrotec.auction.ui.main.fragment.bestbid.BestBidFragment;
import com.torrotec.auction.ui.main.fragment.endingsoon.EndingSoonFragment;
import com.torrotec.auction.ui.main.fragment.endingsoon.EndingSoonFragment_MembersInjector;
import com.torrotec.auction.ui.main.fragment.endingsoon.mvp.EndingSoonInteractor;
import com.torrotec.auction.ui.main.fragment.endingsoon.mvp.EndingSoonInteractor_Factory;
import com.torrotec.auction.ui.main.fragment.endingsoon.mvp.EndingSoonPresenter;
import com.torrotec.auction.ui.main.fragment.endingsoon.mvp.EndingSoonPresenter_Factory;
import com.torrotec.auction.ui.main.fragment.winnerlist.WinnerListFragment;
import com.torrotec.auction.ui.main.fragment.winnerlist.WinnerListFragment_MembersInjector;
import com.torrotec.auction.ui.main.mvp.MainInteractor;
import com.torrotec.auction.ui.main.mvp.MainInteractor_Factory;
import com.torrotec.auction.ui.main.mvp.MainPresenter;
import com.torrotec.auction.ui.main.mvp.MainPresenter_Factory;
import com.torrotec.auction.ui.mybid.MyBidActivity;
import com.torrotec.auction.ui.mybid.MyBidActivity_MembersInjector;
import com.torrotec.auction.ui.mybid.fragment.activingproducts.ActivingProductsFragment;
import com.torrotec.auction.ui.mybid.fragment.losingproducts.LostProductFragment;
import com.torrotec.auction.ui.mybid.fragment.winningproducts.WonProductsFragment;
import com.torrotec.auction.ui.mybid.fragment.winningproducts.WonProductsFragment_MembersInjector;
import com.torrotec.auction.ui.mybid.fragment.winningproducts.mvp.WonProductInteractor;
import com.torrotec.auction.ui.mybid.fragment.winningproducts.mvp.WonProductInteractor_Factory;
import com.torrotec.auction.ui.mybid.fragment.winningproducts.mvp.WonProductPresenter;
import com.torrotec.auction.ui.mybid.fragment.winningproducts.mvp.WonProductPresenter_Factory;
import com.torrotec.auction.ui.notification.NotificationActivity;
import com.torrotec.auction.ui.notification.NotificationActivity_MembersInjector;
import com.torrotec.auction.ui.notification.mvp.NotificationInteractor;
import com.torrotec.auction.ui.notification.mvp.NotificationInteractor_Factory;
import com.torrotec.auction.ui.notification.mvp.NotificationPresenter;
import com.torrotec.auction.ui.notification.mvp.NotificationPresenter_Factory;
import com.torrotec.auction.ui.policyandrules.PolicyAndRulesActivity;
import com.torrotec.auction.ui.productdetail.ProductDetailActivity;
import com.torrotec.auction.ui.productdetail.ProductDetailActivity_MembersInjector;
import com.torrotec.auction.ui.setting.SettingActivity;
import com.torrotec.auction.ui.setting.SettingActivity_MembersInjector;
import com.torrotec.auction.ui.signUp.SignUpActivity;
import com.torrotec.auction.ui.signUp.SignUpActivity_MembersInjector;
import com.torrotec.auction.ui.splashScreen.SplashScreenActivity;
import com.torrotec.auction.ui.userinfo.UserInfoActivity;
import com.torrotec.auction.ui.userinfo.UserInfoActivity_MembersInjector;
import com.torrotec.auction.ui.wingTopup.TopUpActivity;
import com.torrotec.auction.ui.wingTopup.WingTopupActivity;
import com.torrotec.auction.ui.wingTopup.WingTopupActivity_MembersInjector;
import com.torrotec.auction.ui.wingTopup.fragment.ABATopUpFragment;
import com.torrotec.auction.ui.wingTopup.fragment.DenhtlaiOfficeTopUpFragment;
import com.torrotec.auction.ui.wingTopup.fragment.WingTopUpFragment;
import com.torrotec.auction.ui.wingTopup.fragment.WingTopUpFragment_MembersInjector;
import com.torrotec.auction.ui.wingTopup.mvp.WingInteractor;
import com.torrotec.auction.ui.wingTopup.mvp.WingPresenter;
import com.torrotec.auction.ui.wingTopup.mvp.WingPresenter_Factory;
import com.torrotec.auction.ui.wingtransaction.WingTransactionActivity;
import com.torrotec.auction.ui.winnerList.WinnerListActivity;
import com.torrotec.auction.ui.winnerList.WinnerListActivity_MembersInjector;
import com.torrotec.auction.ui.winnerList.mvp.WinnerListInteractor;
import com.torrotec.auction.ui.winnerList.mvp.WinnerListInteractor_Factory;
import com.torrotec.auction.ui.winnerList.mvp.WinnerListPresenter;
import com.torrotec.auction.ui.winnerList.mvp.WinnerListPresenter_Factory;
import com.torrotec.auction.util.ui.component.event.ImplicitIntentHelper;
import com.torrotec.auction.util.ui.dialog.ProgressBarDialog;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Only Builder.build() can create an instance, because the constructor is private. Every provider
 * and injector field below is assigned once, inside initialize(), and only read afterwards by the
 * inject overloads.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Delegates to ApplicationComponent.getAppSettingService() on every get(). It is the root of the
   * chain AppSettingData, then MainInteractor, then MainPresenter, which ends in MainActivity's
   * injector.
   */
  private Provider<AppSettingService> getAppSettingServiceProvider;

  private Provider<AppSettingData> appSettingDataProvider;

  private Provider<MainInteractor> mainInteractorProvider;

  private Provider<MainPresenter> mainPresenterProvider;

  /**
   * Single source of the application Context. The preference helper, the badge-count helper and
   * the app-version preferences are all built from it, so those three share one upstream provider.
   */
  private Provider<Context> getApplicationContextProvider;

  /**
   * The most widely shared provider in this component. Twelve of the fourteen injectors built in
   * initialize() take it, so changing how AppPreferenceHelper is created affects nearly every
   * screen.
   */
  private Provider<AppPreferenceHelper> appPreferenceHelperProvider;

  private Provider<BadgeCountNotificationHelper> badgeCountNotificationHelperProvider;

  private Provider<AppVersionPreferences> appVersionPreferencesProvider;

  /**
   * Wrapped in DoubleCheck, so one ImplicitIntentHelper is created on first use and reused by
   * every later MainActivity injection through this component instance.
   */
  private Provider<ImplicitIntentHelper> provideImplicitIntentHelperProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  /**
   * Named after the parent component's dataManager() method. It supplies AllAuctionData to three
   * separate chains: the winner-list activity, the main-screen winner-list fragment and the
   * ending-soon fragment.
   */
  private Provider<AllAuctionData> dataManagerProvider;

  private Provider<WinnerListInteractor> winnerListInteractorProvider;

  private Provider<WinnerListPresenter> winnerListPresenterProvider;

  private MembersInjector<WinnerListActivity> winnerListActivityMembersInjector;

  private MembersInjector<ProductDetailActivity> productDetailActivityMembersInjector;

  /**
   * Memoized through DoubleCheck. The WingPresenter factory that reads it, and therefore both the
   * Wing top-up activity and fragment, receive the same WingInteractor from one component
   * instance.
   */
  private Provider<WingInteractor> provideWingInteractorProvider;

  private Provider<WingPresenter> wingPresenterProvider;

  private MembersInjector<WingTopupActivity> wingTopupActivityMembersInjector;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<SignUpActivity> signUpActivityMembersInjector;

  private MembersInjector<UserInfoActivity> userInfoActivityMembersInjector;

  private Provider<CategoryData> getCategoryDataProvider;

  private Provider<CategoryIntoractor> categoryIntoractorProvider;

  private Provider<CategoryPresentor> categoryPresentorProvider;

  private MembersInjector<CategoryActivity> categoryActivityMembersInjector;

  private MembersInjector<CategoryListItemActivity> categoryListItemActivityMembersInjector;

  private MembersInjector<SettingActivity> settingActivityMembersInjector;

  private MembersInjector<FeedbackActivity> feedbackActivityMembersInjector;

  private MembersInjector<MyBidActivity> myBidActivityMembersInjector;

  private Provider<NotificationData> getNotificationDataProvider;

  private Provider<NotificationInteractor> notificationInteractorProvider;

  private Provider<NotificationPresenter> notificationPresenterProvider;

  private MembersInjector<NotificationActivity> notificationActivityMembersInjector;

  /**
   * This type shares its simple name with the WinnerListInteractor imported above but lives in the
   * main-screen fragment package. Only a fully qualified name tells the two apart here.
   */
  private Provider<com.torrotec.auction.ui.main.fragment.winnerlist.mvp.WinnerListInteractor> mainWinnerListInteractorProvider;

  private Provider<com.torrotec.auction.ui.main.fragment.winnerlist.mvp.WinnerListPresenter> mainWinnerListPresenterProvider;

  private MembersInjector<WinnerListFragment> winnerListFragmentMembersInjector;

  private MembersInjector<FingerprintAuthenticationDialogFragment> fingerprintAuthenticationDialogFragmentMembersInjector;

  private Provider<MyBidProductData> getMyBidProductDataProvider;

  private Provider<WonProductInteractor> wonProductInteractorProvider;

  private Provider<WonProductPresenter> wonProductPresenterProvider;

  private MembersInjector<WonProductsFragment> wonProductsFragmentMembersInjector;

  private Provider<EndingSoonInteractor> endingSoonInteractorProvider;

  private Provider<EndingSoonPresenter> endingSoonPresenterProvider;

  private MembersInjector<EndingSoonFragment> endingSoonFragmentMembersInjector;

  /**
   * The current AppCompatActivity as the ActivityModule supplies it, memoized per component. Its
   * only consumer here is the progress-dialog provider.
   */
  private Provider<AppCompatActivity> provideActivityProvider;

  /**
   * Memoized, so every WingTopUpFragment injected through this component shares one
   * ProgressBarDialog, tied to the activity from provideActivityProvider.
   */
  private Provider<ProgressBarDialog> provideProgressStatusBarProvider;

  private MembersInjector<WingTopUpFragment> wingTopUpFragmentMembersInjector;

  /**
   * initialize() reads builder fields directly. It therefore relies on build() having already
   * rejected a missing module or parent component.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Steps run in dependency order because each factory's create() receives the field's current
   * value. If a line moved above the assignment it reads, for example WingTopUpFragment's injector
   * before wingPresenterProvider, that factory would hold null and fail only later, at injection
   * time.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The parent-backed providers are created here but do not call the parent yet. The first call
    // happens on get(), when an injector resolves its dependencies.
    this.getAppSettingServiceProvider = new AppSettingServiceProvider(builder.applicationComponent);
    // Each factory wraps the provider below it. Resolving MainPresenter walks MainInteractor, then
    // AppSettingData, then the settings service fetched from the parent.
    this.appSettingDataProvider = AppSettingData_Factory.create(getAppSettingServiceProvider);
    this.mainInteractorProvider = MainInteractor_Factory.create(appSettingDataProvider);
    this.mainPresenterProvider = MainPresenter_Factory.create(mainInteractorProvider);
    // The three helper factories below all receive this same provider instance, so each of them
    // asks the parent component for the Context on demand.
    this.getApplicationContextProvider =
        new ApplicationContextProvider(builder.applicationComponent);
    this.appPreferenceHelperProvider = AppPreferenceHelper_Factory.create(getApplicationContextProvider);
    this.badgeCountNotificationHelperProvider = BadgeCountNotificationHelper_Factory.create(getApplicationContextProvider);
    this.appVersionPreferencesProvider = AppVersionPreferences_Factory.create(getApplicationContextProvider);
    // DoubleCheck turns the module's factory into a lazy single-instance provider. The first get()
    // calls the module method, and later calls return that cached result.
    this.provideImplicitIntentHelperProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideImplicitIntentHelperFactory.create(builder.activityModule));
    // MainActivity receives five dependencies: the presenter, the three context-based helpers and
    // the cached implicit-intent helper. The order of arguments matches the parameter order of
    // MainActivity_MembersInjector.create.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            mainPresenterProvider,
            appPreferenceHelperProvider,
            badgeCountNotificationHelperProvider,
            appVersionPreferencesProvider,
            provideImplicitIntentHelperProvider);
    // Created once and then reused by the winner-list interactor here, the main-screen winner-list
    // interactor and the ending-soon interactor further down.
    this.dataManagerProvider = new AllAuctionDataProvider(builder.applicationComponent);
    this.winnerListInteractorProvider = WinnerListInteractor_Factory.create(dataManagerProvider);
    this.winnerListPresenterProvider = WinnerListPresenter_Factory.create(winnerListInteractorProvider);
    this.winnerListActivityMembersInjector =
        WinnerListActivity_MembersInjector.create(winnerListPresenterProvider);
    // ProductDetailActivity gets only the preference helper. It has no presenter chain in this
    // component.
    this.productDetailActivityMembersInjector = ProductDetailActivity_MembersInjector.create(appPreferenceHelperProvider);
    // The Wing interactor comes from ActivityModule rather than from the parent component, which
    // is why this step needs builder.activityModule.
    this.provideWingInteractorProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideWingInteractorFactory.create(builder.activityModule));
    this.wingPresenterProvider = WingPresenter_Factory.create(provideWingInteractorProvider);
    // The activity and WingTopUpFragment both use wingPresenterProvider. Whether they see one
    // presenter depends on WingPresenter_Factory, since this provider is not wrapped in
    // DoubleCheck.
    this.wingTopupActivityMembersInjector =
        WingTopupActivity_MembersInjector.create(wingPresenterProvider, appPreferenceHelperProvider);
    // Login, sign-up and user-info screens each get an injector that takes only the preference
    // helper.
    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(appPreferenceHelperProvider);
    this.signUpActivityMembersInjector = SignUpActivity_MembersInjector.create(appPreferenceHelperProvider);
    this.userInfoActivityMembersInjector = UserInfoActivity_MembersInjector.create(appPreferenceHelperProvider);
    // Category data flows to CategoryIntoractor, then CategoryPresentor, then CategoryActivity.
    // The interactor and presenter type names are kept exactly as spelled in their packages.
    this.getCategoryDataProvider = new CategoryDataProvider(builder.applicationComponent);
    this.categoryIntoractorProvider = CategoryIntoractor_Factory.create(getCategoryDataProvider);
    this.categoryPresentorProvider = CategoryPresentor_Factory.create(categoryIntoractorProvider);
    // CategoryActivity takes the preference helper first and the presenter second, matching its
    // injector's create signature.
    this.categoryActivityMembersInjector = CategoryActivity_MembersInjector.create(appPreferenceHelperProvider, categoryPresentorProvider);
    this.categoryListItemActivityMembersInjector =
        CategoryListItemActivity_MembersInjector.create(appPreferenceHelperProvider);
    this.settingActivityMembersInjector = SettingActivity_MembersInjector.create(appPreferenceHelperProvider);
    this.feedbackActivityMembersInjector = FeedbackActivity_MembersInjector.create(appPreferenceHelperProvider);
    this.myBidActivityMembersInjector = MyBidActivity_MembersInjector.create(appPreferenceHelperProvider);
    // Notification data feeds the interactor and then the presenter. NotificationActivity also
    // gets the preference helper.
    this.getNotificationDataProvider = new NotificationDataProvider(builder.applicationComponent);
    this.notificationInteractorProvider = NotificationInteractor_Factory.create(getNotificationDataProvider);
    this.notificationPresenterProvider = NotificationPresenter_Factory.create(notificationInteractorProvider);
    this.notificationActivityMembersInjector =
        NotificationActivity_MembersInjector.create(notificationPresenterProvider, appPreferenceHelperProvider);
    // These two lines are fully qualified to avoid clashing with the imported winner-list classes.
    // Both winner-list chains still read the same dataManagerProvider.
    this.mainWinnerListInteractorProvider = com.torrotec.auction.ui.main.fragment.winnerlist.mvp.WinnerListInteractor_Factory.create(dataManagerProvider);
    this.mainWinnerListPresenterProvider = com.torrotec.auction.ui.main.fragment.winnerlist.mvp.WinnerListPresenter_Factory.create(mainWinnerListInteractorProvider);
    this.winnerListFragmentMembersInjector =
        WinnerListFragment_MembersInjector.create(mainWinnerListPresenterProvider);
    this.fingerprintAuthenticationDialogFragmentMembersInjector =
        FingerprintAuthenticationDialogFragment_MembersInjector.create(
            appPreferenceHelperProvider);
    // My-bid product data feeds only the won-products fragment. The active and lost product
    // fragments have no injected members here.
    this.getMyBidProductDataProvider = new MyBidProductDataProvider(builder.applicationComponent);
    this.wonProductInteractorProvider = WonProductInteractor_Factory.create(getMyBidProductDataProvider);
    this.wonProductPresenterProvider = WonProductPresenter_Factory.create(wonProductInteractorProvider);
    this.wonProductsFragmentMembersInjector = WonProductsFragment_MembersInjector.create(wonProductPresenterProvider);
    // The ending-soon chain reuses dataManagerProvider as well, so it reads the same parent
    // dataManager() source as the winner lists.
    this.endingSoonInteractorProvider = EndingSoonInteractor_Factory.create(dataManagerProvider);
    this.endingSoonPresenterProvider = EndingSoonPresenter_Factory.create(endingSoonInteractorProvider);
    this.endingSoonFragmentMembersInjector =
        EndingSoonFragment_MembersInjector.create(endingSoonPresenterProvider);
    // This must be assigned before the next step, because the progress-dialog factory is given
    // this provider as its second argument.
    this.provideActivityProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideActivityFactory.create(builder.activityModule));
    // The dialog factory receives both the module and the memoized activity provider. Because of
    // that, the single cached dialog is built for the single cached activity.
    this.provideProgressStatusBarProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideProgressStatusBarFactory.create(
                builder.activityModule, provideActivityProvider));
    // This is the last injector and the one with the most dependencies coming from the module. It
    // needs the presenter, the memoized progress dialog and the preference helper.
    this.wingTopUpFragmentMembersInjector =
        WingTopUpFragment_MembersInjector.create(
            wingPresenterProvider,
            provideProgressStatusBarProvider,
            appPreferenceHelperProvider);
  }

  /**
   * Delegates to the injector prepared in initialize(). Each call resolves providers at that
   * moment, so parent-backed values are fetched again for every injection.
   */
  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  /**
   * AboutActivity has no injected members, so a no-op injector is used. The method exists only so
   * the ActivityComponent interface is satisfied.
   */
  @Override
  public void inject(AboutActivity activity) {
    MembersInjectors.<AboutActivity>noOp().injectMembers(activity);
  }

  /**
   * No-op as well. BiddersActivity declares nothing for this component to fill.
   */
  @Override
  public void inject(BiddersActivity activity) {
    MembersInjectors.<BiddersActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(ContactAndHelpActivity activity) {
    MembersInjectors.<ContactAndHelpActivity>noOp().injectMembers(activity);
  }

  /**
   * Same no-op pattern. Adding an injected field to one of these screens would need a real
   * injector built in initialize() in place of noOp().
   */
  @Override
  public void inject(EditInfoActivity activity) {
    MembersInjectors.<EditInfoActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(FilterActivity activity) {
    MembersInjectors.<FilterActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(ImageViewerActivity activity) {
    MembersInjectors.<ImageViewerActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(PolicyAndRulesActivity activity) {
    MembersInjectors.<PolicyAndRulesActivity>noOp().injectMembers(activity);
  }

  /**
   * The splash screen receives nothing from this component. Calling inject is harmless but has no
   * effect.
   */
  @Override
  public void inject(SplashScreenActivity activity) {
    MembersInjectors.<SplashScreenActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(WingTransactionActivity activity) {
    MembersInjectors.<WingTransactionActivity>noOp().injectMembers(activity);
  }

  /**
   * Uses the winner-list chain from the ui.winnerList package, not the main-screen fragment chain.
   */
  @Override
  public void inject(WinnerListActivity activity) {
    winnerListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ProductDetailActivity activity) {
    productDetailActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Resolves the Wing presenter, whose interactor is the memoized one created from ActivityModule.
   */
  @Override
  public void inject(WingTopupActivity activity) {
    wingTopupActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SignUpActivity activity) {
    signUpActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The adapter is accepted by the interface, but it gets a no-op injector, so no fields are set
   * on it.
   */
  @Override
  public void inject(AuctionListAdapter adapter) {
    MembersInjectors.<AuctionListAdapter>noOp().injectMembers(adapter);
  }

  @Override
  public void inject(UserInfoActivity activity) {
    userInfoActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Injects both the preference helper and the category presenter.
   */
  @Override
  public void inject(CategoryActivity activity) {
    categoryActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CategoryListItemActivity activity) {
    categoryListItemActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SettingActivity activity) {
    settingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FeedbackActivity activity) {
    feedbackActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyBidActivity activity) {
    myBidActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Injects the notification presenter and the preference helper.
   */
  @Override
  public void inject(NotificationActivity activity) {
    notificationActivityMembersInjector.injectMembers(activity);
  }

  /**
   * TopUpActivity shares a package with WingTopupActivity but gets a no-op injector. Only
   * WingTopupActivity receives the Wing presenter.
   */
  @Override
  public void inject(TopUpActivity activity) {
    MembersInjectors.<TopUpActivity>noOp().injectMembers(activity);
  }

  /**
   * Uses the main-screen winner-list presenter built from the fully qualified chain, so the
   * activity and the fragment each have their own chain.
   */
  @Override
  public void inject(WinnerListFragment fragment) {
    winnerListFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The fingerprint dialog fragment gets only the preference helper.
   */
  @Override
  public void inject(FingerprintAuthenticationDialogFragment fragment) {
    fingerprintAuthenticationDialogFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Won products is the only my-bid fragment that has a presenter in this component.
   */
  @Override
  public void inject(WonProductsFragment fragment) {
    wonProductsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AllAuctionFragment fragment) {
    MembersInjectors.<AllAuctionFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(BestBidFragment fragment) {
    MembersInjectors.<BestBidFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(EndingSoonFragment fragment) {
    // The ending-soon presenter reads AllAuctionData through the shared dataManagerProvider.
    endingSoonFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CategoryListItemFragment fragment) {
    MembersInjectors.<CategoryListItemFragment>noOp().injectMembers(fragment);
  }

  /**
   * Active and lost product fragments both use no-op injectors.
   */
  @Override
  public void inject(ActivingProductsFragment fragment) {
    MembersInjectors.<ActivingProductsFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(LostProductFragment fragment) {
    MembersInjectors.<LostProductFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(WingTopUpFragment fragment) {
    // Resolves the shared Wing presenter chain and the per-component progress dialog.
    wingTopUpFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The ABA and office top-up fragments are no-ops, so unlike WingTopUpFragment they receive no
   * presenter or dialog.
   */
  @Override
  public void inject(ABATopUpFragment fragment) {
    MembersInjectors.<ABATopUpFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(DenhtlaiOfficeTopUpFragment fragment) {
    MembersInjectors.<DenhtlaiOfficeTopUpFragment>noOp().injectMembers(fragment);
  }

  /**
   * Collects the two inputs initialize() needs. Both must be set before build() is called, and the
   * setters can be called in either order.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Validation runs at build time. A forgotten setter fails immediately with
     * IllegalStateException instead of failing later during an injection.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        // The message uses the module's canonical class name, which identifies which setter was
        // missed.
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * Rejects null through checkNotNull, so a null argument fails here rather than surviving until
     * build().
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = checkNotNull(activityModule);
      return this;
    }

    /**
     * Also rejects null. The same parent component is then shared by all six parent-backed
     * provider classes created in initialize().
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Adapts one ApplicationComponent getter into a Provider. The same shape is repeated for each
   * value taken from the parent.
   */
  private static class ApplicationContextProvider implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    ApplicationContextProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Calls the parent on every get() and does no caching here. A null from
     * getApplicationContext() raises an error that carries the given message.
     */
    @Override
    public Context get() {
      return checkNotNull(
          applicationComponent.getApplicationContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Bridges the parent's dataManager() method. The name differs from the AllAuctionData type it
   * returns.
   */
  private static class AllAuctionDataProvider implements Provider<AllAuctionData> {
    private final ApplicationComponent applicationComponent;

    AllAuctionDataProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Fetched on each request. A null result fails at injection time, not when the component is
     * built.
     */
    @Override
    public AllAuctionData get() {
      return checkNotNull(
          applicationComponent.dataManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the settings service that AppSettingData_Factory consumes.
   */
  private static class AppSettingServiceProvider implements Provider<AppSettingService> {
    private final ApplicationComponent applicationComponent;

    AppSettingServiceProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * The null check here protects the MainActivity presenter chain from receiving a missing
     * service.
     */
    @Override
    public AppSettingService get() {
      return checkNotNull(
          applicationComponent.getAppSettingService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies CategoryData to the category interactor factory.
   */
  private static class CategoryDataProvider implements Provider<CategoryData> {
    private final ApplicationComponent applicationComponent;

    CategoryDataProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Calls getCategoryData() on the parent each time CategoryActivity's presenter chain is
     * resolved.
     */
    @Override
    public CategoryData get() {
      return checkNotNull(
          applicationComponent.getCategoryData(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies NotificationData to the notification interactor factory.
   */
  private static class NotificationDataProvider implements Provider<NotificationData> {
    private final ApplicationComponent applicationComponent;

    NotificationDataProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NotificationData get() {
      return checkNotNull(
          applicationComponent.getNotificationData(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies MyBidProductData to the won-products interactor factory.
   */
  private static class MyBidProductDataProvider implements Provider<MyBidProductData> {
    private final ApplicationComponent applicationComponent;

    MyBidProductDataProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Queried each time WonProductsFragment is injected. Caching, if any, depends on the parent
     * component's own getter.
     */
    @Override
    public MyBidProductData get() {
      return checkNotNull(
          applicationComponent.getMyBidProductData(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
