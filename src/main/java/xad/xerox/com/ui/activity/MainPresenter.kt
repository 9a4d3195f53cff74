/*
 * Operations the main screen's presenter offers its view. They cover user and credit loading,
 * document selection, storage API setup and sign-out. Register and unregister methods come in
 * pairs for the upload, upload-started, converting and token-refresh receivers, and each
 * registration should be matched by its unregistration.
 */
package xad.xerox.com.ui.activity

import android.content.Context

interface MainPresenter {
    fun onDestroy()
    fun onDocumentChosen(mediaPath: String)
    fun onFileRequeueCallback(fileId: String)
    fun onFileUploadedCallback(fileId: String)
    fun onInitDrawerToggleWithLayout()
    fun onLoadUserInformation()
    fun onRefreshCredits()
    fun onRegisterConvertingReceiver()
    fun onRegisterTokenRefreshedReceiver()
    fun onRegisterUploadReceiver()
    fun onRegisterUploadStartedReceiver()
    fun onScrollDocumentsListToTop()
    fun onSetUpVersionNumber()
    fun onSetUpXeroxStorageApi()
    fun onSignOutClick(context: Context)
    fun onTokenRefreshed()
    fun onUnregisterConvertingReceiver()
    fun onUnregisterTokenRefreshedReceiver()
    fun onUnregisterUploadReceiver()
    fun onUnregisterUploadStartedReceiver()
}
