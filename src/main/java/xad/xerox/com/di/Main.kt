/*
 * Dagger scope: bindings marked @Main are created once per MainComponent instance.
 */
package xad.xerox.com.di

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class Main
