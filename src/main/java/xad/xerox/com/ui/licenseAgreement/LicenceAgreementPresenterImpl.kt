/*
 * Coordinates the licence screen. It loads the agreement for the current locale through the model,
 * shows progress while it loads, and then shows the text or an error through the view.
 */
package xad.xerox.com.ui.licenseAgreement

import androidx.lifecycle.LiveData
import javax.inject.Inject
import xad.xerox.com.helper.Constants

/**
 * @description : Licence Agreement presenter. For communication with licence agreement model.
 *
 */
class LicenceAgreementPresenterImpl @Inject constructor(
    val licenceAgreementView: LicenceAgreementView,
    val licenceAgreementModel: LicenceAgreementModel
) : LicenceAgreementModel.LicenceAgreementCallback, LicenceAgreementPresenter {
    /**
     * Registering here sets the model callback as soon as the presenter is injected, before the
     * fragment calls anything.
     */
    init {
        licenceAgreementModel.onAddCallback(this)
    }

    /**
     * The locale is read once at construction, so a later change to Constants.currentLocale does
     * not reach this presenter.
     */
    var currentLocale: String = Constants.currentLocale

    override fun onAgreementLoaded(liveData: LiveData<Pair<String, String>>) {
        licenceAgreementView.onObserveAgreement(liveData)
    }

    override fun onAgreementObserved(locale: String, agreement: String) {
        // English pairs are always accepted. For example, with currentLocale "de", ("de", text)
        // and ("en", text) are both shown, but ("fr", text) is skipped.
        if (currentLocale == locale || locale == "en") {
            licenceAgreementView.onHideProgress()
            licenceAgreementView.onShowContent(agreement)
        }
    }

    override fun onDestroy() {
        licenceAgreementModel.onDestroy()
    }

    override fun onError(error: Int) {
        licenceAgreementView.onHideProgress()
        licenceAgreementView.onShowError(error)
    }

    override fun onLoadAgreement() {
        licenceAgreementView.onHideContent()
        licenceAgreementView.onShowProgress()
        licenceAgreementModel.onLoadAgreement(currentLocale)
    }

    override fun onRequestLiveData() {
        licenceAgreementModel.onRequestLiveData()
    }
}
