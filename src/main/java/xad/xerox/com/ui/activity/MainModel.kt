/*
 * Contract for the main screen's data layer. Callers send requests through MainModel and get
 * results through MainCallback. MainModelCallback lets other components push errors, as an Int or
 * a String, into the model.
 */
package xad.xerox.com.ui.activity

import android.content.Context

interface MainModel {
    fun addCallback(mainCallback: MainCallback)
    fun onDeleteDownloadedFiles(context: Context)
    fun onDestroy()
    fun onFileRequeueCallback(fileId: String)
    fun onFileUploadedCallback(fileId: String)
    fun onLoadUserInformation()
    fun onRefreshCredits()
    fun onSignOut(context: Context)
    fun onTokenRefreshed()
    fun onUserSignedOut()
    fun setUpXeroxStorageApi()

    interface MainModelCallback {
        fun onError(error: Int)
        fun onError(error: String)
    }

    interface MainCallback {
        fun onError(error: Int)
        fun onError(error: String)
        fun onUserInformationLoaded(name: String, email: String)
        fun onUserSignedOut()
    }
}
