/*
 * Scope tying each SplashModule binding to one SplashComponent instance.
 */
package xad.xerox.com.di.splash

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class Splash
