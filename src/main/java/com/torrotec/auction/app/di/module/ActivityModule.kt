/*
 * Supplies activity-lifetime objects to a Dagger graph, all built from the activity passed to the
 * constructor. Every provider is @PerActivity, so a component with that scope creates each object
 * once and reuses it. The activity is offered both as an AppCompatActivity and as a qualified
 * Context, and the progress dialog takes that AppCompatActivity back out of the graph.
 */
package com.torrotec.auction.app.di.module

import android.content.Context
import android.support.v7.app.AppCompatActivity

import com.torrotec.auction.app.di.qualifier.ActivityContext
import com.torrotec.auction.app.di.scope.PerActivity
import com.torrotec.auction.ui.wingTopup.mvp.WingInteractor
import com.torrotec.auction.util.ui.component.event.ImplicitIntentHelper
import com.torrotec.auction.util.ui.dialog.ProgressBarDialog

import dagger.Module
import dagger.Provides

@Module
class ActivityModule(val appCompatActivity: AppCompatActivity) {

    /**
     * The ActivityContext qualifier keeps this Context apart from the ApplicationContext-tagged
     * binding.
     */
    @PerActivity
    @Provides
    @ActivityContext
    fun provideContextActivity(): Context {
        return appCompatActivity
    }

    @PerActivity
    @Provides
    fun provideActivity(): AppCompatActivity {
        return this.appCompatActivity
    }

    @PerActivity
    @Provides
    fun provideProgressStatusBar(appCompatActivity: AppCompatActivity): ProgressBarDialog {
        return ProgressBarDialog(appCompatActivity)
    }

    @PerActivity
    @Provides
    fun provideWingInteractor(): WingInteractor {
        return WingInteractor()
    }

    @PerActivity
    @Provides
    fun provideImplicitIntentHelper(): ImplicitIntentHelper {
        return ImplicitIntentHelper()
    }
}
