/*
 * Passes the documents screen's requests to the main presenter and relays the presenter's answers
 * to a registered DocumentsCallback. It also does two jobs on its own: it reads the user's balance
 * from Realm on a background thread, and it builds the list adapter from a Realm query. Both are
 * filtered by the "SUB_ID" value in SharedPreferences. addCallback has to run first, because every
 * relay method reads the lateinit documentsCallback. onDestroy ends the cycle: it disposes pending
 * work, closes the shared realm and unregisters from the presenter.
 */
package xad.xerox.com.ui.docs

import android.content.SharedPreferences
import android.util.Log

import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.Sort

import xad.xerox.com.helper.viewModel.MainViewModel
import xad.xerox.com.models.Document
import xad.xerox.com.models.User

/**
 * Bridges the screen and the main presenter: requests go out through mainViewModel's presenter, and
 * results come back through the callback methods and are passed on to documentsCallback.
 */
internal class DocumentsModelImpl(val disposables: CompositeDisposable, val mainViewModel: MainViewModel,
                                  val realm: Realm, val sharedPreferences: SharedPreferences) : DocumentsModel,
        DocumentsModel.DocumentsModelCallback {

    /**
     * Set only in addCallback; a relay method such as onListLoaded called before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var documentsCallback: DocumentsModel.DocumentsCallback

    override fun addCallback(documentsCallback: DocumentsModel.DocumentsCallback) {
        // Stored before registering, so any result the presenter sends back through this object
        // already finds a callback.
        this.documentsCallback = documentsCallback
        mainViewModel.mainViewModelPresenter.onRegisterDocumentsModelCallback(this)
    }

    override fun isEmptyStateChecked() {
        mainViewModel.mainViewModelPresenter.isEmptyStateChecked()
    }

    override fun loadDocumentsList() {
        mainViewModel.mainViewModelPresenter.onLoadDocuments()
    }

    override fun onCancelDownloading(fileId: String) {
        mainViewModel.mainViewModelPresenter.onCancelDownloading(fileId)
    }

    override fun onCancelUploading(fileId: String) {
        mainViewModel.mainViewModelPresenter.onCancelUploading(fileId)
    }

    override fun onCheckUserCreditsCount() {
        mainViewModel.mainViewModelPresenter.onCheckUserCredits()
    }

    override fun onDeleteDownloadedDocument(documentPath: String, fileId: String) {
        mainViewModel.mainViewModelPresenter.onDeleteDownloadedDocument(documentPath, fileId)
    }

    override fun onDeleteFailedDocument(fileId: String) {
        mainViewModel.mainViewModelPresenter.onDeleteFailedDocument(fileId)
    }

    override fun onDeleteInfo(fileId: String) {
        documentsCallback.onDeleteInfo(fileId)
    }

    /**
     * Disposing the CompositeDisposable cancels a balance read still in flight. Once disposed, the
     * composite also disposes anything added to it later.
     */
    override fun onDestroy() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        // After this close, the isClosed guard in onSetUpRecyclerView makes that method do
        // nothing.
        if (!realm.isClosed) {
            realm.close()
        }
        mainViewModel.mainViewModelPresenter.onUnregisterDocumentsModelCallback()
    }

    override fun onDisposeCreditsCheckRequest() {
        mainViewModel.mainViewModelPresenter.onDisposeCreditsCheckRequest()
    }

    override fun onDownloadFile(fileId: String) {
        mainViewModel.mainViewModelPresenter.onDownloadFile(fileId)
    }

    override fun onEmptyStateChecked(isChecked: Boolean) {
        documentsCallback.onEmptyStateChecked(isChecked)
    }

    /**
     * Both onError overloads pass the message on unchanged.
     */
    override fun onError(message: Int) {
        documentsCallback.onError(message)
    }

    override fun onError(message: String) {
        documentsCallback.onError(message)
    }

    override fun onHideCreditsProgressBar() {
        documentsCallback.onHideCreditsProgressBar()
    }

    override fun onListLoaded(documentsSize: Int) {
        documentsCallback.onListLoaded(documentsSize)
    }

    override fun onRequestBalance() {
        /**
         * Reads the user's balance on the io thread and delivers it on the main thread
         */
        disposables.add(Single.create(SingleOnSubscribe<Long> {
            /**
             * Balance of the current user, 0 if the user or balance is not found
             */
            var count = 0L

            /**
             * Realm instance for the current thread
             */
            val insRealm = Realm.getDefaultInstance()
            // A fresh instance is opened here because the realm field belongs to the thread that
            // created it, and Realm instances cannot be used across threads.
            try {
                /**
                 * Perform [User] fetch using userSubId
                 */
                insRealm.executeTransaction { r ->
                    val userReference = r.where<User>(User::class.java).equalTo("subId",
                            sharedPreferences.getString("SUB_ID", "")).findFirst()
                    // findFirst returns null when no User's subId matches the stored SUB_ID. In
                    // that case, or when balance is null, count stays 0.
                    count = userReference?.balance ?: 0
                }
            } catch (e: Throwable) {
                it.onError(e)
            } finally {
                // Closing in finally releases this thread's instance whether the transaction
                // succeeds or throws.
                insRealm.close()
                /**
                 * Finally return balance to its observer
                 */
                it.onSuccess(count)
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                DisposableSingleObserver<Long>() {
            // observeOn puts this on the main thread, so the callback can update views directly.
            override fun onSuccess(t: Long) {
                documentsCallback.onBalanceCountCallback(t)
            }

            override fun onError(e: Throwable) {
                // A failed read is only logged; documentsCallback hears nothing.
                Log.e("ERROR", e.message ?: "")
            }
        }))
    }

    override fun onRequestLiveData() {
        mainViewModel.mainViewModelPresenter.onRequestDocumentsLiveData()
    }

    override fun onScrollDocumentsToTop() {
        documentsCallback.onScrollDocumentsToTop()
    }

    override fun onSetUpRecyclerView(documentsPresenter: DocumentsPresenter) {
        // Querying a closed Realm throws IllegalStateException, so setup is skipped after
        // onDestroy.
        if (!realm.isClosed) {
            // Selects the current user's documents, sorts them by timeSubmitted with the newest
            // first, and then sorts the fetched results again by type.
            val results = realm.where<Document>(Document::class.java).equalTo("user.subId",
                    sharedPreferences.getString("SUB_ID", ""))
                    .sort("timeSubmitted", Sort.DESCENDING).findAll()
                    .sort("type")
            val recyclerDocsAdapter = RecyclerDocsAdapter(documentsPresenter, results)
            documentsCallback.onSetUpRecyclerView(recyclerDocsAdapter)
            // The count is reported once, here at setup; this method does not report later changes
            // to the results.
            documentsCallback.onListLoaded(results.size)
        }
    }

    override fun onUserHaveCredits() {
        documentsCallback.onUserHaveCredits()
    }

    override fun onUserHaveNoCredits() {
        documentsCallback.onUserHaveNoCredits()
    }
}
