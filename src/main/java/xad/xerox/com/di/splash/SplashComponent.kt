/*
 * Injects SplashFragment from SplashModule plus MainComponent's bindings, which supply the
 * SharedPreferences the model needs.
 */
package xad.xerox.com.di.splash

import dagger.Component
import xad.xerox.com.di.MainComponent
import xad.xerox.com.ui.splash.SplashFragment

@Splash
@Component(dependencies = [MainComponent::class], modules = [SplashModule::class])
interface SplashComponent {

    fun inject(fragment: SplashFragment)
}
