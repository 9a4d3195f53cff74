package xad.xerox.com.ui.agreement

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import xad.xerox.com.R

/**
 * Supplies the agreement-to-login navigation action as NavDirections with no arguments; the
 * private constructor leaves only the companion factory.
 */
class AgreementFragmentDirections private constructor() {
    companion object {
        fun actionAgreementFragmentToLoginFragment() : NavDirections{
            return ActionOnlyNavDirections(R.id.action_agreementFragment_to_loginFragment)
        }
    }
}
