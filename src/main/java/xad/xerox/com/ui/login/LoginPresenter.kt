/*
 * Lists the actions the login view forwards to its presenter, from signing in to keyboard handling
 * and navigation.
 */
package xad.xerox.com.ui.login

interface LoginPresenter {
    fun onDestroy()

    fun onLoginUser(username: String, password: String)

    fun onHideKeyboard()
    fun onOpenHomeFragment()
    fun onOpenLicenceAgreementFragment()
    fun storagePermissionStatus(isGranted: Boolean)
    fun onShowKeyboard()
    fun onOpenPrivacyPolicy()
}
