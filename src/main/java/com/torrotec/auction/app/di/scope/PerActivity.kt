/*
 * Dagger scope: a component carrying it creates each scoped binding once per component instance.
 */
package com.torrotec.auction.app.di.scope

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Scope
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class PerActivity
