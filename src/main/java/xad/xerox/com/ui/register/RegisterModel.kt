/*
 * Declares the registration backend operations and the callback through which their results, a
 * sign-in or an error message, come back to the caller.
 */
package xad.xerox.com.ui.register

import xad.xerox.com.models.User

interface RegisterModel {

    fun addCallback(registerCallback : RegisterCallback)

    fun onCheckApiError(t : Throwable)

    fun onDestroy()

    fun onGetAccessToken(email : String, password : String)

    fun onGetUserInfo()

    fun onRegisterNewUser(fullName : String, password : String, email : String)

    fun onSaveUserToRealm(user : User)



    interface RegisterCallback {

        fun onError(message : String)

        fun onUserRegistered()

        fun onUserSignedIn()


    }

}
