/*
 * The screen operations the presenter calls on the licence fragment: progress, content, errors and
 * observing the agreement data.
 */
package xad.xerox.com.ui.licenseAgreement

import androidx.lifecycle.LiveData

interface LicenceAgreementView {
    fun onHideContent()
    fun onHideProgress()
    fun onObserveAgreement(liveData: LiveData<Pair<String, String>>)
    fun onShowContent(agreement: String)
    fun onShowError(error: Int)
    fun onShowProgress()
}
