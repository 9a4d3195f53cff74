/*
 * Wires the file-settings screen. The view passed in from outside and a model built from
 * MainViewModel and SharedPreferences are combined into a presenter. Every binding is scoped, so
 * one component holds a single presenter and a single model.
 */
package xad.xerox.com.di.fileSettings

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import xad.xerox.com.helper.viewModel.MainViewModel
import xad.xerox.com.ui.fileSettings.FileSettingsModel
import xad.xerox.com.ui.fileSettings.FileSettingsModelImpl
import xad.xerox.com.ui.fileSettings.FileSettingsPresenter
import xad.xerox.com.ui.fileSettings.FileSettingsPresenterImpl
import xad.xerox.com.ui.fileSettings.FileSettingsView

@Module
class FileSettingsModule constructor(val fileSettingsView: FileSettingsView) {

    @Provides
    @FileSettings
    fun providesView(): FileSettingsView = fileSettingsView

    @Provides
    @FileSettings
    fun providesPresenter(fileSettingsView: FileSettingsView, fileSettingsModel: FileSettingsModel): FileSettingsPresenter =
            FileSettingsPresenterImpl(fileSettingsView, fileSettingsModel)

    @Provides
    @FileSettings
    fun providesModel(mainViewModel: MainViewModel, sharedPreferences: SharedPreferences): FileSettingsModel =
            FileSettingsModelImpl(mainViewModel, sharedPreferences)


}
