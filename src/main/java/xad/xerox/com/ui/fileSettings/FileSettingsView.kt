/*
 * Screen callbacks the file settings presenter uses to update the UI.
 */
package xad.xerox.com.ui.fileSettings

interface FileSettingsView
{
	fun onOpenLanguagesFragment()
	fun onLanguageCallback(language: Int)
	fun onChosenDocumentCallback(documentName: String)
}
