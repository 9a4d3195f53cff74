/*
 * Supplies the licence screen's view, presenter and model to LicenceComponent. The view passed in
 * at construction is handed back as a binding. Dagger then feeds it, together with a model built
 * from MainViewModel, into a single presenter.
 */
package xad.xerox.com.di.licence

import dagger.Module
import dagger.Provides
import xad.xerox.com.helper.viewModel.MainViewModel
import xad.xerox.com.ui.licenseAgreement.LicenceAgreementModel
import xad.xerox.com.ui.licenseAgreement.LicenceAgreementModelImpl
import xad.xerox.com.ui.licenseAgreement.LicenceAgreementPresenter
import xad.xerox.com.ui.licenseAgreement.LicenceAgreementPresenterImpl
import xad.xerox.com.ui.licenseAgreement.LicenceAgreementView

@Module
class LicenceModule(val licenceAgreementView: LicenceAgreementView) {

    /**
     * Returns the constructor's view so Dagger can pass it into providesPresenter as an argument.
     */
    @Provides
    @Licence
    fun providesView(): LicenceAgreementView {
        return licenceAgreementView
    }

    @Provides
    @Licence
    fun providesPresenter(
        licenceAgreementView: LicenceAgreementView,
        licenceAgreementModel: LicenceAgreementModel
    ): LicenceAgreementPresenter {
        return LicenceAgreementPresenterImpl(licenceAgreementView, licenceAgreementModel)
    }

    @Provides
    @Licence
    fun providesModel(mainViewModel: MainViewModel): LicenceAgreementModel {
        return LicenceAgreementModelImpl(mainViewModel)
    }

}
