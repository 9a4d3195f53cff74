/*
 * Supplies the navigation actions that leave the register screen, one to the documents screen and
 * one to the login screen, neither carrying arguments.
 */
package xad.xerox.com.ui.register

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import xad.xerox.com.R

class RegisterFragmentDirections private constructor() {
    companion object {
        fun actionRegisterFragmentToDocumentsFragment() : NavDirections = ActionOnlyNavDirections(R.id.action_registerFragment_to_documentsFragment)

        fun actionRegisterFragmentToLoginFragment() : NavDirections = ActionOnlyNavDirections(R.id.action_registerFragment_to_loginFragment)
    }
}
