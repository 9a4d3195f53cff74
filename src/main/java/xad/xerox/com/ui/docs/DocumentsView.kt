/*
 * Sets out what the documents screen exposes to its presenter. Most visible parts come as show and
 * hide pairs: empty state, progress, list, refresh indicator and FAB. Playback commands are
 * addressed by media path, and transfer progress by numeric file id. Player, downloading and
 * uploading receivers each have register and unregister methods.
 */
package xad.xerox.com.ui.docs

interface DocumentsView {
    fun activeBtnClick(mediaPath: String)

    fun documentChosen(mediaPath: String, title: String?)

    fun documentPlayingStopped(mediaPath: String)

    fun hideEmptyState()

    fun hideProgress()

    fun hideRecyclerView()

    fun hideRefreshing()

    fun onCheckShowFAB()

    fun onDisplayConversionErrorDialog(errorMessage: String)

    fun onDisplayDeletionDialog()

    /**
     * Progress here takes only the numeric id, while the presenter's matching method also takes
     * the string id.
     */
    fun onDownloadingWorkerInfo(fileNumId: Long, progress: Int)

    /**
     * Errors come either as an Int or as a String.
     */
    fun onError(message: Int)

    fun onError(message: String)

    fun onHideFAB()

    fun onHideLoadingProgressBar()

    fun onOpenFileSettingsFragment(path: String)

    fun onOpenPdfStorage()

    fun onRequestPlayerState()

    fun onRequestStoragePermission()

    fun onRewindBackwards(mediaPath: String)

    fun onRewindFurther(mediaPath: String)

    fun onScrollToTop()

    fun onSeekTo(mediaPath: String, position: Int)

    /**
     * The balance may be null.
     */
    fun onShowEmptyBalanceData(balance: Long?)

    fun onShowFAB()

    fun onShowLoadingProgressBar()

    fun onUploadingWorkerInfo(fileNumId: Long, progress: Int)

    fun registerDocumentsPlayerReceiver()

    fun registerDownloadingProgressReceiver()

    fun registerUploadingProgressReceiver()

    /**
     * Takes a ready RecyclerDocsAdapter rather than raw data.
     */
    fun setUpRecyclerView(adapter: RecyclerDocsAdapter)

    fun showEmptyState()

    fun showProgress()

    fun showRecyclerView()

    fun showRefreshing()

    fun unregisterDocumentsPlayerReceiver()

    fun unregisterDownloadingProgressReceiver()

    fun unregisterUploadingProgressReceiver()
}
