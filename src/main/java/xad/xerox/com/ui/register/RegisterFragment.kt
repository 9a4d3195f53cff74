/*
 * Screen for creating an account, acting as the view side of a presenter pair. onCreate builds a
 * Dagger component from the activity's main component and a module that holds this fragment, then
 * injects registerPresenter. This makes the presenter available before onCreateView wires the
 * enter button to it. The presenter then drives the UI through the RegisterView methods: progress,
 * button visibility, toasts and navigation. onDestroy passes the destruction on to the presenter.
 */
package xad.xerox.com.ui.register

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import xad.xerox.com.R
import xad.xerox.com.databinding.FragmentRegisterBinding
import xad.xerox.com.di.register.DaggerRegisterComponent
import xad.xerox.com.di.register.RegisterComponent
import xad.xerox.com.di.register.RegisterModule
import xad.xerox.com.ui.activity.MainActivity

class RegisterFragment : Fragment(), RegisterView {

    lateinit var binder: FragmentRegisterBinding
    @Inject
    lateinit var registerPresenter: RegisterPresenter
    lateinit var registerComponent: RegisterComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MainActivity.mainComponent must already exist when this fragment is created, because the
        // component is built from it.
        registerComponent = DaggerRegisterComponent.builder().mainComponent(MainActivity.mainComponent).registerModule(RegisterModule(this)).build()
        registerComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binder = DataBindingUtil.inflate(inflater, R.layout.fragment_register, container, false)
        // The fields are read when the button is clicked and passed in the order username,
        // password, confirm password, email.
        binder.registerEnterBtn.setOnClickListener { registerPresenter.onRegisterUser(binder.registerUsernameEditText.text.toString(), binder.registerPassword.text.toString(), binder.registerConfirmPassword.text.toString(), binder.registerEmailEditText.text.toString()) }
        // Tints the progress spinner white. context!! relies on the fragment being attached, which
        // is the case during onCreateView.
        binder.registerProgressBar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(context!!, R.color.colorWhite), PorterDuff.Mode.SRC_IN)
        return binder.root
    }

    override fun onUserSignedIn() {
        // Popping up to and including registerFragment removes it from the back stack, so pressing
        // Back on the documents screen does not return to registration.
        val options= NavOptions.Builder().setPopUpTo(R.id.registerFragment, true).build()
        findNavController().navigate(R.id.action_registerFragment_to_documentsFragment,null,options)
    }

    override fun onUserRegistered() {
        // Goes back one screen, the same as pressing Back.
        activity?.onBackPressed()
    }

    override fun onShowError(error: Int) {
        if (error == R.string.textFieldLength)
            // The "%@" placeholder in this message is filled with 4, as on the login screen.
            Toast.makeText(context, resources.getString(error).replace("%@", "4"), Toast.LENGTH_LONG).show()
        else Toast.makeText(context, resources.getString(error), Toast.LENGTH_LONG).show()
    }

    override fun onShowError(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    override fun onHideKeyboard() {
        // Skips the work after the fragment is detached, when context is null and the !! below
        // would throw.
        if (context != null && isAdded) {
            val inputMethodManager: InputMethodManager = this.context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The window token comes from whichever field has focus; if no field has focus, the
            // username field's token is used.
            inputMethodManager.hideSoftInputFromWindow(if (binder.registerUsernameEditText.isFocused) binder.registerUsernameEditText.windowToken
            else if (binder.registerEmailEditText.isFocused) binder.registerEmailEditText.windowToken
            else if (binder.registerPassword.isFocused) binder.registerPassword.windowToken
            else if (binder.registerConfirmPassword.isFocused) binder.registerConfirmPassword.windowToken
            else binder.registerUsernameEditText.windowToken, 0)
        }
    }

    override fun showProgress() {
        binder.registerProgressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binder.registerProgressBar.visibility = View.GONE
    }

    override fun showRegisterBtn() {
        binder.registerEnterBtn.visibility = View.VISIBLE
    }

    override fun hideRegisterBtn() {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift while
        // the progress is shown.
        binder.registerEnterBtn.visibility = View.INVISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        registerPresenter.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // This screen turns on the up arrow but hides the action bar; PrivacyStatementFragment
        // shows the bar again in its own onResume.
        activity?.let {
            (it as? MainActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            (it as? MainActivity)?.hideActionBar()
        }
    }
}
