/*
 * The contract between the licence presenter and the data side. The model loads the agreement for
 * a locale and reports a LiveData of (locale, text) pairs or an error resource id.
 */
package xad.xerox.com.ui.licenseAgreement

import androidx.lifecycle.LiveData

interface LicenceAgreementModel {
    fun onAddCallback(agreementCallback: LicenceAgreementCallback)
    fun onDestroy()
    fun onLoadAgreement(locale: String)
    fun onRequestLiveData()

    interface LicenceAgreementCallback {
        fun onAgreementLoaded(liveData: LiveData<Pair<String, String>>)
        fun onError(error: Int)
    }

    interface LicenceAgreementModelCallback {
        fun onAgreementLoaded(liveData: LiveData<Pair<String, String>>)
        fun onError(error: Int)
    }
}
