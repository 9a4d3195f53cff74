/*
 * Defines how the agreement presenter talks to its data source: it registers a callback, asks for
 * the agreement text for a given locale, and releases the model on destroy. Results come back
 * through the nested callback, either as the agreement text or as an Int error code.
 */
package xad.xerox.com.ui.agreement

interface AgreementModel {

    //---------------------------------------------------------------------------------------------//
    fun onAddCallback(agreementCallback: AgreementCallback)
    //---------------------------------------------------------------------------------------------//
    fun onDestroy()
    //---------------------------------------------------------------------------------------------//
    fun onLoadAgreement(locale : String)
    //---------------------------------------------------------------------------------------------//

    interface AgreementCallback {
        //---------------------------------------------------------------------------------------------//
        fun onAgreementLoaded(agreement : String)
        //---------------------------------------------------------------------------------------------//
        fun onError(error : Int)
        //---------------------------------------------------------------------------------------------//
    }
}
