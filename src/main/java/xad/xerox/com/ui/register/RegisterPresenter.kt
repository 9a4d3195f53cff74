/*
 * Defines what the register screen asks of its presenter: validate and register, and clean up on
 * destroy.
 */
package xad.xerox.com.ui.register

interface RegisterPresenter {

    fun onDestroy()

    fun onRegisterUser(fullName : String, password : String, confirmPassword : String, email : String)

}
