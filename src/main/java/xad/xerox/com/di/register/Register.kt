/*
 * Runtime-retained scope annotation tying registration objects to one RegisterComponent instance.
 */
package xad.xerox.com.di.register

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class Register
