/*
 * Screen operations the agreement presenter drives: content, progress, errors and the user's
 * choice.
 */
package xad.xerox.com.ui.agreement

interface AgreementView {

    fun onShowContent(agreement: String)

    fun onUserDeclined()

    fun onUserAgreed()

    fun onShowProgress()

    fun onHideContent()

    fun onHideProgress()

    fun onShowError(error: Int)

}
