/*
 * Stores the chosen language id in shared preferences under CHOSEN_LANGUAGE_INT, the same key the
 * file settings model reads. Both saves and lookups report the value through the registered
 * callback.
 */
package xad.xerox.com.ui.fileSettings.languages

import android.content.SharedPreferences
import javax.inject.Inject
import xad.xerox.com.R

class LanguagesModelImpl
@Inject constructor(val sharedPreferences: SharedPreferences) : LanguagesModel
{
	lateinit var languagesCallback: LanguagesModel.LanguagesCallback
	override fun onAddCallback(languagesCallback: LanguagesModel.LanguagesCallback) { this.languagesCallback = languagesCallback }

	override fun onCheckCurrentlyChosenLanguage() { languagesCallback.onLanguageChosen(sharedPreferences.getInt("CHOSEN_LANGUAGE_INT", R.string.english_label)) }
	override fun onLanguageChosen(language: Int)
	{
		// apply() writes in the background, but the callback runs at once, so the UI updates
		// without waiting for the write.
		sharedPreferences.edit().putInt("CHOSEN_LANGUAGE_INT", language).apply()
		languagesCallback.onLanguageChosen(language)
	}
}
