/*
 * Dagger component for the licence screen that combines MainComponent's exposed bindings with
 * LicenceModule to inject LicenceAgreementFragment.
 */
package xad.xerox.com.di.licence

import dagger.Component
import xad.xerox.com.di.MainComponent
import xad.xerox.com.ui.licenseAgreement.LicenceAgreementFragment

@Licence
@Component(dependencies = [MainComponent::class], modules = [LicenceModule::class])
interface LicenceComponent {

    fun inject(licenceAgreementFragment: LicenceAgreementFragment)
}
