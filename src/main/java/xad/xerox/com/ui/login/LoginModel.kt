/*
 * Declares the login model's contract: signing in, turning the access token into a stored user,
 * matching local files with server documents, and reporting outcomes through LoginCallback, which
 * must be registered with addCallback first.
 */
package xad.xerox.com.ui.login

import com.auth0.android.jwt.JWT
import com.google.gson.JsonArray
import java.io.File
import xad.xerox.com.helper.XeroxStorageApi

interface LoginModel {

    fun addCallback(loginCallback: LoginCallback)

    fun loginUser(username: String, password: String)

    fun getAndSaveUserInformation(accessToken : String)

    fun onSaveFilesToDb(files: JsonArray, userLocalFolder: File)

    fun saveUserToRealm(jwt: JWT)

    fun onCheckArchivedFilesState()

    fun onDestroy()

    fun onInitXeroxStorageApi(): XeroxStorageApi

    fun onCheckApiError(t: Throwable)

    interface LoginCallback {
        fun onUserSignedIn()

        fun onCheckStoragePermission()

        fun onError(message: String)

        // Takes a string resource id, unlike the overload above, which takes the message text
        // itself.
        fun onError(message: Int)
    }
}
