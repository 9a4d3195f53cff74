/*
 * Coordinates the app's documents across a local Realm database, REST calls made through Retrofit
 * with RxJava, and WorkManager jobs that convert, download, upload and delete files. Most methods
 * run their Realm or network work on the io scheduler, switch to the main thread, and then either
 * report to whichever screen callbacks are registered or enqueue a one-time work request tagged
 * with the document's fileId. The class shares state across calls: the composite of subscriptions,
 * the current storage client, the registered callbacks, and the stored TOKEN, REFRESH_TOKEN and
 * SUB_ID preferences. setUpXeroxStorageApi must run before document or credit calls, because those
 * calls do nothing while the client is null. A 401 from those calls refreshes the token, rebuilds
 * the client and reruns the call that failed.
 */
package xad.xerox.com.helper.viewModel

import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmList
import io.realm.kotlin.createObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import xad.xerox.com.R
import xad.xerox.com.helper.ApiUrls
import xad.xerox.com.helper.Constants
import xad.xerox.com.helper.FileConvertingWorker
import xad.xerox.com.helper.FileDeletionWorker
import xad.xerox.com.helper.FileDownloadWorker
import xad.xerox.com.helper.FileUploadWorker
import xad.xerox.com.helper.XeroxApiLogin
import xad.xerox.com.helper.XeroxStorageApi
import xad.xerox.com.models.Document
import xad.xerox.com.models.DocumentState
import xad.xerox.com.models.Metadata
import xad.xerox.com.models.User
import xad.xerox.com.ui.docs.DocumentsModel
import xad.xerox.com.ui.licenseAgreement.LicenceAgreementModel

/**
 * The injected composite holds most subscriptions so onCleared can end them together. The login
 * API is used only to refresh tokens, and xeroxLicenceApi, which only fetches agreement text, is
 * never rebuilt after a token refresh.
 */
