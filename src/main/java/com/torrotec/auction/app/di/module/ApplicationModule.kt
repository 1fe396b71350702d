/*
 * Exposes the Application given to the constructor as two singleton bindings: a plain Application
 * and a Context tagged ApplicationContext, kept apart from other Context bindings.
 */
package com.torrotec.auction.app.di.module

import android.app.Application
import android.content.Context

import com.torrotec.auction.app.di.qualifier.ApplicationContext

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class ApplicationModule(val application: Application) {

    @Provides
    @ApplicationContext
    @Singleton
    fun provideContextApp(): Context {
        return application
    }

    @Provides
    @Singleton
    fun provideApplication(): Application {
        return application
    }

}
