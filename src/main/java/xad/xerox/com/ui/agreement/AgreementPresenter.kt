/*
 * Presenter contract for the agreement screen: clicks, loading, current text and teardown.
 */
package xad.xerox.com.ui.agreement

interface AgreementPresenter {

    fun onDisagreeBtnClick()

    fun onAgreeBtnClick()

    fun onLoadAgreement(locale: String)

    fun onAgreementLoaded(agreement:String)

    fun onGetCurrentAgreement():String

    fun onDestroy()
}
