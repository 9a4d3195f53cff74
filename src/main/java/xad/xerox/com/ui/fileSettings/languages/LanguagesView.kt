/*
 * Lets the languages presenter ask the screen to redraw its list.
 */
package xad.xerox.com.ui.fileSettings.languages

interface LanguagesView
{
	fun onUpdateRecyclerView()
}
