/*
 * Dagger component injecting FileSettingsFragment; MainViewModel and SharedPreferences must be
 * exposed by MainComponent.
 */
package xad.xerox.com.di.fileSettings

import dagger.Component
import xad.xerox.com.di.MainComponent
import xad.xerox.com.ui.fileSettings.FileSettingsFragment

@FileSettings
@Component(modules = [FileSettingsModule::class], dependencies = [MainComponent::class])
interface FileSettingsComponent {
    fun inject(fileSettingsFragment: FileSettingsFragment)
}
