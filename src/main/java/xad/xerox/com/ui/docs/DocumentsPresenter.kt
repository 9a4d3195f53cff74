/*
 * Sets out what the documents presenter must handle. The adapter's view holders call the bind and
 * click methods with the Document at a position. Playback events arrive keyed by media path.
 * Transfer progress arrives keyed by file id. The interface also has getter and setter pairs for
 * the playing file's duration, path and progress, and register and unregister pairs for the
 * player, downloading and uploading receivers.
 */
package xad.xerox.com.ui.docs

import android.net.Uri

import xad.xerox.com.models.Document

interface DocumentsPresenter {
    /**
     * Balance rows and document rows are bound by separate methods, each with its own view holder
     * type.
     */
    fun bindBalanceAtPos(balanceViewHolder: RecyclerDocsAdapter.BalanceViewHolder, document: Document)

    fun bindDocumentOnPos(docsViewHolder: RecyclerDocsAdapter.DocsViewHolder, document: Document)

    fun documentClick(docsViewHolder: RecyclerDocsAdapter.DocsViewHolder, document: Document)

    fun onActionBtnClick(holder: RecyclerDocsAdapter.DocsViewHolder, document: Document)

    fun onActionBuffering(mediaPath: String)

    fun onActionPause(mediaPath: String)

    fun onActionPlay(mediaPath: String)

    fun onActionPlayerError(mediaPath: String)

    fun onActionSeekTo(mediaPath: String, position: Int)

    fun onActionStop(mediaPath: String)

    fun onActiveBtnClick(holder: RecyclerDocsAdapter.DocsViewHolder, document: Document)

    /**
     * The flag chooses whether the collapse is animated.
     */
    fun onCollapseDocumentAndStopPlaying(viewHolder: RecyclerDocsAdapter.DocsViewHolder, shouldAnimateCollapse: Boolean)

    fun onDeletionConfirmed()

    fun onDestroy()

    fun onDisposeCreditsCheckRequest()

    /**
     * Download progress carries both the string file id and the numeric id.
     * onUploadingDataReceived uses the same shape.
     */
    fun onDownloadingDataReceived(fileId: String, fileNumId: Long, progress: Int)

    fun onFABClick()

    /**
     * Returns an Int, matching the value passed to onSetCurrentlyPlayingFileDuration.
     */
    fun onGetCurrentlyPlayingFileDuration(): Int

    /**
     * Nullable, unlike onGetCurrentlyPlayingFilePath, which returns a non-null String.
     */
    fun onGetCurrentlyPlayingFileName(): String?

    fun onGetCurrentlyPlayingFilePath(): String

    fun onGetCurrentlyPlayingFileProgress(): Int

    fun onRegisterDocumentsPlayerReceiver()

    fun onRegisterDownloadingProgressReceiver()

    fun onRegisterUploadingProgressReceiver()

    fun onRequestBalanceAmount()

    fun onRequestLiveData()

    fun onRewindBackwards(holder: RecyclerDocsAdapter.DocsViewHolder, document: Document)

    fun onRewindFurther(holder: RecyclerDocsAdapter.DocsViewHolder, document: Document)

    fun onSetCurrentlyPlayingFileDuration(duration: Int)

    fun onSetCurrentlyPlayingFilePath(path: String)

    fun onSetCurrentlyPlayingFileProgress(progress: Int)

    /**
     * Sets the maximum duration for the item with the given media path.
     */
    fun onSetMaxDuration(mediaPath: String, duration: Int)

    fun onSetUpRecyclerView()

    fun onStoragePermissionGranted()

    fun onUnregisterDocumentsPlayerReceiver()

    fun onUnregisterDownloadingProgressReceiver()

    fun onUnregisterUploadingProgressReceiver()

    /**
     * Identifies the item by its numeric id only.
     */
    fun onUpdateActionPercentage(numId: Long, percentage: Int)

    fun onUploadFileToApi(file: Uri)

    fun onUploadingDataReceived(fileId: String, fileNumId: Long, progress: Int)

    fun refreshDocumentsList()
}
