/*
 * Builds navigation directions from the documents screen to the login, file settings, about,
 * privacy statement and licence agreement destinations. Only the file settings action carries an
 * argument, and the rest wrap just an action id. The private constructor leaves the companion
 * factories as the sole entry point.
 */
package xad.xerox.com.ui.docs

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import xad.xerox.com.R

class DocumentsFragmentDirections private constructor() {
  /**
   * A data class, so two directions with the same path compare equal.
   */
  private data class ActionDocumentsFragmentToFileSettingsFragment(
    public val filePath: String,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_documentsFragment_to_fileSettingsFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Stored under the key "file_path" in a fresh Bundle on every call.
        result.putString("file_path", this.filePath)
        return result
      }
  }

  public companion object {
    fun actionDocumentsFragmentToLoginFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_documentsFragment_to_loginFragment)

    fun actionDocumentsFragmentToFileSettingsFragment(filePath: String): NavDirections = ActionDocumentsFragmentToFileSettingsFragment(filePath)

    fun actionDocumentsFragmentToAboutFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_documentsFragment_to_aboutFragment)

    fun actionDocumentsFragmentToPrivacyStatementFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_documentsFragment_to_privacyStatementFragment)

    fun actionDocumentsFragmentToLicenceAgreementFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_documentsFragment_to_licenceAgreementFragment)
  }
}
