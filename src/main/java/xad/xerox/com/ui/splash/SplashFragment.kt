/*
 * Shows the splash screen, which decides where the app goes first. On creation it builds its
 * dependency graph, then asks the presenter whether the user is authenticated; the presenter
 * replies by calling one of the view methods, which shows an error or navigates to the agreement,
 * documents or login screen. Each navigation pops the splash entry off the back stack.
 */
package xad.xerox.com.ui.splash

import android.os.Bundle
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import javax.inject.Inject

import xad.xerox.com.R
import xad.xerox.com.di.splash.DaggerSplashComponent
import xad.xerox.com.di.splash.SplashComponent
import xad.xerox.com.di.splash.SplashModule
import xad.xerox.com.ui.activity.MainActivity

class SplashFragment : Fragment(), SplashView {

    // Injection
    lateinit var splashComponent: SplashComponent

    @Inject
    lateinit var splashPresenter: SplashPresenter

    //==============================================================================================
    //Lifecycle
    //==============================================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built from the activity's shared component, so MainActivity.mainComponent must be set
        // before this fragment is created; the module receives this fragment as the view.
        splashComponent = DaggerSplashComponent.builder()
            .mainComponent(MainActivity.mainComponent)
            .splashModule(SplashModule(this))
            .build()
        // Injection has to finish before the presenter is used on the next line.
        splashComponent.inject(this)

        splashPresenter.onCheckIfUserAuthenticated()
    }

    override fun onDestroy() {
        super.onDestroy()
        splashPresenter.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.hideActionBar()
    }

    //==============================================================================================
    //View
    //==============================================================================================

    override fun onError(error: String) {
        Toast.makeText(context, error, Toast.LENGTH_LONG).show()
    }

    override fun openAgreementFragment() {
        // Popping splashFragment inclusively removes it from the back stack, so Back from the next
        // screen does not return here.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.splashFragment, true)
            .build()
        findNavController().navigate(R.id.action_splashFragment_to_agreementFragment, null, navOptions)
    }

    override fun openHomeFragment() {
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.splashFragment, true)
            .build()
        findNavController().navigate(R.id.action_splashFragment_to_documentsFragment, null, navOptions)
    }

    override fun openLoginFragment() {
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.splashFragment, true)
            .build()
        findNavController().navigate(R.id.action_splashFragment_to_loginFragment, null, navOptions)
    }
}
