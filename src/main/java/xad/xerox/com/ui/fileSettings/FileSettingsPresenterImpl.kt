/*
 * Presenter for file settings: it forwards view requests to the model and turns the model's
 * language callback into view updates. It also keeps the chosen document path so a later upload
 * request can send it.
 */
package xad.xerox.com.ui.fileSettings

import javax.inject.Inject
import xad.xerox.com.helper.Constants

class FileSettingsPresenterImpl
@Inject constructor(val fileView: FileSettingsView, val fileModel: FileSettingsModel) : FileSettingsModel.FileModelCallback, FileSettingsPresenter
{
	// Registers itself with the model on construction, so model callbacks reach this presenter
	// without any further setup.
	init { fileModel.addCallback(this) }
	var chosenDocumentPath = ""

	override fun onCheckCurrentlyChosenLanguage() { fileModel.onCheckCurrentLanguage() }
	override fun onUploadDocumentToApi() { fileModel.uploadFileToApi(chosenDocumentPath) }
	override fun onOpenLanguagesFragment() { fileView.onOpenLanguagesFragment() }

	override fun onChosenDocumentPathCallback(path: String)
	{
		chosenDocumentPath = path
		// The view gets only a display name, the file name from Constants with ".pdf" added, while
		// the full path is kept for upload.
		fileView.onChosenDocumentCallback(Constants.getFileNameFromPath(path) + ".pdf")
	}
	override fun onChosenLanguageCallback(language: Int) { fileView.onLanguageCallback(language) }
}
