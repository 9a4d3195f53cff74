/*
 * Declares the presenter contract the view model talks to: upload, download, convert, cancel and
 * delete actions keyed by file id or path, credit checks and refreshes, loading documents and the
 * licence agreement, sign-out, and register and unregister pairs for three callback types. Every
 * method returns Unit, so results can only reach callers through the registered callbacks or other
 * channels.
 */
package xad.xerox.com.helper.viewModel

import xad.xerox.com.ui.docs.DocumentsModel
import xad.xerox.com.ui.licenseAgreement.LicenceAgreementModel

interface MainViewModelPresenter {
    fun onSetUpXeroxStorageApi()
    fun isEmptyStateChecked()
    fun onStartConvertingWorker(fileId: String)
    fun onUploadFileToApi(path: String)
    fun onCancelUploading(fileId: String)
    fun onCheckUserCredits()
    /**
     * The callback type comes from ui.activity.MainModel, not from the MainModel in this package
     * that the implementation delegates to.
     */
    fun onRegisterMainModelCallback(callback: xad.xerox.com.ui.activity.MainModel.MainModelCallback)
    /**
     * Unregister methods take no argument, so callers cannot name which callback to drop.
     */
    fun onUnregisterMainModelCallback()
    fun onRegisterDocumentsModelCallback(callback: DocumentsModel.DocumentsModelCallback)
    fun onUnregisterDocumentsModelCallback()
    fun onRegisterLicenceAgreementCallback(licenceAgreementModelCallback: LicenceAgreementModel.LicenceAgreementModelCallback)
    fun onUnregisterLicenceAgreementCallback()
    fun onRequestDocumentsLiveData()
    fun onLoadDocuments()
    fun onLoadAgreement(locale: String)
    fun onSigningOut()
    fun onLicenceLiveDataRequested()
    fun onChangeEmptyState(isChecked: Boolean)
    fun onDisposeCreditsCheckRequest()
    fun onRefreshCredits()
    fun onDownloadFile(fileId: String)
    fun onCancelDownloading(fileId: String)
    fun onDeleteFailedDocument(fileId: String)
    fun onDeleteDownloadedDocument(path: String, fileId: String)
    fun onCleared()
}
