/*
 * Screen operations the register presenter drives: progress and button toggling, keyboard hiding,
 * errors and outcome notifications.
 */
package xad.xerox.com.ui.register

interface RegisterView {

    fun hideProgress()

    fun hideRegisterBtn()

    fun onHideKeyboard()

    fun onShowError(error : Int)

    fun onShowError(message : String)

    fun onUserRegistered()

    fun onUserSignedIn()

    fun showProgress()

    fun showRegisterBtn()

}
