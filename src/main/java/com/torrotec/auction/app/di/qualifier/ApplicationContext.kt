/*
 * Qualifier that keeps application-wide bindings apart from others of the same type. Runtime
 * retention keeps it visible to reflection.
 */
package com.torrotec.auction.app.di.qualifier

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(
        AnnotationTarget.CLASS,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.CONSTRUCTOR,
        AnnotationTarget.VALUE_PARAMETER)
annotation class ApplicationContext
