/*
 * Actions the splash view asks of its presenter: run the authentication check and clean up.
 */
package xad.xerox.com.ui.splash

interface SplashPresenter {

    fun onCheckIfUserAuthenticated()

    fun onDestroy()
}
