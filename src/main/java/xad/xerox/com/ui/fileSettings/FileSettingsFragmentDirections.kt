/*
 * Gives the navigation action from file settings to the languages screen as a NavDirections with
 * no arguments; the class itself cannot be instantiated.
 */
package xad.xerox.com.ui.fileSettings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import xad.xerox.com.R

class FileSettingsFragmentDirections private constructor() {
    companion object {
        /** @suppress */
        fun actionFileSettingsFragmentToLanguagesFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_fileSettingsFragment_to_languagesFragment)
    }

}
