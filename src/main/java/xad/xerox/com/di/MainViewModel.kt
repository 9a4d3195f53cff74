/*
 * Dagger scope for MainViewModelComponent. It shares its simple name with the helper ViewModel
 * class, so other files use fully qualified names.
 */
package xad.xerox.com.di

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MainViewModel
