/*
 * Builds the application-wide dependency graph: the Builder gathers an ApplicationModule and a
 * DataModule, and the private constructor wires six providers from them once. Each provider wraps
 * a module factory in DoubleCheck, so the first call to an accessor asks the module for its object
 * and every later call returns that same instance. Accessors therefore hand out shared objects for
 * the component's lifetime, and no module provide method runs until its accessor is first called.
 * The Builder accepts a PreferenceModule only to check it for null.
 */
package com.torrotec.auction.app.di.component;

import android.app.Application;
import android.content.Context;

import com.torrotec.auction.api.service.AppSettingService;
import com.torrotec.auction.app.di.module.ApplicationModule;
import com.torrotec.auction.app.di.module.ApplicationModule_ProvideContextAppFactory;
import com.torrotec.auction.app.di.module.DataModule;
import com.torrotec.auction.app.di.module.DataModule_ProvideAppSettingServiceFactory;
import com.torrotec.auction.app.di.module.DataModule_ProvideCategoryDataFactory;
import com.torrotec.auction.app.di.module.DataModule_ProvideDataManagerFactory;
import com.torrotec.auction.app.di.module.DataModule_ProvideMyBidProductDataFactory;
import com.torrotec.auction.app.di.module.DataModule_ProvideNotificationFactory;
import com.torrotec.auction.app.di.module.PreferenceModule;
import com.torrotec.auction.data.AllAuctionData;
import com.torrotec.auction.data.CategoryData;
import com.torrotec.auction.data.MyBidProductData;
import com.torrotec.auction.data.NotificationData;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * Cached providers, one per accessor; each is assigned only in initialize and read by the
     * matching accessor below.
     */
    private Provider<AllAuctionData> provideDataManagerProvider;
    private Provider<CategoryData> provideCategoryDataProvider;
    private Provider<NotificationData> provideNotificationProvider;
    private Provider<MyBidProductData> provideMyBidProductDataProvider;
    private Provider<Context> provideContextAppProvider;
    private Provider<AppSettingService> provideAppSettingServiceProvider;

    /**
     * Private so that instances come only from Builder.build, which ensures both modules are
     * non-null before initialize reads them.
     */
    private DaggerApplicationComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Wrapping each factory in DoubleCheck makes it memoizing: the module's provide method runs at
     * most once per component, and concurrent first calls still yield one instance. Without the
     * wrapper every accessor call would invoke the module method again.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.provideDataManagerProvider = DoubleCheck.provider(DataModule_ProvideDataManagerFactory.create(builder.dataModule));
        this.provideCategoryDataProvider = DoubleCheck.provider(DataModule_ProvideCategoryDataFactory.create(builder.dataModule));
        this.provideNotificationProvider = DoubleCheck.provider(DataModule_ProvideNotificationFactory.create(builder.dataModule));
        this.provideMyBidProductDataProvider = DoubleCheck.provider(DataModule_ProvideMyBidProductDataFactory.create(builder.dataModule));
        this.provideContextAppProvider = DoubleCheck.provider(ApplicationModule_ProvideContextAppFactory.create(builder.applicationModule));
        this.provideAppSettingServiceProvider = DoubleCheck.provider(DataModule_ProvideAppSettingServiceFactory.create(builder.dataModule));
    }

    /**
     * Application has nothing to inject here, so this goes through a no-op members injector and
     * leaves the object unchanged.
     */
    @Override
    public void inject(Application application) {
        MembersInjectors.<Application>noOp().injectMembers(application);
    }

    @Override
    public AllAuctionData dataManager() {
        return provideDataManagerProvider.get();
    }

    @Override
    public CategoryData getCategoryData() {
        return provideCategoryDataProvider.get();
    }

    @Override
    public NotificationData getNotificationData() {
        return provideNotificationProvider.get();
    }

    @Override
    public MyBidProductData getMyBidProductData() {
        return provideMyBidProductDataProvider.get();
    }

    @Override
    public Context getApplicationContext() {
        return provideContextAppProvider.get();
    }

    @Override
    public AppSettingService getAppSettingService() {
        return provideAppSettingServiceProvider.get();
    }

    public static final class Builder {
        private ApplicationModule applicationModule;
        private DataModule dataModule;

        private Builder() {
        }

        /**
         * DataModule has a no-argument fallback but ApplicationModule does not, so calling build
         * without applicationModule(...) throws IllegalStateException naming that class.
         */
        public ApplicationComponent build() {
            if (dataModule == null) {
                this.dataModule = new DataModule();
            }
            if (applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerApplicationComponent(this);
        }

        /**
         * Rejects null at once with NullPointerException rather than deferring the failure to
         * build.
         */
        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the
         *             component. This method is a no-op.
         */
        @Deprecated
        public Builder preferenceModule(PreferenceModule preferenceModule) {
            Preconditions.checkNotNull(preferenceModule);
            return this;
        }

        /**
         * Optional; supplying one replaces the default DataModule that build would otherwise
         * create.
         */
        public Builder dataModule(DataModule dataModule) {
            this.dataModule = Preconditions.checkNotNull(dataModule);
            return this;
        }
    }
}
