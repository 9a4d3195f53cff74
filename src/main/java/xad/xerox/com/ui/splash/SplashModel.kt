/*
 * Contract for the splash screen's data check: after a callback is added, a check reports
 * authentication and agreement state, or an error.
 */
package xad.xerox.com.ui.splash

interface SplashModel {

    fun addCallback(splashCallback: SplashCallback)

    fun onCheckIfUserAuthenticated()

    fun onDestroy()

    //==============================================================================================
    //Callbacks
    //==============================================================================================

    interface SplashCallback {

        fun onUserAuthenticatedCallback(isUserAuthenticated: Boolean, hasUserSeenAgreement: Boolean)

        fun onError(error: String)
    }
}
