/*
 * Dagger component for the registration screen that combines MainComponent's exposed bindings with
 * RegisterModule to inject RegisterFragment.
 */
package xad.xerox.com.di.register

import dagger.Component
import xad.xerox.com.di.MainComponent
import xad.xerox.com.ui.register.RegisterFragment

@Register
@Component(dependencies = [MainComponent::class], modules = [RegisterModule::class])
interface RegisterComponent {

    fun inject(registerFragment: RegisterFragment)
}
