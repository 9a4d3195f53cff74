/*
 * Scope annotation tying language-list bindings to one LanguagesComponent instance.
 */
package xad.xerox.com.di.fileSettings.languages

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class Languages
