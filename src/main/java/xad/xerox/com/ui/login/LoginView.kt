package xad.xerox.com.ui.login

/**
 * Passive login screen driven by LoginPresenterImpl. Int overloads take string resource ids and
 * String overloads take ready text. The presenter uses showMessage for input validation failures
 * and showErrorTextField for errors reported by the model.
 */
interface LoginView {

    /**
     * View function for handling successful progress of login
     */
    fun openHomeFragment()

    /**
     * View function for showing error text field in xml file
     */
    fun showErrorTextField(message: Int)

    /**
     * View function for showing error text field in xml file with overloading function
     */
    fun showErrorTextField(message: String)

    /**
     * View function for showing Message
     */
    fun showMessage(message: Int)

    /**
     * View function for showing Message with overloading function
     */
    fun showMessage(message: String)

    /**
     * View function for hiding error text field in xml file
     */
    fun hideErrorTextField()

    /**
     * View function for hiding soft keyboard
     */
    fun hideKeyboard()

    /**
     * View function for showing soft keyboard
     */
    fun showKeyboard()

    /**
     * View function for showing progress while login process is happening
     */
    fun showProgress()

    /**
     * View function for hiding progress when login process was done
     */
    fun hideProgress()

    /**
     * View function for showing login button
     */
    fun showLoginBtn()

    /**
     * View function for hiding login button
     */
    fun hideLoginBtn()

    /**
     * View function for checking storage permissions
     */
    fun onCheckStoragePermission()

    /**
     * View function for opening licence agreement fragment
     */
    fun onOpenLicenceAgreementFragment()

    /**
     * View function for opening privacy policy fragment
     */
    fun onOpenPrivacyPolicy()
}
