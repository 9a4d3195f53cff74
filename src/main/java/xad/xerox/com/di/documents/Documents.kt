/*
 * Scope annotation binding documents objects to one DocumentsComponent's lifetime.
 */
package xad.xerox.com.di.documents

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class Documents
