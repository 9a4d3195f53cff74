/*
 * Dagger component for the login screen that combines MainComponent's exposed bindings with
 * LoginModule to inject LoginFragment.
 */
package xad.xerox.com.di.login

import dagger.Component
import xad.xerox.com.di.MainComponent
import xad.xerox.com.ui.login.LoginFragment

@Login
@Component(dependencies = [MainComponent::class], modules = [LoginModule::class])
interface LoginComponent {

    fun inject(loginFragment: LoginFragment)
}
