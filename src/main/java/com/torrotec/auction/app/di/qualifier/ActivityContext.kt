package com.torrotec.auction.app.di.qualifier

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Marks the per-activity context, as opposed to the application-wide one.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(
        AnnotationTarget.CLASS,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.CONSTRUCTOR,
        AnnotationTarget.VALUE_PARAMETER)
annotation class ActivityContext
