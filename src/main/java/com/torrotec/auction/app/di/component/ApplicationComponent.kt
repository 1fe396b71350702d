/*
 * Declares the app-wide singleton graph built from the application, preference and data modules.
 * Its provision methods are the only bindings that dependent components such as ActivityComponent
 * can see. Anything else bound in these modules stays internal to this graph.
 */
package com.torrotec.auction.app.di.component

import android.app.Application
import android.content.Context

import com.torrotec.auction.api.service.AppSettingService
import com.torrotec.auction.app.di.module.ApplicationModule
import com.torrotec.auction.app.di.module.DataModule
import com.torrotec.auction.app.di.module.PreferenceModule
import com.torrotec.auction.app.di.qualifier.ApplicationContext
import com.torrotec.auction.data.AllAuctionData
import com.torrotec.auction.data.CategoryData
import com.torrotec.auction.data.MyBidProductData
import com.torrotec.auction.data.NotificationData

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = arrayOf(ApplicationModule::class, PreferenceModule::class, DataModule::class))
interface ApplicationComponent {
    /**
     * Dagger injects by the declared type Application, so members declared only on a subclass are
     * not filled by this call.
     */
    fun inject(application: Application)

    /**
     * Dependents that need this Context must request it with the same ApplicationContext
     * qualifier.
     */
    @ApplicationContext
    fun getApplicationContext(): Context
    fun getAppSettingService(): AppSettingService

    fun dataManager(): AllAuctionData
    fun getMyBidProductData():MyBidProductData
    fun getNotificationData():NotificationData
    fun getCategoryData(): CategoryData
}
