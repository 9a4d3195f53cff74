/*
 * Login screen that hands user actions to an injected LoginPresenter and exposes LoginView methods
 * that change widgets, show toasts, move the keyboard, navigate or request permissions. onCreate
 * must run first: it builds the Dagger component from MainActivity.mainComponent and injects the
 * presenter that every click and lifecycle hook later uses. onCreateView then fills binder, which
 * all view methods read. The storage permission check and its result share request code 1111, and
 * both end in storagePermissionStatus on the presenter.
 */
package xad.xerox.com.ui.login

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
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
import xad.xerox.com.databinding.FragmentLoginBinding
import xad.xerox.com.di.login.DaggerLoginComponent
import xad.xerox.com.di.login.LoginComponent
import xad.xerox.com.di.login.LoginModule
import xad.xerox.com.helper.Constants
import xad.xerox.com.ui.activity.MainActivity

class LoginFragment : Fragment(), LoginView {

    /**
     * Set only in onCreateView, so any view method called before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binder: FragmentLoginBinding
    lateinit var loginComponent: LoginComponent
    /**
     * Filled by loginComponent.inject(this) in onCreate, which runs before onCreateView wires the
     * click listeners that call it.
     */
    @Inject
    lateinit var loginPresenter: LoginPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // LoginModule is given this fragment, so the graph can supply it wherever a LoginView is
        // injected.
        loginComponent = DaggerLoginComponent
                .builder()
                .mainComponent(MainActivity.mainComponent)
                .loginModule(LoginModule(this))
                .build()

