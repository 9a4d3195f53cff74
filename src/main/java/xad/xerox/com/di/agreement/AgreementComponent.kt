/*
 * Fragment-level graph for AgreementFragment, built on MainComponent, with AgreementModule
 * supplying the view, model, presenter and storage API.
 */
package xad.xerox.com.di.agreement

import dagger.Component

import xad.xerox.com.di.MainComponent
import xad.xerox.com.ui.agreement.AgreementFragment

@Agreement
@Component(modules = [AgreementModule::class], dependencies = [MainComponent::class]
)
interface AgreementComponent {
    fun inject(fragment: AgreementFragment)
}
