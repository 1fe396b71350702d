/*
 * Builds the app's data holders and the settings service as singletons, so every injection point
 * in a singleton component shares one instance of each. The data holders take no dependencies.
 * AppSettingData is the exception: it receives the AppSettingService created by the provider above
 * it.
 */
package com.torrotec.auction.app.di.module

import com.torrotec.auction.api.network.ServiceGenerator
import com.torrotec.auction.api.service.AppSettingService
import com.torrotec.auction.data.AllAuctionData
import com.torrotec.auction.data.AppSettingData
import com.torrotec.auction.data.CategoryData
import com.torrotec.auction.data.MyBidProductData
import com.torrotec.auction.data.NotificationData

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class DataModule {

    @Singleton
    @Provides
    fun provideDataManager(): AllAuctionData {
        return AllAuctionData()
    }

    @Singleton
    @Provides
    fun provideCategoryData(): CategoryData {
        return CategoryData()
    }

    @Singleton
    @Provides
    fun provideNotification(): NotificationData {
        return NotificationData()
    }

    @Singleton
    @Provides
    fun provideMyBidProductData(): MyBidProductData {
        return MyBidProductData()
    }

    @Singleton
    @Provides
    fun provideAppSettingService(): AppSettingService {
        return ServiceGenerator.createService(AppSettingService::class.java)
    }

    /**
     * Dagger fills the appSettingService parameter from provideAppSettingService, so this holder
     * and any other consumer share one service object.
     */
    @Singleton
    @Provides
    fun provideAppSettingData(appSettingService: AppSettingService): AppSettingData {
        return AppSettingData(appSettingService)
    }
}
