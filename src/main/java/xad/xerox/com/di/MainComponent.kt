/*
 * Activity-level graph layered on AppComponent: it injects MainActivity and re-exposes the login
 * API, Application, SharedPreferences and view model so components depending on it can inject
 * them.
 */
package xad.xerox.com.di

import android.app.Application
import android.content.SharedPreferences

import dagger.Component

import xad.xerox.com.helper.XeroxApiLogin
import xad.xerox.com.ui.activity.MainActivity

@Main
@Component(modules = [MainModule::class], dependencies = [AppComponent::class])
interface MainComponent {
    fun inject(mainActivity: MainActivity)
    fun api(): XeroxApiLogin
    fun application(): Application
    fun sharedPreferences(): SharedPreferences
    fun mainViewModel(): xad.xerox.com.helper.viewModel.MainViewModel
}
