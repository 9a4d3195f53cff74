/*
 * Dagger component for PlayService that depends on AppComponent rather than MainComponent.
 */
package xad.xerox.com.di.services

import dagger.Component
import xad.xerox.com.di.AppComponent

@PlayService
@Component(dependencies = [AppComponent::class], modules = [PlayServiceModule::class])
interface PlayServiceComponent {

    /**
     * Fully qualified because, in this package, the bare name PlayService refers to the scope
     * annotation.
     */
    fun inject(playService: xad.xerox.com.ui.services.PlayService)
}
