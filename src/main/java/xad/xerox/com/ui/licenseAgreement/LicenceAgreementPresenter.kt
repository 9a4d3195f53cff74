/*
 * The actions the licence fragment asks of its presenter.
 */
package xad.xerox.com.ui.licenseAgreement

interface LicenceAgreementPresenter {
    fun onAgreementObserved(locale: String, agreement: String)
    fun onDestroy()
    fun onLoadAgreement()
    fun onRequestLiveData()
}
