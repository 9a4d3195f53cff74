/*
 * Implements the presenter as a pass-through: each override hands its arguments unchanged to the
 * injected mainModel and adds no state, checks or threading of its own. Dagger creates it through
 * the @Inject constructor, supplying a MainView and a MainModel from the graph.
 */
package xad.xerox.com.helper.viewModel

import javax.inject.Inject
import xad.xerox.com.ui.docs.DocumentsModel
import xad.xerox.com.ui.licenseAgreement.LicenceAgreementModel

/**
 * This mainModel is the MainModel type of this package, distinct from ui.activity.MainModel, whose
 * nested callback type is only passed through here.
 */
class MainViewModelPresenterImpl @Inject constructor(val mainView: MainView,val mainModel: MainModel
):MainViewModelPresenter {
    override fun onRegisterMainModelCallback(callback: xad.xerox.com.ui.activity.MainModel.MainModelCallback) {
        mainModel.onRegisterMainModelCallback(callback)
    }

    override fun onUnregisterMainModelCallback() {
       mainModel.onUnregisterMainModelCallback()
    }

    override fun onDeleteDownloadedDocument(path: String, fileId: String) {
        mainModel.onDeleteDownloadedDocument(path,fileId)
    }

    override fun onDeleteFailedDocument(fileId: String) {
       mainModel.onDeleteFailedDocument(fileId)
    }

    override fun onCancelDownloading(fileId: String) {
        mainModel.onCancelDownloading(fileId)
    }

    override fun onDownloadFile(fileId: String) {
        mainModel.onDownloadFile(fileId)
    }

    /**
     * Presenter and model names differ here: a credit refresh maps to onRefreshUserCredits.
     */
    override fun onRefreshCredits(){
        mainModel.onRefreshUserCredits()
    }
    override fun onDisposeCreditsCheckRequest() {
       mainModel.onDisposeCreditsCheckRequest()
    }


    /**
     * The named argument binds by parameter name only and behaves the same as a positional call.
     */
    override fun onUploadFileToApi(path: String) {
        mainModel.uploadFileToApi(path = path)
    }

    override fun onCancelUploading(fileId: String) {
      mainModel.onCancelUploading(fileId = fileId)
    }

    override fun onCheckUserCredits() {
        mainModel.onCheckUserCredits()
    }

    override fun onLoadDocuments() {
        mainModel.onLoadDocuments()
    }

    override fun onRequestDocumentsLiveData() {
        mainModel.onRequestDocumentsLiveData()
    }

    override fun onUnregisterDocumentsModelCallback() {
      mainModel.onUnregisterDocumentsModelCallback()
    }

    override fun onRegisterDocumentsModelCallback(callback: DocumentsModel.DocumentsModelCallback) {
       mainModel.onRegisterDocumentsModelCallback(callback)
    }

    override fun onRegisterLicenceAgreementCallback(licenceAgreementModelCallback: LicenceAgreementModel.LicenceAgreementModelCallback) {
        mainModel.onRegisterLicenceAgreementCallback(licenceAgreementModelCallback)
    }

    override fun onUnregisterLicenceAgreementCallback() {
      mainModel.onUnregisterLicenceAgreementCallback()
    }

    override fun onSigningOut() {
       mainModel.onSigningOut()
    }

    override fun onChangeEmptyState(isChecked: Boolean) {
       mainModel.onChangeEmptyState(isChecked)
    }

    override fun onLicenceLiveDataRequested() {
        mainModel.onLicenceLiveDataRequested()
    }

    override fun onLoadAgreement(locale: String) {
        mainModel.onLoadAgreement(locale)
    }

    /**
     * As with uploadFileToApi, the model method drops the on prefix.
     */
    override fun onSetUpXeroxStorageApi() {
        mainModel.setUpXeroxStorageApi()
    }

    /**
     * This override returns Unit, so the empty-state check yields no value to the caller through
     * this call.
     */
    override fun isEmptyStateChecked() {
      mainModel.isEmptyStateChecked()
    }

    override fun onStartConvertingWorker(fileId: String) {
        mainModel.onStartConvertingWorker(fileId)
    }


    /**
     * Reached from MainViewModel.onCleared, so the model's cleanup runs when the view model is
     * cleared.
     */
    override fun onCleared(){
        mainModel.onCleared()
    }

}
