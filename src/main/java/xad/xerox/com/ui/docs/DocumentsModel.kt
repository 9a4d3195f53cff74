/*
 * Contract for the documents screen's model: list loading, balance and credit checks, downloads,
 * deletions, cancellations and recycler setup. There are two callback interfaces, and every member
 * of the first also appears in the second. Only the second, the one passed to addCallback, also
 * receives the recycler adapter and the balance count.
 */
package xad.xerox.com.ui.docs

interface DocumentsModel {
   fun loadDocumentsList()

   fun onRequestBalance()

   fun onDestroy()

   fun onRequestLiveData()

   fun onDisposeCreditsCheckRequest()

   fun onCheckUserCreditsCount()

   fun onDownloadFile(fileId: String)

   fun onDeleteDownloadedDocument(documentPath: String,fileId: String)

   fun onSetUpRecyclerView(documentsPresenter: DocumentsPresenter)

   fun onDeleteFailedDocument(fileId: String)

   fun onCancelUploading(fileId: String)

   fun onCancelDownloading(fileId: String)

   fun isEmptyStateChecked()

   fun addCallback(documentsCallback: DocumentsCallback)

  interface DocumentsModelCallback{

    fun onError(message: Int)

    fun onDeleteInfo(fileId:String)

    // onError is overloaded, taking either an Int or a String message.
    fun onError(message: String)

    fun onEmptyStateChecked(isChecked:Boolean)

    fun onHideCreditsProgressBar()

    fun onUserHaveCredits()

    fun onUserHaveNoCredits()

    fun onListLoaded(documentsSize: Int)

    fun onScrollDocumentsToTop()

  }

  interface DocumentsCallback{
    fun onHideCreditsProgressBar()

    fun onError(message: Int)

    fun onDeleteInfo(fileId:String)

    fun onError(message: String)

    fun onEmptyStateChecked(isChecked:Boolean)

    fun onUserHaveCredits()

    fun onUserHaveNoCredits()

    fun onSetUpRecyclerView(adapter: RecyclerDocsAdapter)

    fun onListLoaded(documentsSize: Int)

    fun onBalanceCountCallback(balance:Long?)

    fun onScrollDocumentsToTop()
  }
}
