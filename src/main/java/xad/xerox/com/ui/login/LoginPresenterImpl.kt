/*
 * Validates the login form and relays results between the login view and the model. The presenter
 * registers itself as the model's callback when it is built, so the model's results come back
 * through onUserSignedIn and onError. Before the model is called, the view is put into a busy
 * state. Any error undoes that state. After a storage-permission check by the view, the result
 * either triggers the model's archived-files check or goes straight to the home screen.
 */
package xad.xerox.com.ui.login

import android.util.Patterns
import javax.inject.Inject
import xad.xerox.com.R

class LoginPresenterImpl @Inject constructor(val loginView: LoginView, val loginModel: LoginModel) : LoginModel.LoginCallback, LoginPresenter {


    init {
        // The model reports back through this callback, so it has to be registered before any
        // loginUser call.
        loginModel.addCallback(this)
    }

    override fun onLoginUser(username: String, password: String) {

        //Message user appropriately
        if (username.isNotEmpty() && password.isNotEmpty() && password.length >= 4 && Patterns.EMAIL_ADDRESS.matcher(username).matches()) {
            loginView.hideErrorTextField()
            loginView.hideKeyboard()
            loginView.hideLoginBtn()
            loginView.showProgress()
            // The login button stays hidden and the progress stays visible until the model answers
            // through a callback.
            loginModel.loginUser(username, password)
        } else if (username.isEmpty() && password.isEmpty()) loginView.showMessage(R.string.enterYourEmailAndPassword)
        else if (username.isEmpty()) loginView.showMessage(R.string.pleaseEnterYourEmailAddress)
        else if (password.isEmpty()) loginView.showMessage(R.string.pleaseEnterYourPassword)
        else if (password.length < 4) loginView.showMessage(R.string.textFieldLength)
        else if (!Patterns.EMAIL_ADDRESS.matcher(username).matches()) loginView.showMessage(R.string.emailDoNotValid)
    }

    override fun onOpenLicenceAgreementFragment() {
        loginView.onOpenLicenceAgreementFragment()
    }

    override fun onOpenPrivacyPolicy() {
        loginView.onOpenPrivacyPolicy()
    }

    override fun onHideKeyboard() {
        loginView.hideKeyboard()
    }

    override fun onShowKeyboard() {
        loginView.showKeyboard()
    }

    override fun onOpenHomeFragment() {
        loginView.openHomeFragment()
    }

    override fun onUserSignedIn() {
        loginView.openHomeFragment()
    }

    /**
     * Both onError overloads undo the busy state set before loginModel.loginUser, so the user can
     * try again.
     */
    override fun onError(message: Int) {
        loginView.hideProgress()
        loginView.showLoginBtn()
        loginView.showErrorTextField(message)
    }

    override fun onError(message: String) {
        loginView.hideProgress()
        loginView.showLoginBtn()
        loginView.showErrorTextField(message)
    }

    override fun onCheckStoragePermission() {
        loginView.onCheckStoragePermission()
    }

    override fun storagePermissionStatus(isGranted: Boolean) {
        // If permission is denied, the archived-files check is skipped and onUserSignedIn opens
        // the home screen.
        if (isGranted) loginModel.onCheckArchivedFilesState()
        else onUserSignedIn()
    }

    override fun onDestroy() {
        loginModel.onDestroy()
    }

}
