/*
 * Validates the registration form, switches the view between busy and idle, and passes valid input
 * to the model, getting results back as the model's callback. Registering in init puts the
 * callback in place before any model call, which the model's lateinit field requires. Errors from
 * the model hide progress and restore the register button before the message is shown, so the user
 * can try again.
 */
package xad.xerox.com.ui.register

import android.util.Patterns
import xad.xerox.com.R
import javax.inject.Inject

class RegisterPresenterImpl @Inject constructor(val registerView: RegisterView, val registerModel: RegisterModel)
    : RegisterModel.RegisterCallback, RegisterPresenter {

    init {
        registerModel.addCallback(this)
    }


    /**
     * Disposing through the model stops pending responses from reaching this presenter.
     */
    override fun onDestroy() {
        registerModel.onDestroy()
    }

    override fun onError(message: String) {
        registerView.hideProgress()
        registerView.showRegisterBtn()
        registerView.onShowError(message)
    }

    /**
     * Valid input needs a non-empty name, a password of at least four characters equal to its
     * confirmation, and an address matching Android's email pattern; the view goes busy and the
     * keyboard is hidden before the request starts.
     */
    override fun onRegisterUser(fullName: String, password: String, confirmPassword: String, email: String) {
        if (fullName.isNotEmpty()
         && password.isNotEmpty() && password.length >= 4
         && confirmPassword.isNotEmpty() && password == confirmPassword
         && (email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()))
        {
            registerView.showProgress()
            registerView.hideRegisterBtn()
            registerView.onHideKeyboard()
            registerModel.onRegisterNewUser(fullName, password, email)
        } else when {
            (fullName.isEmpty() && password.isEmpty() && confirmPassword.isEmpty() && email.isEmpty()) -> {
                registerView.showRegisterBtn()
                registerView.hideProgress()
                registerView.onShowError(R.string.fillTheRequiredFields)
            }
            fullName.isEmpty() -> {
                registerView.showRegisterBtn()
                registerView.hideProgress()
                registerView.onShowError(R.string.missing_name)
            }
            email.isEmpty() -> {
                registerView.showRegisterBtn()
                registerView.hideProgress()
                registerView.onShowError(R.string.missing_email)
            }
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                registerView.showRegisterBtn()
                registerView.hideProgress()
                registerView.onShowError(R.string.emailDoNotValid)
            }
            password.isEmpty() -> {
                registerView.showRegisterBtn()
                registerView.hideProgress()
                registerView.onShowError(R.string.missing_password)
            }
            password.length < 4 -> {
                registerView.showRegisterBtn()
                registerView.hideProgress()
                registerView.onShowError(R.string.textFieldLength)
            }
            confirmPassword.isEmpty() -> {
                registerView.showRegisterBtn()
                registerView.hideProgress()
                registerView.onShowError(R.string.missing_confirmation_password)
            }
            confirmPassword.length < 4 -> {
                registerView.showRegisterBtn()
                registerView.hideProgress()
                registerView.onShowError(R.string.textFieldLength)
            }
            password != confirmPassword -> {
                registerView.showRegisterBtn()
                registerView.hideProgress()
                registerView.onShowError(R.string.passwordsDoNotMatch)
            }
        }
    }

    override fun onUserRegistered() {
        registerView.hideProgress()
        registerView.showRegisterBtn()
        registerView.onUserRegistered()
    }

    /**
     * Unlike onError and onUserRegistered, progress and the button are left as they are and only
     * the view is told.
     */
    override fun onUserSignedIn() {
        registerView.onUserSignedIn()
    }
}
