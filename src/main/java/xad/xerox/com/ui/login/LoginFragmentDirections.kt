/*
 * Supplies the navigation actions from the login screen to the licence agreement, registration and
 * documents screens, each as a NavDirections with no arguments, built from its action id.
 */
package xad.xerox.com.ui.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import xad.xerox.com.R

/**
 * Only the companion's factory methods are meant to be used, because the private constructor
 * blocks instances.
 */
class LoginFragmentDirections private constructor() {
    companion object {
        fun actionLoginFragmentToLicenceAgreementFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_loginFragment_to_licenceAgreementFragment)

        fun actionLoginFragmentToRegisterFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_loginFragment_to_registerFragment)

        fun actionLoginFragmentToDocumentsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_loginFragment_to_documentsFragment)
    }
}
