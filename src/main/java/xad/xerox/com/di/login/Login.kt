/*
 * Runtime-retained scope annotation tying login objects to one LoginComponent instance.
 */
package xad.xerox.com.di.login

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class Login
