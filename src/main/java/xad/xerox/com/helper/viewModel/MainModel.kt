/*
 * Declares the main screen model's operations. These cover setting up the storage API, registering
 * and clearing callbacks for the main, documents and licence screens, and loading credits,
 * documents and the licence text. They also start or cancel uploads, downloads, conversions and
 * deletions. Each register method has a matching unregister method.
 */
package xad.xerox.com.helper.viewModel

import com.google.gson.JsonArray

import xad.xerox.com.ui.docs.DocumentsModel
import xad.xerox.com.ui.licenseAgreement.LicenceAgreementModel

interface MainModel {

    fun setUpXeroxStorageApi()
    /**
     * The type is the MainModelCallback nested in the activity-package MainModel, not in this
     * interface, hence the full name.
     */
    fun onRegisterMainModelCallback(callback: xad.xerox.com.ui.activity.MainModel.MainModelCallback)
    fun onUnregisterMainModelCallback()
    fun onRefreshUserCredits()
    fun onDisposeCreditsCheckRequest()
    fun onCheckUserCredits()
    fun onSaveUserCreditsCount(balance: Long)

    fun onLoadDocuments()

    fun onDownloadFile(fileId: String)

    fun isEmptyStateChecked()
    fun onChangeEmptyState(isChecked: Boolean)

    fun onLicenceLiveDataRequested()
    fun onRegisterLicenceAgreementCallback(licenceAgreementModelCallback: LicenceAgreementModel.LicenceAgreementModelCallback)
    fun onUnregisterLicenceAgreementCallback()
    fun onLoadAgreement(locale: String)
    fun onSigningOut()
    fun onStartConvertingWorker(fileId: String)
    fun onRegisterDocumentsModelCallback(callback: DocumentsModel.DocumentsModelCallback)
    fun onUnregisterDocumentsModelCallback()
    fun onRequestDocumentsLiveData()
    fun onDeleteFailedDocument(fileId: String)
    /**
     * The path comes before fileId, the reverse of DeleteDownloadedDocumentSubscribe's
     * constructor, so an implementation must swap them when building it.
     */
    fun onDeleteDownloadedDocument(path: String, fileId: String)
    fun onCancelDownloading(fileId: String)
    fun onCancelUploading(fileId: String)
    fun uploadFileToApi(path: String)
    /**
     * Every overload receives the failed call's Throwable. The variants with a callback also
     * receive the code to run, plus its argument for the generic one.
     */
    fun <T> onCheckApiError(callback: (T) -> Unit, data: T, throwable: Throwable)
    fun onCheckApiError(throwable: Throwable)
    fun onCheckApiError(callback: () -> Unit, throwable: Throwable)
    fun onSaveFilesToDb(files: JsonArray)
    fun onCleared()
}
