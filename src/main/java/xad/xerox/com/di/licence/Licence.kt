/*
 * Runtime-retained scope annotation tying licence-screen objects to one LicenceComponent instance.
 */
package xad.xerox.com.di.licence

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class Licence
