/*
 * Runtime-retained scope annotation tying PlayService objects to one PlayServiceComponent
 * instance.
 */
package xad.xerox.com.di.services

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PlayService