class MainModelImpl @Inject constructor(val disposables: CompositeDisposable, val sharedPreferences: SharedPreferences, val workManager: WorkManager,
                                        val xeroxApiLogin: XeroxApiLogin, val xeroxLicenceApi: XeroxStorageApi) : MainModel {

    /**
     * Kept apart from the composite so onDisposeCreditsCheckRequest can cancel only the credits
     * request; each onCheckUserCredits call overwrites it.
     */
    var creditsCheckDisposable: DisposableSingleObserver<JsonObject>? = null
    /**
     * Null until setUpXeroxStorageApi runs, and every call through it is wrapped in ?.let, so
     * document and credit requests are silently skipped while it is null. It is replaced after
     * each successful token refresh.
     */
    var xeroxStorageApi: XeroxStorageApi? = null
    /**
     * The screen callbacks are nullable and always invoked with ?., so results that arrive after a
     * screen unregisters are dropped instead of delivered.
     */
    var documentsModelCallback: DocumentsModel.DocumentsModelCallback? = null
    var licenceAgreementModelCallback: LicenceAgreementModel.LicenceAgreementModelCallback? = null
    /**
     * Counts the English fallbacks made after a 404 over this object's whole lifetime; nothing
     * resets it, so after five fallbacks any later 404 goes straight to the generic error mapping.
     */
    var agreementLoadingTimes: Int = 0
    var mainModelCallback: xad.xerox.com.ui.activity.MainModel.MainModelCallback? = null
    /**
     * Holds the locale of the last agreement request so that a repeat request for the same locale
     * is skipped; an empty value means no request is pending or loaded.
     */
    var currentLicenceLocale: String = ""
    /**
     * Declared lateinit but assigned in init, so it is set before any method can read it.
     */
    lateinit var licenceAgreementLiveData: MutableLiveData<Pair<String, String>>
    /**
     * Set to true after documents load, or set directly by onChangeEmptyState.
     */
    var emptyStateChecked: Boolean = false

    init {
        licenceAgreementLiveData = MutableLiveData()
    }

    /**
     * The flag is pushed to the documents callback rather than returned, so nothing happens when
     * no callback is registered.
     */
    override fun isEmptyStateChecked() {
        documentsModelCallback?.onEmptyStateChecked(emptyStateChecked)
    }

    override fun onCancelDownloading(fileId: String) {
        // The fileId goes through a Single so the cancel happens on the main thread. Download work
        // is tagged with the document id in onDownloadFile, so cancelling by the emitted tag stops
        // that document's jobs.
        disposables.add(Single.create(CancelDownloadingSubscribe(fileId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<String>() {
                override fun onSuccess(t: String) {
                    workManager.cancelAllWorkByTag(t)
                    // pruneWork deletes the records of finished work, cancelled work included,
                    // from WorkManager's database.
                    workManager.pruneWork()
                }

                override fun onError(e: Throwable) {
                    Log.e("Downloading", e.message ?: "")
                }

            }))
    }

    override fun onCancelUploading(fileId: String) {
        // Upload work is tagged with the document's fileId in uploadFileToApi, so cancelling by
        // that tag stops that upload.
        disposables.add(Single.create(CancelUploadingSubscribe(fileId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<String>() {
                override fun onSuccess(t: String) {
                    workManager.cancelAllWorkByTag(t)
                    workManager.pruneWork()
                }

                override fun onError(e: Throwable) {
                    Log.e("Uploading", e.message ?: "")
                }

            }))
    }

    override fun onChangeEmptyState(isChecked: Boolean) {
        emptyStateChecked = isChecked
    }

    /**
     * Maps any failure to a string resource and sends it to both the documents and licence
     * callbacks; whichever screen is registered shows it. The text checked is the "message" field
     * of an HTTP error body when present, otherwise the throwable's own message.
     */
    override fun onCheckApiError(throwable: Throwable) {
        var errorMessage: String
        try {
            val gson = Gson()
            // string() reads and consumes the error body stream, so the body can be read only
            // once.
            val errorBody = (throwable as HttpException).response()?.errorBody()?.string() ?: ""
            val rawJsonObject = gson.fromJson(errorBody, JsonObject::class.java)
            val rawMessage = rawJsonObject.getAsJsonPrimitive("message")?.asString
            errorMessage = if (rawMessage != null) {
                rawMessage
            } else {
                throwable.message ?: ""
            }
        } catch (throwable: Throwable) {
            errorMessage = throwable.message ?: ""
        }
        when {
            errorMessage.contains("Unable to resolve host") -> {
                documentsModelCallback?.onError(R.string.network_error)
                licenceAgreementModelCallback?.onError(R.string.network_error)
            }
            errorMessage.contains("timeout") -> {
                documentsModelCallback?.onError(R.string.timeout_error)
                licenceAgreementModelCallback?.onError(R.string.timeout_error)
            }
            (throwable as? HttpException)?.code() == 404 -> {
                documentsModelCallback?.onError(R.string.notfound_error)
                licenceAgreementModelCallback?.onError(R.string.notfound_error)
            }
            else -> {
                documentsModelCallback?.onError(R.string.something_went_wrong)
                licenceAgreementModelCallback?.onError(R.string.something_went_wrong)
            }
        }
    }

    /**
     * On a 401 this refreshes the token, saves it, rebuilds the client and reruns callback; any
     * other error goes to the single-argument mapping. A failed refresh is also routed there, so a
     * refresh is never retried from here.
     */
    override fun onCheckApiError(callback: () -> Unit, throwable: Throwable) {
        if ((throwable as? HttpException)?.code() == 401) {
            // Falls back to an empty string when no refresh token has been stored.
            val refreshToken = sharedPreferences.getString("REFRESH_TOKEN", "") ?: ""
            disposables.add(xeroxApiLogin.refreshToken(refreshToken, "refresh_token", "openid email profile offline_access xerox-identity xerox-audio-documents xerox-services", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<JsonObject>() {
                    override fun onError(e: Throwable) {
                        onCheckApiError(e)
                    }

                    override fun onSuccess(t: JsonObject) {
                        // A response without refresh_token keeps the old refresh token. commit
                        // writes synchronously, so the new tokens are stored before the client is
                        // rebuilt and the call is retried.
                        sharedPreferences.edit().putString("TOKEN", t.getAsJsonPrimitive("access_token").asString)
                            .putString("REFRESH_TOKEN", t.getAsJsonPrimitive("refresh_token")?.asString ?: refreshToken)
                            .commit()
                        // The client is rebuilt before the retry, so the retried request goes
                        // through a fresh storage client.
                        setUpXeroxStorageApi()
                        callback()
                    }
                })
            )
        } else {
            onCheckApiError(throwable)
        }
    }

    /**
     * Same refresh-and-retry flow as the overload above, but it hands data back to callback on
     * retry, for calls that take one argument.
     */
    override fun <T> onCheckApiError(callback: (T) -> Unit, data: T, throwable: Throwable) {
        if ((throwable as? HttpException)?.code() == 401) {
            val refreshToken = sharedPreferences.getString("REFRESH_TOKEN", "") ?: ""
            disposables.add(xeroxApiLogin.refreshToken(refreshToken, "refresh_token", "openid email profile offline_access xerox-identity xerox-audio-documents xerox-services", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<JsonObject>() {
                    override fun onError(e: Throwable) {
                        onCheckApiError(e)
                    }

                    override fun onSuccess(t: JsonObject) {
                        sharedPreferences.edit().putString("TOKEN", t.getAsJsonPrimitive("access_token").asString)
                            .putString("REFRESH_TOKEN", t.getAsJsonPrimitive("refresh_token")?.asString ?: refreshToken)
                            .commit()
                        setUpXeroxStorageApi()
                        callback(data)
                    }
                })
            )
        } else {
            onCheckApiError(throwable)
        }
    }

    /**
     * On success, a credits count above zero triggers onUserHaveCredits and zero or less triggers
     * onUserHaveNoCredits, and the count is then saved either way; for example a count of 0 shows
     * the no-credits state and stores 0.
     */
    override fun onCheckUserCredits() {
        xeroxStorageApi?.let { api ->
            creditsCheckDisposable = api.getUserCredits()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<JsonObject>() {
                    override fun onError(e: Throwable) {
                        // On a 401 the whole check runs again after the refresh, and the new
                        // disposable replaces the stored one.
                        onCheckApiError(this@MainModelImpl::onCheckUserCredits, e)
                    }

                    override fun onSuccess(t: JsonObject) {
                        val credits = t.getAsJsonPrimitive("credits").asLong
                        if (credits > 0) {
                            documentsModelCallback?.onUserHaveCredits()
                        } else {
                            documentsModelCallback?.onUserHaveNoCredits()
                        }
                        onSaveUserCreditsCount(credits)
                    }
                })
        }
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it later straight away, so this
     * object cannot start new work after onCleared.
     */
    override fun onCleared() {
        if (!disposables.isDisposed)
            disposables.dispose()
        // The credits check is not in the composite, so it has to be disposed separately.
        onDisposeCreditsCheckRequest()
        documentsModelCallback = null
        mainModelCallback = null
        licenceAgreementModelCallback = null
    }

    override fun onDeleteDownloadedDocument(path: String, fileId: String) {
        // The fileId emitted by the source is passed to onDeleteInfo on the main thread.
        disposables.add(Single.create(DeleteDownloadedDocumentSubscribe(fileId, path))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<String>() {
                override fun onSuccess(t: String) {
                    documentsModelCallback?.onDeleteInfo(t)
                }

                override fun onError(e: Throwable) {
                    Log.e("Deleting", e.message.toString())
                }

            }))

    }

    /**
     * Enqueues a deletion job for the emitted id. It carries only the shared tag and not the
     * fileId, so cancelling by fileId does not stop it.
     */
    override fun onDeleteFailedDocument(fileId: String) {
        disposables.add(Single.create(DeleteFailedDocumentSubscribe(fileId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<String>() {
                override fun onSuccess(t: String) {
                    val fileDeletionWork = OneTimeWorkRequest.Builder(FileDeletionWorker::class.java)
                        .setInputData(Data.Builder().putString(Constants.DOCUMENT_ID, t).build())
                        .keepResultsForAtLeast(1, TimeUnit.SECONDS)
                        .addTag("DELETING_FAILED_DOC_WORK")
                        .build()

                    workManager.beginWith(fileDeletionWork).enqueue()
                }

                override fun onError(e: Throwable) {
                    Log.e("ERROR", e.message ?: "")
                }
            }))

    }

    /**
     * The progress bar is hidden even when no credits request was running.
     */
    override fun onDisposeCreditsCheckRequest() {
        if (creditsCheckDisposable?.isDisposed == false)
            creditsCheckDisposable?.dispose()
        documentsModelCallback?.onHideCreditsProgressBar()

    }

    override fun onDownloadFile(fileId: String) {
        // The source emits a JSON object with the document id, numeric id and download URL, and
        // all three are copied into the worker's input data.
        disposables.add(Single.create(DownloadFileSubscribe(fileId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<JsonObject>() {
                override fun onSuccess(t: JsonObject) {
                    val fileDownloadWork = OneTimeWorkRequest.Builder(FileDownloadWorker::class.java)
                        .setInputData(Data.Builder()
                            .putString(Constants.DOCUMENT_ID, t.getAsJsonPrimitive(Constants.DOCUMENT_ID).asString)
                            .putLong(Constants.DOCUMENT_NUM_ID, t.getAsJsonPrimitive(Constants.DOCUMENT_NUM_ID).asLong)
                            .putString(Constants.DOCUMENT_DOWNLOAD_PATH, t.getAsJsonPrimitive(Constants.DOCUMENT_DOWNLOAD_PATH).asString)
                            .build())
                        .keepResultsForAtLeast(1, TimeUnit.SECONDS)
                        .addTag(t.getAsJsonPrimitive(Constants.DOCUMENT_ID).asString)
                        .addTag("DOWNLOADING_WORK")
                        .build()

                    workManager.beginWith(fileDownloadWork).enqueue()
                }

                override fun onError(e: Throwable) {
                    Log.e("Downloading", e.message ?: "")
                }
            }))
    }

    override fun onLicenceLiveDataRequested() {
        // Always hands over the same LiveData instance, so an observer keeps receiving every later
        // agreement load.
        licenceAgreementModelCallback?.onAgreementLoaded(licenceAgreementLiveData)
    }

    /**
     * Example: a 404 for "de" raises the counter to 1 and requests "en"; because
     * currentLicenceLocale was just cleared, the "en" request is not skipped. If "en" keeps
     * returning 404, it is retried until the counter passes 5, and the error then maps to
     * notfound_error.
     */
    override fun onLoadAgreement(locale: String) {
        if (locale != currentLicenceLocale) {
            currentLicenceLocale = locale
            disposables.add(xeroxLicenceApi.getAgreement("scantoaudio", currentLicenceLocale)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<String>() {
                    override fun onSuccess(t: String) {
                        // The pair carries the locale the text belongs to, which is "en" after a
                        // fallback and not the locale first asked for.
                        licenceAgreementLiveData.value = Pair(locale, t)
                    }

                    override fun onError(e: Throwable) {
                        // Cleared on every error so that the same locale can be requested again.
                        currentLicenceLocale = ""
                        if ((e as? HttpException)?.code() == 404) {
                            //means there is no agreement for this locale
                            //so try to get en agreement
                            agreementLoadingTimes++
                            if (agreementLoadingTimes <= 5) {
                                onLoadAgreement("en")
                                return
                            }
                        }
                        onCheckApiError(e)
                    }
                })
            )
        }
    }

    override fun onLoadDocuments() {
        // Success marks the empty state as checked even when the response has no "documents"
        // array. In that case nothing is saved and onListLoaded is not called.
        xeroxStorageApi?.let { api ->
            disposables.add(api.documentsList(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<JsonObject>() {
                    override fun onSuccess(t: JsonObject) {
                        emptyStateChecked = true
                        t.getAsJsonArray("documents")?.let { remoteFiles ->
                            onSaveFilesToDb(remoteFiles)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // A 401 reruns the whole load after the token refresh.
                        onCheckApiError(this@MainModelImpl::onLoadDocuments, e)
                    }
                }))
        }
    }

    override fun onRefreshUserCredits() {
        // Unlike onCheckUserCredits, this only stores the count, sends no credits callbacks, and
        // is tracked in the composite.
        xeroxStorageApi?.let { api ->
            disposables.add(api.getUserCredits()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<JsonObject>() {
                    override fun onError(e: Throwable) {
                        onCheckApiError(this@MainModelImpl::onRefreshUserCredits, e)
                    }

                    override fun onSuccess(t: JsonObject) {
                        val credits = t.getAsJsonPrimitive("credits").asLong
                        onSaveUserCreditsCount(credits)
                    }
                })
            )
        }
    }

    override fun onRegisterDocumentsModelCallback(callback: DocumentsModel.DocumentsModelCallback) {
        documentsModelCallback = callback

    }

    override fun onRegisterLicenceAgreementCallback(licenceAgreementModelCallback: LicenceAgreementModel.LicenceAgreementModelCallback) {
        this.licenceAgreementModelCallback = licenceAgreementModelCallback

    }

    override fun onRegisterMainModelCallback(callback: xad.xerox.com.ui.activity.MainModel.MainModelCallback) {
        mainModelCallback = callback
    }

    override fun onRequestDocumentsLiveData() {

    }

    /**
     * Merges the server's document list into Realm inside one transaction on the io thread, then
     * on the main thread refreshes credits and reports how many documents are now linked to the
     * user.
     */
    override fun onSaveFilesToDb(files: JsonArray) {
        disposables.add(Single.create(object : SingleOnSubscribe<Int> {
            override fun subscribe(emitter: SingleEmitter<Int>) {
                var savedCount = 0
                // Realm instances are bound to the thread that opened them, so this one is opened
                // and closed within this subscribe on the io thread.
                var realm = Realm.getDefaultInstance()

                try {
                    realm.executeTransaction(object : Realm.Transaction {
                        override fun execute(realm: Realm) {
                            // If no user matches the stored SUB_ID, the transaction changes
                            // nothing, and savedCount stays 0.
                            val user = realm.where(User::class.java).equalTo("subId", sharedPreferences.getString("SUB_ID", ""))?.findFirst()
                                ?: return

                            // Holds the user's current local documents; each one matched by a
                            // remote fileId is removed, so what remains afterwards exists only
                            // locally.
                            val localDocs = HashSet<Document>()
                            localDocs.addAll(realm.where(Document::class.java).equalTo("user.subId", sharedPreferences.getString("SUB_ID", "")).findAll())
                            val newDocs = HashSet<Document>()
                            // Next free numeric id: the table's maximum plus one, or 1 when the
                            // table is empty; for example a maximum of 7 gives 8.
                            var documentNumId: Long = realm.where(Document::class.java).max("numId")?.toLong()?.plus(1) ?: 1L
                            // Merge remote documents with local ones, keeping local state and worker ids
                            files.forEach { jsonElement ->
                                val currentObject = Gson().fromJson<Document>(jsonElement, Document::class.java)
                                val correspondentLocalDoc = localDocs.firstOrNull {
                                    it.fileId == currentObject.fileId
                                }
                                correspondentLocalDoc?.let {
                                    localDocs.remove(it)
                                }

                                // Every document from the server gets type 2.
                                currentObject.type = 2
                                // Local-only fields such as worker ids, path and download date are
                                // copied from the matching local document, so a refresh keeps
                                // them. A document new to this device gets a fresh numId and an
                                // empty state.
                                currentObject.numId = correspondentLocalDoc?.numId ?: documentNumId
                                currentObject.state = correspondentLocalDoc?.state ?: ""
                                currentObject.convertingWorkerId = correspondentLocalDoc?.convertingWorkerId
                                currentObject.downloadingWorkerId = correspondentLocalDoc?.downloadingWorkerId
                                currentObject.uploadingWorkerId = correspondentLocalDoc?.uploadingWorkerId
                                currentObject.downloadedDate = correspondentLocalDoc?.downloadedDate
                                currentObject.path = correspondentLocalDoc?.path

                                // Only the first matching branch runs, and a document that matches
                                // none keeps the state copied from its local match. First branch:
                                // not downloading or downloaded and all three server flags false,
                                // so it is marked CONVERTING and a converting job starts unless a
                                // converting worker id is already stored.
                                when {
                                    currentObject.state != DocumentState.DOWNLOADING.name && currentObject.state != DocumentState.DOWNLOADED.name && currentObject.failed == false && currentObject.completed == false && currentObject.successful == false -> {
                                        currentObject.state = DocumentState.CONVERTING.name
                                        if ((currentObject.convertingWorkerId?.isEmpty() == true) || currentObject.convertingWorkerId == null)
                                            onStartConvertingWorker(currentObject.fileId ?: "")
                                    }
                                    // Completed, successful, with a download URL and
                                    // approvalStatus 1: any converting job tagged with the fileId
                                    // is cancelled and the document becomes NOT_DOWNLOADED.
                                    currentObject.state != DocumentState.DOWNLOADING.name && currentObject.state != DocumentState.DOWNLOADED.name && currentObject.completed == true && currentObject.successful == true && (currentObject.metadata?.downloadURL?.isNotEmpty() == true) && currentObject.metadata?.approvalStatus == 1 -> {
                                        if (currentObject.convertingWorkerId.isNullOrEmpty().not())
                                            workManager.cancelAllWorkByTag(currentObject.fileId ?: "")
                                        currentObject.state = DocumentState.NOT_DOWNLOADED.name
                                    }
                                    // Completed and successful but with no download URL or an
                                    // approvalStatus other than 1: marked FAILED, and converting
                                    // work is cancelled first if a converting worker id was
                                    // stored.
                                    currentObject.completed == true && currentObject.successful == true && currentObject.state != DocumentState.FAILED_DELETING.name && ((currentObject.metadata?.downloadURL?.isNotEmpty() != true) || currentObject.metadata?.approvalStatus != 1) -> {
                                        if (!currentObject.convertingWorkerId.isNullOrEmpty()) {
                                            workManager.cancelAllWorkByTag(currentObject.fileId ?: "")
                                            currentObject.state = DocumentState.FAILED.name
                                        } else
                                            currentObject.state = DocumentState.FAILED.name
                                    }
                                    // The server reports errors and failure: converting work is
                                    // cancelled if one was stored, and the document is marked
                                    // FAILED.
                                    currentObject.state != DocumentState.DOWNLOADING.name && currentObject.state != DocumentState.DOWNLOADED.name && currentObject.state != DocumentState.FAILED_DELETING.name && currentObject.hadErrors == true && currentObject.failed == true -> {
                                        if (!currentObject.convertingWorkerId.isNullOrEmpty())
                                            workManager.cancelAllWorkByTag(currentObject.fileId ?: "")
                                        currentObject.state = DocumentState.FAILED.name
                                    }
                                }
                                // The counter advances for every remote file, even when a match
                                // reuses its local numId. For example, starting at 8 with the
                                // first of three files matched, the two new files get 9 and 10,
                                // and 8 is skipped.
                                documentNumId++
                                newDocs.add(currentObject)
                            }

                            // Local-only leftovers survive only if they are downloaded with a
                            // path, are of type 1, or are still uploading. && binds tighter than
                            // ||, so the path check applies only to the DOWNLOADED case, and every
                            // other leftover goes through deleteDocument.
                            localDocs.forEach { doc ->
                                if (doc.state == DocumentState.DOWNLOADED.name && !doc.path.isNullOrEmpty()
                                    || doc.type == 1 || doc.state == DocumentState.UPLOADING.name) {
                                    newDocs.add(doc)
                                } else
                                    doc.deleteDocument()
                            }

                            // Makes sure one type 1 document exists. After the loop documentNumId
                            // is already one past the last id handed out, so +1 skips a further
                            // id; for example, starting at 8 with two remote files, the counter
                            // ends at 10 and the new document gets 11.
                            if (newDocs.firstOrNull {
                                    it.type == 1
                                } == null) {
                                val userBalanceDoc = realm.createObject<Document>(documentNumId + 1)
                                userBalanceDoc.type = 1
                                newDocs.add(userBalanceDoc)
                            }

                            // The user's list is replaced by the merged set. A HashSet has no
                            // defined order, so the stored list order is not the server's order.
                            user.documents = RealmList()

                            user.documents?.addAll(newDocs)
                            savedCount = newDocs.size
                            // createObject takes numId as the primary key, so copyToRealmOrUpdate
                            // matches the unmanaged documents to existing rows by numId and
                            // inserts or overwrites them.
                            realm.copyToRealmOrUpdate(user)
                        }
                    })

                } catch (throwable: Throwable) {
                    realm.close()
                    emitter.onError(throwable)
                } finally {
                    realm.close()
                    emitter.onSuccess(savedCount)
                }
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<Int>() {
                // Credits are refreshed after every successful save, and then the list size is
                // reported.
                override fun onSuccess(t: Int) {
                    onRefreshUserCredits()
                    documentsModelCallback?.onListLoaded(t)
                }

                override fun onError(e: Throwable) {
                    Log.e("ERROR", e.message.toString())
                }

            }))

    }

    /**
     * Stores the balance on the current user and stamps timeCompleted on the user's type 1
     * document, creating that document first if it is missing. If no user matches SUB_ID, the
     * transaction changes nothing.
     */
    override fun onSaveUserCreditsCount(balance: Long) {
        disposables.add(Completable.create(object : CompletableOnSubscribe {
            override fun subscribe(emitter: CompletableEmitter) {
                var realm = Realm.getDefaultInstance()
                try {
                    realm.executeTransaction(object : Realm.Transaction {
                        override fun execute(realm: Realm) {
                            val user = realm.where(User::class.java).equalTo("subId", sharedPreferences.getString("SUB_ID", ""))?.findFirst()
                            user?.let {
                                it.balance = balance
                                var userBalanceDoc = it.documents?.firstOrNull {
                                    it.type == 1
                                }
                                if (userBalanceDoc == null) {
                                    // Same rule as in the merge: the maximum numId plus one, or 1
                                    // for an empty table.
                                    val documentNumId: Long = realm.where(Document::class.java).max("numId")?.toLong()?.plus(1) ?: 1L
                                    userBalanceDoc = realm.createObject<Document>(documentNumId)
                                    userBalanceDoc.type = 1
                                    it.documents?.add(userBalanceDoc)
                                }
                                // The timestamp is taken from the device's current local time.
                                userBalanceDoc?.timeCompleted = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sssssss", Locale.US).format(Calendar.getInstance().time)
                                realm.copyToRealmOrUpdate(it)
                            }
                        }
                    })
                } catch (throwable: Throwable) {
                    realm.close()
                    emitter.onError(throwable)
                } finally {
                    realm.close()
                    emitter.onComplete()
                }
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(SaveUserCreditsCountObserver()))
    }

    /**
     * Finished records are pruned first, then work is cancelled by each known tag, and finally all
     * remaining work is cancelled as well.
     */
    override fun onSigningOut() {
        workManager.pruneWork()
        workManager.cancelAllWorkByTag("CONVERTING_WORK")
        workManager.cancelAllWorkByTag("DOWNLOADING_WORK")
        workManager.cancelAllWorkByTag("UPLOADING_WORK")
        workManager.cancelAllWork()
    }

    override fun onStartConvertingWorker(fileId: String) {
        // The converting job is tagged with the emitted id and CONVERTING_WORK, so it can be
        // cancelled by fileId during the merge or by the shared tag when signing out.
        disposables.add(Single.create(StartConvertingSubscribe(fileId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<String>() {
                override fun onSuccess(t: String) {
                    val fileConvertingWork = OneTimeWorkRequest.Builder(FileConvertingWorker::class.java)
                        .setInputData(Data.Builder().putString(Constants.DOCUMENT_ID, t).build())
                        .keepResultsForAtLeast(1, TimeUnit.SECONDS)
                        .addTag(t)
                        .addTag("CONVERTING_WORK")
                        .build()

                    workManager.beginWith(fileConvertingWork).enqueue()
                }

                override fun onError(e: Throwable) {
                    Log.e("ERROR", e.message.toString())
                }
            }))
    }

    override fun onUnregisterDocumentsModelCallback() {
        onDisposeCreditsCheckRequest()
        documentsModelCallback = null
    }

    override fun onUnregisterLicenceAgreementCallback() {
        licenceAgreementModelCallback = null
    }

    override fun onUnregisterMainModelCallback() {
        mainModelCallback = null
    }

    /**
     * The interceptor reads TOKEN from preferences on every request, so requests pick up a newly
     * saved token. The lenient Gson converter accepts JSON that strict parsing would reject.
     */
    override fun setUpXeroxStorageApi() {
        val interceptor = Interceptor { chain ->
            val newRequest = chain.request().newBuilder()
                .addHeader("Authorization", "Bearer ${sharedPreferences.getString("TOKEN", "")}")
                .build()
            chain.proceed(newRequest)
        }

        xeroxStorageApi = Retrofit.Builder()
            .baseUrl(ApiUrls.storage)
            .client(OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(XeroxStorageApi::class.java)
    }

    /**
     * Inserts a local UPLOADING document for the file in one transaction, then enqueues the upload
     * job with the file path, numeric id and fileId. If no user matches SUB_ID, the
     * NullPointerException thrown inside the transaction makes Realm roll it back.
     */
    override fun uploadFileToApi(path: String) {
        disposables.add(Single.create(object : SingleOnSubscribe<Pair<String, Long>> {
            override fun subscribe(emitter: SingleEmitter<Pair<String, Long>>) {
                var result = Pair("", 0L)
                var defaultRealm = Realm.getDefaultInstance()
                try {
                    defaultRealm.executeTransaction(object : Realm.Transaction {
                        override fun execute(realm: Realm) {

                            // The same UUID serves as fileId, uploadingWorkerId and work tag, so
                            // onCancelUploading with that fileId stops this upload.
                            val fileID = UUID.randomUUID().toString()
                            // executeTransaction passes its own instance as realm, so defaultRealm
                            // and realm name the same transaction here. The new numId is the
                            // maximum plus one, or 1 for an empty table.
                            var documentNumId = 1L + (defaultRealm.where(Document::class.java).max("numId")?.toLong() ?: 0L)
                            result = Pair(fileID, documentNumId)

                            val user = defaultRealm.where(User::class.java).equalTo("subId", sharedPreferences.getString("SUB_ID", ""))?.findFirst()
                            val currentObject = defaultRealm.createObject<Document>(documentNumId)
                            Log.d("Uploading", path)
                            currentObject.fileId = fileID
                            currentObject.timeSubmitted = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sssssss", Locale.US).format(Calendar.getInstance().time)

                            // createObject is called without a key, so Metadata is created without
                            // a primary key value.
                            currentObject.metadata = defaultRealm.createObject<Metadata>()
                            currentObject.metadata?.title = Constants.getFileNameFromPath(path)
                            currentObject.uploadingWorkerId = fileID
                            currentObject.state = DocumentState.UPLOADING.name

                            user?.also {
                                // A user who has no list yet gets one before the new document is
                                // added.
                                if (it.documents == null)
                                    it.documents = RealmList()
                                it.documents!!.add(currentObject)
                                defaultRealm.copyToRealmOrUpdate(it)
                            } ?: throw NullPointerException()

                        }
                    })
                } catch (e: Throwable) {
                    defaultRealm.close()
                    emitter.onError(e)
                } finally {
                    defaultRealm.close()
                    emitter.onSuccess(result)
                }
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<Pair<String, Long>>() {
                override fun onError(e: Throwable) {
                    Log.e("Uploading", e.message ?: "")
                }

                override fun onSuccess(t: Pair<String, Long>) {
                    // The list is scrolled to the top before the job is enqueued, since the new
                    // document is the newest.
                    documentsModelCallback?.onScrollDocumentsToTop()

                    // The worker reads its input through the keys FILE_PATH, FILE_NUM_ID and
                    // FILE_ID.
                    val fileUploadWork = OneTimeWorkRequest.Builder(FileUploadWorker::class.java)
                        .addTag(t.first)
                        .addTag("UPLOADING_WORK")
                        .keepResultsForAtLeast(1, TimeUnit.SECONDS)
                        .setInputData(
                            Data.Builder()
                                .putString("FILE_PATH", path)
                                .putLong("FILE_NUM_ID", t.second)
                                .putString("FILE_ID", t.first)
                                .build()
                        )
                        .build()

                    workManager.beginWith(fileUploadWork).enqueue()
                }

            }))
    }

    /**
     * Each of these source builders emits its fileId at once without touching Realm or the
     * network.
     */
    private fun cancelDownloadingSource(fileId: String) = SingleOnSubscribe<String> { emitter ->
        emitter.onSuccess(fileId)
    }

    private fun cancelUploadingSource(fileId: String) = SingleOnSubscribe<String> { emitter ->
        emitter.onSuccess(fileId)
    }

    private fun deleteDownloadedDocumentSource(fileId: String, path: String) = SingleOnSubscribe<String> { emitter ->
        emitter.onSuccess(fileId)
    }

    private fun deleteFailedDocumentSource(fileId: String) = SingleOnSubscribe<String> { emitter ->
        emitter.onSuccess(fileId)
    }

    private fun startConvertingWorkerSource(fileId: String) = SingleOnSubscribe<String> { emitter ->
        emitter.onSuccess(fileId)
    }

    // Collects the input the download worker needs for the stored document
    private fun downloadFileSource(fileId: String) = SingleOnSubscribe<JsonObject> { emitter ->
        val realm = Realm.getDefaultInstance()
        try {
            // When no document has this fileId, the lookup returns null and the numeric id and URL
            // are stored as JSON null.
            val document = realm.where(Document::class.java).equalTo("fileId", fileId).findFirst()
            val result = JsonObject()
            result.addProperty(Constants.DOCUMENT_ID, fileId)
            result.addProperty(Constants.DOCUMENT_NUM_ID, document?.numId)
            result.addProperty(Constants.DOCUMENT_DOWNLOAD_PATH, document?.metadata?.downloadURL)
            emitter.onSuccess(result)
        } catch (e: Throwable) {
            emitter.onError(e)
        } finally {
            // This is the only close, so the Realm instance is released on both the success and
            // the error path.
            realm.close()
        }
    }
}
