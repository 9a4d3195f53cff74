/*
 * Provides typed navigation targets for the splash screen's three outgoing actions, each carrying
 * only an action id and no arguments; the private constructor leaves the companion factories as
 * the sole entry point.
 */
package xad.xerox.com.ui.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import xad.xerox.com.R

class SplashFragmentDirections private constructor() {
    companion object {
        fun actionSplashFragmentToAgreementFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_splashFragment_to_agreementFragment)
        fun actionSplashFragmentToDocumentsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_splashFragment_to_documentsFragment)
        fun actionSplashFragmentToLoginFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_splashFragment_to_loginFragment)
    }
}
