/*
 * Contract for the languages list: it handles loading, selection, row count and binding each row.
 */
package xad.xerox.com.ui.fileSettings.languages

interface LanguagesPresenter
{
	fun onRequestCurrentLanguage()
	fun onLanguageItemClick(position: Int)
	fun onSetUpLanguagesList(languagesMap: HashMap<Int, String>)

	fun onGetLanguagesSize(): Int
	fun onBindLanguageItemAtPos(viewHolder: RecyclerLanguagesAdapter.LanguageViewHolder, position: Int)

}
