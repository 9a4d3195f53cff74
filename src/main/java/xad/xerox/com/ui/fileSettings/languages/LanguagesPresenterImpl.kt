/*
 * Holds the language map and the chosen id, and tells the view to refresh when the model reports a
 * language. The adapter gets row count and row content from here.
 */
package xad.xerox.com.ui.fileSettings.languages

import javax.inject.Inject

class LanguagesPresenterImpl
@Inject constructor(val languagesView: LanguagesView, val languagesModel: LanguagesModel) : LanguagesPresenter, LanguagesModel.LanguagesCallback
{
	var languages: HashMap<Int, String> = HashMap()
	// -1 leaves every radio button unchecked until the model reports the saved language.
	var chosenLanguage = -1
	init { languagesModel.onAddCallback(this) }

	override fun onRequestCurrentLanguage() { languagesModel.onCheckCurrentlyChosenLanguage() }
	override fun onLanguageItemClick(position: Int)
	{
		// Maps a row to a key by the map's iteration order; binding uses the same order, so a
		// click picks the shown row as long as the map is unchanged.
		val languageKey = languages.keys.toTypedArray()[position]
		languagesModel.onLanguageChosen(languageKey)
	}
	override fun onGetLanguagesSize() = languages.size
	override fun onBindLanguageItemAtPos(viewHolder: RecyclerLanguagesAdapter.LanguageViewHolder, position: Int)
	{
		val languageKey = languages.keys.toTypedArray()[position]
		// The key is a string resource id, used to look up the displayed name; the map's values
		// are not read here.
		viewHolder.binder.languageItemName.text = viewHolder.binder.languageItemName.resources.getString(languageKey)
		viewHolder.binder.languageItemRadioBtn.isChecked = languageKey == chosenLanguage
	}

	override fun onSetUpLanguagesList(languagesMap: HashMap<Int, String>) { languages = languagesMap }
	override fun onLanguageChosen(language: Int)
	{
		chosenLanguage = language
		languagesView.onUpdateRecyclerView()
	}
}
