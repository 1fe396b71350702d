/*
 * Publishes preference helpers under the ApplicationContext qualifier. Each provider returns the
 * instance Dagger passes in, so the unqualified type must be resolvable elsewhere in the graph.
 */
package com.torrotec.auction.app.di.module

import com.torrotec.auction.app.di.qualifier.ApplicationContext
import com.torrotec.auction.data.AppPreferenceHelper
import com.torrotec.auction.data.BadgeCountNotificationHelper
import com.torrotec.auction.data.PreferenceHelper

import dagger.Module
import dagger.Provides

@Module
class PreferenceModule {

    /**
     * Binds the PreferenceHelper type to AppPreferenceHelper.
     */
    @Provides
    @ApplicationContext
    fun providePreferenceHelper(preferenceHelper: AppPreferenceHelper): PreferenceHelper {
        return preferenceHelper
    }

    @Provides
    @ApplicationContext
    fun provideBadgeCountNotificationHelper(preference: BadgeCountNotificationHelper): BadgeCountNotificationHelper {
        return preference
    }

}
