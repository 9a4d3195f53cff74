/*
 * Injects the helper MainViewModel, taking SharedPreferences and the login API from
 * MainComponent's exposed provisions.
 */
package xad.xerox.com.di

import dagger.Component

@MainViewModel
@Component(modules = [MainViewModelModule::class], dependencies = [MainComponent::class])
interface MainViewModelComponent {
    fun inject(mainViewModel: xad.xerox.com.helper.viewModel.MainViewModel)
}
