/*
 * Forwards licence agreement requests to the presenter held by MainViewModel and passes its
 * results back to the registered callback. The class acts as the model and also as
 * LicenceAgreementModelCallback, so the main view model calls it and it calls agreementCallback.
 * onAddCallback must run first, because the result methods use the lateinit callback.
 */
package xad.xerox.com.ui.licenseAgreement

import androidx.lifecycle.LiveData
import javax.inject.Inject
import xad.xerox.com.helper.viewModel.MainViewModel

/**
 * @description : Licence Agreement model. For communication with main view model.
 *
 */
class LicenceAgreementModelImpl @Inject constructor(val mainViewModel: MainViewModel) :
    LicenceAgreementModel, LicenceAgreementModel.LicenceAgreementModelCallback {
    lateinit var agreementCallback: LicenceAgreementModel.LicenceAgreementCallback

    override fun onAddCallback(agreementCallback: LicenceAgreementModel.LicenceAgreementCallback) {
        this.agreementCallback = agreementCallback
        // This object is registered with the main view model, not the presenter, so results pass
        // through here.
        mainViewModel.mainViewModelPresenter.onRegisterLicenceAgreementCallback(this)
    }

    override fun onAgreementLoaded(liveData: LiveData<Pair<String, String>>) {
        agreementCallback.onAgreementLoaded(liveData)
    }

    override fun onDestroy() {
        mainViewModel.mainViewModelPresenter.onUnregisterLicenceAgreementCallback()
    }

    override fun onError(error: Int) {
        agreementCallback.onError(error)
    }

    override fun onLoadAgreement(locale: String) {
        mainViewModel.mainViewModelPresenter.onLoadAgreement(locale)
    }

    override fun onRequestLiveData() {
        mainViewModel.mainViewModelPresenter.onLicenceLiveDataRequested()
    }
}
