/*
 * Dagger scope: @Agreement bindings exist once per AgreementComponent instance.
 */
package xad.xerox.com.di.agreement

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class Agreement
