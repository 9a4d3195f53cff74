/*
 * Dagger component that injects DocumentsFragment; MainViewModel and SharedPreferences must be
 * exposed by MainComponent, since DocumentsModule does not provide them.
 */
package xad.xerox.com.di.documents

import dagger.Component
import xad.xerox.com.di.MainComponent
import xad.xerox.com.ui.docs.DocumentsFragment

@Documents
@Component(modules = [DocumentsModule::class], dependencies = [MainComponent::class])
interface DocumentsComponent {
    fun inject(documentsFragment: DocumentsFragment)
}
