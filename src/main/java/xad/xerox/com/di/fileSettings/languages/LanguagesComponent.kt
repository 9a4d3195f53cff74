/*
 * Dagger component injecting LanguagesFragment, with SharedPreferences taken from MainComponent's
 * exposed bindings.
 */
package xad.xerox.com.di.fileSettings.languages

import dagger.Component
import xad.xerox.com.di.MainComponent
import xad.xerox.com.ui.fileSettings.languages.LanguagesFragment

@Languages
@Component(modules = [LanguagesModule::class], dependencies = [MainComponent::class])
interface LanguagesComponent {
    fun inject(languagesFragment: LanguagesFragment)
}
