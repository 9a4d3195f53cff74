/*
 * Contract for saving and reading the chosen language, reporting results through a callback.
 */
package xad.xerox.com.ui.fileSettings.languages

interface LanguagesModel
{
	fun onLanguageChosen(language: Int)
	fun onAddCallback(languagesCallback: LanguagesCallback)
	fun onCheckCurrentlyChosenLanguage()

	interface LanguagesCallback { fun onLanguageChosen(language: Int) }
}
