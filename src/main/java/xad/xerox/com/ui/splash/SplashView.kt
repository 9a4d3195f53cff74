/*
 * Navigation and error targets the splash presenter drives after its authentication check.
 */
package xad.xerox.com.ui.splash

interface SplashView {
    fun openHomeFragment()
    fun onError(error: String)
    fun openAgreementFragment()
    fun openLoginFragment()
}
