/*
 * Builds a per-instance Dagger component in init from the activity's shared component plus a
 * module holding this view model, injects the presenter through it, and hands the clearing event
 * on to that presenter when the view model is cleared.
 */
package xad.xerox.com.helper.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import javax.inject.Inject
import xad.xerox.com.di.DaggerMainViewModelComponent
import xad.xerox.com.di.MainViewModelComponent
import xad.xerox.com.di.MainViewModelModule
import xad.xerox.com.ui.activity.MainActivity

class MainViewModel(application: Application) : AndroidViewModel(application),
    MainView {

    @Inject
    lateinit var mainViewModelPresenter: MainViewModelPresenter

    var mainViewModelComponent:MainViewModelComponent
    init {
        // MainActivity.mainComponent is read here, so it must already be set before this view
        // model is constructed.
        val component = DaggerMainViewModelComponent.builder()
            .mainComponent(MainActivity.mainComponent)
            .mainViewModelModule(MainViewModelModule(this)).build()

       mainViewModelComponent = component
        component.inject(this)
    }


    override fun onCleared() {
        super.onCleared()
        // The presenter is lateinit and only filled by the injection in init.
        mainViewModelPresenter.onCleared()
    }

}
