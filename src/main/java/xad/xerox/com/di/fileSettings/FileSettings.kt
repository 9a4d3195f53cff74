/*
 * Scope annotation tying file-settings bindings to one FileSettingsComponent instance.
 */
package xad.xerox.com.di.fileSettings

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FileSettings
