/*
 * Model for the file settings screen: it reads the saved language from shared preferences and
 * passes it back through the registered callback, and hands a document path to the main view
 * model's presenter for upload.
 */
package xad.xerox.com.ui.fileSettings

import android.content.SharedPreferences
import javax.inject.Inject
import xad.xerox.com.R
import xad.xerox.com.helper.viewModel.MainViewModel

class FileSettingsModelImpl
@Inject constructor(val mainViewModel: MainViewModel, val sharedPreferences: SharedPreferences) : FileSettingsModel
{
	// Must be set through addCallback before onCheckCurrentLanguage runs, or the lateinit access
	// throws.
	lateinit var fileCallback: FileSettingsModel.FileModelCallback
	override fun addCallback(fileModelCallback: FileSettingsModel.FileModelCallback) { fileCallback = fileModelCallback }

	// With nothing saved, the default is the english_label string resource id, so language values
	// are string resource ids.
	override fun onCheckCurrentLanguage() { fileCallback.onChosenLanguageCallback(sharedPreferences.getInt("CHOSEN_LANGUAGE_INT", R.string.english_label)) }
	override fun uploadFileToApi(path: String) { mainViewModel.mainViewModelPresenter.onUploadFileToApi(path) }
}
