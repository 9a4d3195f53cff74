/*
 * Mediates between the agreement view and model. It registers itself as the model's callback at
 * construction, and it switches the view to progress before forwarding a load. On a result or an
 * error it hides progress before showing the content or the error. Agree and disagree clicks go
 * straight to the view.
 */
package xad.xerox.com.ui.agreement

import javax.inject.Inject

class AgreementPresenterImpl @Inject constructor(
    val agreementView: AgreementView,
    val agreementModel: AgreementModel
) : AgreementModel.AgreementCallback, AgreementPresenter {

    init {
        agreementModel.onAddCallback(this)
    }

    override fun onDisagreeBtnClick() {
        agreementView.onUserDeclined()
    }

    override fun onAgreeBtnClick() {
        agreementView.onUserAgreed()
    }

    override fun onError(error: Int) {
        agreementView.onHideProgress()
        agreementView.onShowError(error)
    }

    override fun onLoadAgreement(locale: String) {
        agreementView.onHideContent()
        agreementView.onShowProgress()
        agreementModel.onLoadAgreement(locale)
    }

    override fun onAgreementLoaded(agreement: String) {
        currentAgreement= agreement
        agreementView.onHideProgress()
        agreementView.onShowContent(agreement)
    }

    override fun onGetCurrentAgreement() = currentAgreement

    override fun onDestroy() {
        agreementModel.onDestroy()
    }

    /**
     * Empty until the first successful load.
     */
    var currentAgreement="";

}