        loginComponent.inject(this)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // attachToRoot is false because the fragment returns binder.root itself and the framework
        // attaches it.
        binder = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)
        binder.loginEnterBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Field text is read at tap time and passed as is, with no trimming or checks
                // here.
                loginPresenter.onLoginUser(binder.loginUsernameEditText.text.toString(), binder.loginPasswordEditText.text.toString())
            }
        })
        Constants.setUpTradeMark(binder.loginTitle)
        // Tints the indeterminate spinner white; context!! holds here because onCreateView runs
        // only while attached.
        binder.loginProgressBar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(context!!, R.color.colorWhite), PorterDuff.Mode.SRC_IN)
        binder.loginRegisterText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                findNavController().navigate(R.id.action_loginFragment_to_registerFragment)
            }
        })
        setUpTermsOfUse()
        return binder.root
    }

    /**
     * Puts the two link texts into the agreement template, then marks each with a ClickableSpan
     * over its first occurrence. For example, if the result is "Accept Terms and Privacy" and the
     * terms link text is "Terms", indexOf gives 7 and the end is 7 + 5 = 12, so characters 7 to 11
     * respond to taps.
     */
    private fun setUpTermsOfUse() {
        // "%@" stands for the terms of service link, "@%" for the privacy policy link
        val termsNPrivacy = (resources.getString(R.string.iAgreeTermsAndPolicy)
                .replace("%@", resources.getString(R.string.termsOfServiceHyperlink))
                .replace("@%", resources.getString(R.string.privacyPolicyHyperlink)))
        val spanTermsNPrivacy = SpannableString(termsNPrivacy)
        val termsOfServiceClickable = object : ClickableSpan() {
            override fun onClick(view : View) {
                loginPresenter.onOpenLicenceAgreementFragment()
            }
        }
        // Start and end both come from indexOf on the final string, so the span follows the link
        // wherever the translated template puts it.
        spanTermsNPrivacy.setSpan(termsOfServiceClickable,
                termsNPrivacy.indexOf(resources.getString(R.string.termsOfServiceHyperlink)),
                termsNPrivacy.indexOf(resources.getString(R.string.termsOfServiceHyperlink)) +
                        (resources.getString(R.string.termsOfServiceHyperlink)).length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val privacyPolicyClickable = object : ClickableSpan() {
            override fun onClick(view : View) {
                loginPresenter.onOpenPrivacyPolicy()
            }
        }
        spanTermsNPrivacy.setSpan(privacyPolicyClickable,
                termsNPrivacy.indexOf(resources.getString(R.string.privacyPolicyHyperlink)),
                termsNPrivacy.indexOf(resources.getString(R.string.privacyPolicyHyperlink)) +
                        (resources.getString(R.string.privacyPolicyHyperlink)).length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binder.loginTermsOfUse.text = spanTermsNPrivacy
        // Without LinkMovementMethod the spans are drawn but taps never reach their onClick.
        binder.loginTermsOfUse.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun showLoginBtn() {
        binder.loginEnterBtn.visibility = View.VISIBLE
    }

    /**
     * Both fields get the one-shot watcher, so the next edit to either field clears the error.
     */
    override fun showErrorTextField(message: Int) {
        binder.loginErrorText.visibility = View.VISIBLE
        binder.loginErrorText.text = resources.getString(message)
        binder.loginPasswordEditText.addTextChangedListener(hideErrorListener)
        binder.loginUsernameEditText.addTextChangedListener(hideErrorListener)
    }

    /**
     * Same as the resource overload, but shows the message text as given.
     */
    override fun showErrorTextField(message: String) {
        binder.loginErrorText.visibility = View.VISIBLE
        binder.loginErrorText.text = message
        binder.loginPasswordEditText.addTextChangedListener(hideErrorListener)
        binder.loginUsernameEditText.addTextChangedListener(hideErrorListener)
    }

    override fun showMessage(message: Int) {
        // Only this message has a "%@" placeholder, filled with "4"; every other id is shown
        // unchanged.
        if (message == R.string.textFieldLength)
            Toast.makeText(context, resources.getString(message).replace("%@", "4"), Toast.LENGTH_LONG).show()
        else Toast.makeText(context, resources.getString(message), Toast.LENGTH_LONG).show()
    }

    override fun showMessage(message : String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * On its first text change in either field it hides the error and detaches itself from both
     * fields, so later typing does no extra work until an error is shown again. It reads binder,
     * so it is only usable after onCreateView.
     */
    var hideErrorListener = object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
            hideErrorTextField()
            binder.loginPasswordEditText.removeTextChangedListener(this)
            binder.loginUsernameEditText.removeTextChangedListener(this)
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }
    }

    /**
     * Also detaches the watcher, so hiding the error from outside leaves no stale listener;
     * INVISIBLE keeps the error's layout space, unlike GONE in hideProgress.
     */
    override fun hideErrorTextField() {
        binder.loginPasswordEditText.removeTextChangedListener(hideErrorListener)
        binder.loginUsernameEditText.removeTextChangedListener(hideErrorListener)
        binder.loginErrorText.visibility = View.INVISIBLE
    }

    override fun hideProgress() {
        binder.loginProgressBar.visibility = View.GONE
    }

    override fun openHomeFragment() {
        try {
            // popUpTo the login destination, inclusive, removes this screen from the back stack,
            // so Back from the documents screen does not return to login.
            val navOptions = NavOptions.Builder()
                    .setPopUpTo(R.id.loginFragment, true).build()
            findNavController().navigate(R.id.action_loginFragment_to_documentsFragment, null, navOptions)

        }catch (error : Throwable){
            Log.e("ERROR", error.message.toString())
        }


    }

    override fun hideLoginBtn() {
        binder.loginEnterBtn.visibility = View.INVISIBLE
    }

    override fun onOpenPrivacyPolicy() {
        // Opens the page through a chooser so the user picks which app views it.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/en-us/about/privacy-policy"))
        startActivity(Intent.createChooser(intent, resources.getString(R.string.choose_application)))
    }

    override fun hideKeyboard() {
        if (context != null && isAdded) {
            val inputManager = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Uses the focused field's window token, or the password field's when the username
            // field is not focused.
            inputManager.hideSoftInputFromWindow(if (binder.loginUsernameEditText.isFocused) binder.loginUsernameEditText.windowToken else binder.loginPasswordEditText.windowToken, 0)
        }
    }

    override fun showKeyboard() {
        if (activity != null && isAdded) {
            val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Targets the username field while it is empty, otherwise the password field.
            imm.showSoftInput(if (binder.loginUsernameEditText.text.isEmpty())binder.loginUsernameEditText else binder.loginPasswordEditText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun onOpenLicenceAgreementFragment() {
        findNavController().navigate(LoginFragmentDirections.actionLoginFragmentToLicenceAgreementFragment())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter release its own resources when the fragment is destroyed.
        loginPresenter.onDestroy()
    }

    override fun onCheckStoragePermission() {
        // Both read and write must already be granted to skip the request; if the fragment is not
        // added, the check short-circuits and the request is made.
        if (isAdded && ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loginPresenter.storagePermissionStatus(true)
            return
        }
        // The result arrives in onRequestPermissionsResult under the same code 1111.
        requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 1111)
    }

    override fun onPause() {
        super.onPause()
        // Keyboard hiding goes through the presenter, which can call back into hideKeyboard.
        loginPresenter.onHideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // The as? casts make the action bar calls do nothing for other activity types, but the
        // keyboard request still runs whenever an activity is present.
        activity?.let {
            (it as? MainActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
            (it as? MainActivity)?.hideActionBar()
            loginPresenter.onShowKeyboard()
        }
    }

    override fun showProgress() {
        binder.loginProgressBar.visibility = View.VISIBLE
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1111) {
            // Only the first result is read, which is READ_EXTERNAL_STORAGE, the first permission
            // requested; an empty array, as when the request is cancelled, reports false.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loginPresenter.storagePermissionStatus(true)
            } else loginPresenter.storagePermissionStatus(false)
        }
    }
}
