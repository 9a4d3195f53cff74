/*
 * Actions the file settings screen sends to its presenter.
 */
package xad.xerox.com.ui.fileSettings

interface FileSettingsPresenter
{
	fun onChosenDocumentPathCallback(path: String)
	fun onCheckCurrentlyChosenLanguage()
	fun onUploadDocumentToApi()
	fun onOpenLanguagesFragment()
}
