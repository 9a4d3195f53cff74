/*
 * Sits between the main screen's view and model, holding both from its constructor. Requests that
 * need data or side effects go to the model: loading user details, refreshing credits, token
 * refresh, file requeue and upload notices, storage API setup and sign-out. Requests that touch
 * the screen go to the view: receiver registration, drawer setup, version number, scrolling and
 * error display. The constructor registers this object as the model's callback, so model results
 * come back through these same methods and are forwarded to the view.
 */
package xad.xerox.com.ui.activity

import android.content.Context

import javax.inject.Inject

class MainPresenterImpl @Inject constructor(val mainView: MainView, val mainModel: MainModel)
    : MainModel.MainCallback, MainPresenter {

    init {
        // Runs during construction, so the model can call back as soon as the presenter exists,
        // with no separate registration step.
        mainModel.addCallback(this)
    }

    override fun onDestroy() {
        mainModel.onDestroy()
    }

    override fun onDocumentChosen(mediaPath: String) {
        mainView.onDocumentChosen(mediaPath)
    }

    override fun onError(error: Int) {
        mainView.onError(error)
    }

    override fun onError(error: String) {
        mainView.onError(error)
    }

    override fun onFileRequeueCallback(fileId: String) {
        mainModel.onFileRequeueCallback(fileId)
    }

    override fun onFileUploadedCallback(fileId: String) {
        mainModel.onFileUploadedCallback(fileId)
    }

    override fun onInitDrawerToggleWithLayout() {
        mainView.onInitDrawerToggleWithLayout()
    }

    override fun onLoadUserInformation() {
        mainModel.onLoadUserInformation()
    }

    override fun onRefreshCredits() {
        mainModel.onRefreshCredits()
    }

    override fun onRegisterConvertingReceiver() {
        mainView.onRegisterConvertingReceiver()
    }

    override fun onRegisterTokenRefreshedReceiver() {
        mainView.onRegisterTokenRefreshedReceiver()
    }

    override fun onRegisterUploadReceiver() {
        mainView.onRegisterUploadReceiver()
    }

    override fun onRegisterUploadStartedReceiver() {
        mainView.onRegisterUploadStartedReceiver()
    }

    override fun onScrollDocumentsListToTop() {
        mainView.onScrollDocumentsListToTop()
    }

    override fun onSetUpVersionNumber() {
        mainView.onSetUpVersionNumber()
    }

    override fun onSetUpXeroxStorageApi() {
        mainModel.setUpXeroxStorageApi()
    }

    override fun onSignOutClick(context: Context) {
        mainModel.onSignOut(context)
    }

    override fun onTokenRefreshed() {
        mainModel.onTokenRefreshed()
    }

    override fun onUnregisterConvertingReceiver() {
        mainView.onUnregisterConvertingReceiver()
    }

    override fun onUnregisterTokenRefreshedReceiver() {
        mainView.onUnregisterTokenRefreshedReceiver()
    }

    override fun onUnregisterUploadReceiver() {
        mainView.onUnregisterUploadReceiver()
    }

    override fun onUnregisterUploadStartedReceiver() {
        mainView.onUnregisterUploadStartedReceiver()
    }

    override fun onUserInformationLoaded(name: String, email: String) {
        // One model result is split into two view updates, name first and then email.
        mainView.onShowUserName(name)
        mainView.onShowUserEmail(email)
    }

    override fun onUserSignedOut() {
        // Sign-out completion is shown by opening the login fragment.
        mainView.onOpenLoginFragment()
    }
}
