/*
 * Presents a document list whose rows can be expanded into an inline media player, and sits
 * between DocumentsView and DocumentsModel. Model results arrive through the DocumentsCallback
 * overrides, and view events arrive through the DocumentsPresenter overrides. At most one row is
 * "chosen" at a time; chosenDocumentPath, playingViewHolder and the stored duration and progress
 * describe it, and all of them are cleared together on collapse. Player events carry a media path
 * and only change the UI when that path equals the chosen one. Download, upload and delete actions
 * go to the model, while list, progress and empty-state visibility is switched on the view.
 */
package xad.xerox.com.ui.docs

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import xad.xerox.com.R
import xad.xerox.com.helper.Constants
import xad.xerox.com.models.Document
import xad.xerox.com.models.DocumentState
import xad.xerox.com.ui.docs.RecyclerDocsAdapter.BalanceViewHolder
import xad.xerox.com.ui.docs.RecyclerDocsAdapter.DocsViewHolder

/**
 * Adds itself as the model's callback when constructed, so model results are delivered back into
 * this same instance.
 */
class DocumentsPresenterImpl @Inject constructor(val documentsView: DocumentsView, val documentsModel: DocumentsModel): DocumentsModel.DocumentsCallback, DocumentsPresenter {

    /**
     * Last playback position of the chosen document, in milliseconds. A rebind of the chosen row
     * reapplies it, and collapse resets it to 0.
     */
    var chosenDocumentProgress = 0
    /**
     * Total length of the chosen document in milliseconds. The seek bar maximum and the left-time
     * label are built from it.
     */
    var chosenDocumentDuration = 0
    /**
     * An empty value means no row is chosen. Every player callback compares its mediaPath against
     * this field, so events for any other media are ignored.
     */
    var chosenDocumentPath = ""
    /**
     * Set only by onListLoaded. onEmptyStateChecked treats a size of 1 or less as too small to
     * show the list.
     */
    var currentDocumentsListSize = 0
    /**
     * Output format for the downloaded and completed dates, always in US month/day/year order.
     */
    var documentDateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
    /**
     * Output format for the expiry label. It uses the device locale, so the month name follows the
     * user's language.
     */
    var expiresDateFormat = SimpleDateFormat("MMM d, yyyy HH:mm:ss", Locale.getDefault())
    /**
     * Holds the document between showing the deletion dialog and onDeletionConfirmed, which uses
     * it and then clears it.
     */
    var lastDeletionAttemptDocument: Document? = null
    /**
     * Holds the document between the storage permission request and onStoragePermissionGranted,
     * which uses it and then clears it.
     */
    var lastDownloadAttemptDocument: Document? = null
    /**
     * The holder that currently shows the expanded player, or null. bindDocumentOnPos reassigns it
     * when a recycled holder receives the chosen document.
     */
    var playingViewHolder: DocsViewHolder? = null
    /**
     * Parses every date string that comes from a document before it is reformatted for display.
     */
    var serverDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sssssss", Locale.US)

    /**
     * Progress of uploads and downloads keyed by numId. It is filled by onUpdateActionPercentage,
     * read when UPLOADING or DOWNLOADING rows are bound, and an entry is dropped once its row
     * binds as NOT_DOWNLOADED or DOWNLOADED.
     */
    var actionsPercentage = HashMap<Long, Int>()


    init {
        documentsModel.addCallback(this)
    }


    /**
     * Fills the balance header row from the first user attached to the document.
     */
    @SuppressLint("SetTextI18n")
    override fun bindBalanceAtPos(balanceViewHolder: BalanceViewHolder, document: Document) {
        // If the user list is null or empty, the interpolated balance is null, so the label shows
        // the text "null" between the two strings.
        balanceViewHolder.binder.docsBalanceText.text = balanceViewHolder.binder.docsBalanceText.context.resources.getString(R.string.balance) + " ${document.user?.firstOrNull()?.balance} ${balanceViewHolder.binder.docsBalanceText.context.resources.getString(R.string.pages) }"
        // The max-pages label uses a fixed number, not a value from the document.
        balanceViewHolder.binder.docsMaxPagesText.text = balanceViewHolder.binder.docsMaxPagesText.context.resources.getString(R.string.maxPages) + " 10"
    }


    /**
     * Every view that any state branch touches is reset first, because a recycled holder keeps
     * whatever the previous row left. The state then picks the icon, the bars and the overview
     * text, and finally the row is drawn either as the chosen, expanded row or as a collapsed one.
     */
    @SuppressLint("SetTextI18n")
    override fun bindDocumentOnPos(docsViewHolder: DocsViewHolder, document: Document) {

        // Tints the seek bar with the primary dark color on every bind.
        docsViewHolder.binder.documentSeekBar.progressDrawable.setColorFilter(ContextCompat.getColor(docsViewHolder.binder.documentCurrentTime.context, R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY)

        // Without a stored path the file is expected in the user's local download folder
        val documentPath =
            document.path ?: "${Environment.getExternalStorageDirectory().path}${
                File.separator
            }xerox${
                (document.user?.firstOrNull()?.subId?.takeIf { it.isNotEmpty() }?.let { "${
                    File.separator
                }${document.user?.firstOrNull()?.subId}" } ?: "")
            }${File.separator}${document.fileId}" ?: document.metadata?.downloadURL.toString()

        // Both documentPath above and this URL are matched against chosenDocumentPath. For
        // example, a null path, subId "s1" and fileId "f9" give <storage>/xerox/s1/f9, and an
        // empty subId gives <storage>/xerox/f9. Calling toString on a null URL gives the text
        // "null", and documentClick stores the same text.
        val downloadUrl = document.metadata?.downloadURL.toString()

        // The title is empty when there is no metadata.
        docsViewHolder.binder.documentTitle.text = document.metadata?.title ?: ""

        // The progress is set to 0 here because only the UPLOADING and DOWNLOADING branches set it
        // again from actionsPercentage.
        docsViewHolder.binder.documentProgressBar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(docsViewHolder.binder.documentProgressBar.context, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN)
        docsViewHolder.binder.documentProgressBar.progress = 0

        // The deleting spinner is hidden by default; only the FAILED_DELETING branch shows it.
        docsViewHolder.binder.documentDeletingProgressBar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(docsViewHolder.binder.documentProgressBar.context, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN)
        docsViewHolder.binder.documentDeletingProgressBar.visibility = View.INVISIBLE

        // States are compared as strings against DocumentState names. A value that matches none of
        // them falls to the final else branch.
        if (document.state == DocumentState.FAILED.name) {
            docsViewHolder.binder.documentIcon.run {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_xglyph_trash_48)
            }
            docsViewHolder.binder.documentProgressBar.visibility = View.INVISIBLE
            // The approval status falls back to 0 when metadata is missing. The third argument is
            // null here, while documentClick passes the title for its dialog.
            docsViewHolder.binder.documentOverview.text =
                Constants.checkApprovalStatusError(document.metadata?.approvalStatus ?: 0, docsViewHolder.binder.documentOverview.resources, null)
        } else if (document.state == DocumentState.FAILED_DELETING.name) {
            docsViewHolder.binder.documentIcon.visibility = View.INVISIBLE
            docsViewHolder.binder.documentProgressBar.visibility = View.INVISIBLE
            // While deletion is in progress, the deleting spinner replaces both the icon and the
            // progress bar.
            docsViewHolder.binder.documentDeletingProgressBar.visibility = View.VISIBLE
            docsViewHolder.binder.documentOverview.text = docsViewHolder.binder.documentOverview.resources.getString(R.string.deleting)
        } else if (document.state == DocumentState.UPLOADING.name) {
            docsViewHolder.binder.documentIcon.run {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_cancel)
            }
            // The bar shows the cached percentage, or 0 until the first onUpdateActionPercentage
            // call for this numId.
            docsViewHolder.binder.documentProgressBar.progress = actionsPercentage[document.numId] ?: 0
            docsViewHolder.binder.documentProgressBar.visibility = View.VISIBLE
            docsViewHolder.binder.documentOverview.text = docsViewHolder.binder.documentOverview.resources.getString(R.string.documentUploadingState)
        } else if (document.state == DocumentState.CONVERTING.name) {
            // Converting rows show no icon and no bar, and documentClick also ignores taps on
            // them.
            docsViewHolder.binder.documentIcon.visibility = View.INVISIBLE
            docsViewHolder.binder.documentProgressBar.visibility = View.INVISIBLE
            docsViewHolder.binder.documentOverview.text = docsViewHolder.binder.documentOverview.resources.getString(R.string.documentConvertingState)
        } else if (document.state == DocumentState.NOT_DOWNLOADED.name) {
            docsViewHolder.binder.documentIcon.visibility = View.VISIBLE
            docsViewHolder.binder.documentProgressBar.visibility = View.INVISIBLE
            docsViewHolder.binder.documentIcon.setImageResource(R.drawable.ic_row)
            // The cached percentage is dropped so that a later download of this document starts
            // again from 0.
            actionsPercentage.remove(document.numId)
            // The expiration string is parsed with serverDateFormat and formatted again for
            // display; a fixed timestamp literal is used when it is missing. A string that does
            // not match the pattern makes parse throw ParseException.
            docsViewHolder.binder.documentOverview.text = "${docsViewHolder.binder.documentOverview.resources.getString(R.string.expires_label)} ${expiresDateFormat.format(serverDateFormat.parse(document.metadata?.expirationDate ?: "2019-12-11T22:32:22Z").time)}"
        } else if (document.state == DocumentState.DOWNLOADING.name) {
            docsViewHolder.binder.documentIcon.run {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_cancel)
            }
            docsViewHolder.binder.documentProgressBar.progress = actionsPercentage[document.numId] ?: 0
            docsViewHolder.binder.documentProgressBar.visibility = View.VISIBLE
            docsViewHolder.binder.documentOverview.text = docsViewHolder.binder.documentOverview.resources.getString(R.string.documentDownloadingState)
        } else if (document.state == DocumentState.DOWNLOADED.name) {
            // The trash icon is set but hidden. It becomes visible only while the row is chosen
            // (here below and in documentClick) and is hidden again on collapse.
            docsViewHolder.binder.documentIcon.run {
                visibility = View.INVISIBLE
                setImageResource(R.drawable.ic_xglyph_trash_48)
            }
            docsViewHolder.binder.documentProgressBar.visibility = View.INVISIBLE
            // Removes the cached percentage for the same reason as in the NOT_DOWNLOADED branch.
            actionsPercentage.remove(document.numId)
            docsViewHolder.binder.documentOverview.text = "${docsViewHolder.binder.documentOverview.resources.getString(R.string.documentDownloadedState)} ${documentDateFormat.format(serverDateFormat.parse(document.downloadedDate ?: "2019-12-11T22:32:22Z").time)}"
        } else {
            docsViewHolder.binder.documentIcon.visibility = View.INVISIBLE
            docsViewHolder.binder.documentProgressBar.visibility = View.INVISIBLE
            // Any other state shows the completion time, or the submission time when no completion
            // time is present.
            docsViewHolder.binder.documentOverview.text = documentDateFormat.format(serverDateFormat.parse(document.timeCompleted ?: document.timeSubmitted).time)
        }

        // The buffering spinner starts hidden, and only onActionBuffering shows it.
        docsViewHolder.binder.documentBufferingProgressBar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(docsViewHolder.binder.documentProgressBar.context, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN)
        docsViewHolder.binder.documentBufferingProgressBar.visibility = View.INVISIBLE

        // onDeleteInfo reads the stored id and onCollapseDocumentAndStopPlaying reads the stored
        // state, so both must match the current row.
        docsViewHolder.documentId = document.fileId ?: ""
        docsViewHolder.documentState = document.state

        // Rebinds the expanded player when a recycled holder gets the chosen document. The
        // non-empty guard keeps "" (nothing chosen) from matching. downloadUrl covers streamed
        // documents, since documentClick sets chosenDocumentPath to path or else the download URL.
        if (chosenDocumentPath.isNotEmpty() && (chosenDocumentPath == documentPath || chosenDocumentPath == downloadUrl)) {
            Log.d("testing555", "${chosenDocumentPath} $documentPath ${downloadUrl}")
            // The chosen row is marked with a bold title in the primary dark color.
            docsViewHolder.binder.documentTitle.setTextColor(ContextCompat.getColor(docsViewHolder.binder.documentTitle.context, R.color.colorPrimaryDark))
            docsViewHolder.binder.documentTitle.typeface = Typeface.create(docsViewHolder.binder.documentTitle.typeface, Typeface.BOLD)

            docsViewHolder.binder.documentPlayerWrapper.visibility = View.VISIBLE
            docsViewHolder.binder.documentPlayerWrapper.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            // Points player callbacks at this holder, because the holder that showed the chosen
            // row before may now be recycled for another row.
            playingViewHolder = docsViewHolder

            // This overrides the earlier state branch: on the chosen row the action icon is shown
            // even for DOWNLOADED, which hid it.
            if (document.state == DocumentState.DOWNLOADED.name || document.state == DocumentState.NOT_DOWNLOADED.name) {
                docsViewHolder.binder.documentIcon.visibility = View.VISIBLE
                docsViewHolder.binder.documentProgressBar.visibility = View.INVISIBLE
            } else if (document.state == DocumentState.DOWNLOADING.name || document.state == DocumentState.UPLOADING.name || document.state == DocumentState.FAILED.name) {
                docsViewHolder.binder.documentIcon.visibility = View.VISIBLE
            }

            // The duration is applied before the progress because SeekBar clamps progress to its
            // current max. onSetMaxDuration also reinstalls the button and seek bar listeners on
            // this holder.
            onSetMaxDuration(chosenDocumentPath, chosenDocumentDuration)
            onActionSeekTo(chosenDocumentPath, chosenDocumentProgress)

            // Asks the view to report the player state again, so that play, pause or buffering is
            // reflected on the rebound row.
            documentsView.onRequestPlayerState()

        } else {
            docsViewHolder.binder.documentTitle.setTextColor(ContextCompat.getColor(docsViewHolder.binder.documentTitle.context, R.color.colorPrimaryText))
            docsViewHolder.binder.documentTitle.typeface = Typeface.create(docsViewHolder.binder.documentTitle.typeface, Typeface.NORMAL)

            // Rows that are not chosen collapse at once with GONE, without any animation.
            docsViewHolder.binder.documentPlayerWrapper.visibility = View.GONE
            docsViewHolder.binder.documentPlayerWrapper.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }


    /**
     * Tapping a row toggles its player. CONVERTING rows do nothing and FAILED rows only show an
     * error dialog. Otherwise a different expanded row is collapsed without animation; then this
     * row either collapses with animation if it is already open, or becomes the chosen row.
     */
    override fun documentClick(docsViewHolder: DocsViewHolder, document: Document) {
        if (document.state == DocumentState.CONVERTING.name || document.state == DocumentState.FAILED.name) {
            documentsView.apply {
                if (document.state == DocumentState.FAILED.name) {
                    onDisplayConversionErrorDialog(Constants.checkApprovalStatusError(document.metadata?.approvalStatus ?: 0, docsViewHolder.binder.documentOverview.resources, document.metadata?.title ?: ""))
                }
            }
            return
        }

        // Collapsing the other row also clears chosenDocumentPath and playingViewHolder before
        // this row takes them over.
        if (playingViewHolder != null && docsViewHolder != playingViewHolder) {
            onCollapseDocumentAndStopPlaying(playingViewHolder!!, false)
        }

        // An open wrapper means this row is the chosen one, so the tap closes it.
        if (docsViewHolder.binder.documentPlayerWrapper.visibility == View.VISIBLE) {
            onCollapseDocumentAndStopPlaying(docsViewHolder, true)
        } else {
            // CONVERTING and FAILED have already returned above, so only UPLOADING rows stay
            // unexpanded here. NOT_DOWNLOADED, DOWNLOADING and DOWNLOADED rows all expand.
            if (document.state != DocumentState.UPLOADING.name && document.state != DocumentState.CONVERTING.name && document.state != DocumentState.FAILED.name) {
                playingViewHolder = docsViewHolder
                if (document.state == DocumentState.DOWNLOADED.name) {
                    docsViewHolder.binder.documentIcon.visibility = View.VISIBLE
                }
                playingViewHolder?.binder?.documentTitle?.setTextColor(ContextCompat.getColor(docsViewHolder.binder.documentTitle.context, R.color.colorPrimaryDark))
                playingViewHolder?.binder?.documentTitle?.typeface = Typeface.create(docsViewHolder.binder.documentTitle.typeface, Typeface.BOLD)
                Constants.expand(docsViewHolder.binder.documentPlayerWrapper)
                // Uses the same path-or-URL choice that bindDocumentOnPos matches against when
                // rows are rebound.
                chosenDocumentPath = document.path ?: document.metadata?.downloadURL.toString()
                // The view is told which media was chosen. Both time labels and the seek bar then
                // read 00:00 until onSetMaxDuration supplies the length.
                documentsView.documentChosen(chosenDocumentPath, document.metadata?.title)
                playingViewHolder?.binder?.documentLeftTime?.text = "${String.format(Locale.US, "%02d", 0)}:${String.format(Locale.US, "%02d", 0)}"
                playingViewHolder?.binder?.documentCurrentTime?.text = "${String.format(Locale.US, "%02d", 0)}:${String.format(Locale.US, "%02d", 0)}"
                playingViewHolder?.binder?.documentSeekBar?.progress = 0
            }
        }
    }


    /**
     * The state decides what the action button does. Download and delete are two-step flows that
     * store the document and wait for the view's permission or dialog result. Cancel and
     * failed-delete go straight to the model, passing "" when the id is missing. Other states do
     * nothing.
     */
    override fun onActionBtnClick(holder: DocsViewHolder, document: Document) {
        when {
            document.state == DocumentState.NOT_DOWNLOADED.name -> {
                lastDownloadAttemptDocument = document
                documentsView.onRequestStoragePermission()
            }
            document.state == DocumentState.DOWNLOADED.name -> {
                lastDeletionAttemptDocument = document
                documentsView.onDisplayDeletionDialog()
            }
            document.state == DocumentState.DOWNLOADING.name -> {
                documentsModel.onCancelDownloading(document.downloadingWorkerId ?: "")
            }
            document.state == DocumentState.UPLOADING.name -> {
                documentsModel.onCancelUploading(document.uploadingWorkerId ?: "")
            }
            document.state == DocumentState.FAILED.name -> {
                documentsModel.onDeleteFailedDocument(document.fileId ?: "")
            }
        }
    }


    /**
     * Shows the buffering spinner on the expanded row; onActionPlay and collapse hide it again.
     */
    override fun onActionBuffering(mediaPath: String) {
        if (mediaPath == chosenDocumentPath) {
            playingViewHolder?.binder?.documentBufferingProgressBar?.visibility = View.VISIBLE
        }
    }


    /**
     * While paused, the button shows the play icon.
     */
    override fun onActionPause(mediaPath: String) {
        if (mediaPath == chosenDocumentPath) {
            playingViewHolder?.binder?.documentPauseBtn?.setImageResource(R.drawable.ic_play)
        }
    }


    /**
     * Playback has started, so the buffering spinner is hidden and the button shows the pause
     * icon.
     */
    override fun onActionPlay(mediaPath: String) {
        if (mediaPath == chosenDocumentPath) {
            playingViewHolder?.binder?.documentBufferingProgressBar?.visibility = View.INVISIBLE
            playingViewHolder?.binder?.documentPauseBtn?.setImageResource(R.drawable.ic_pause_active)
        }
    }


    /**
     * A player error for the chosen media collapses its row with animation, which also clears all
     * chosen state.
     */
    override fun onActionPlayerError(mediaPath: String) {
        if (mediaPath == chosenDocumentPath) {
            playingViewHolder?.let {
                onCollapseDocumentAndStopPlaying(it, true)
            }
        }
    }


    @SuppressLint("SetTextI18n")
    override fun onActionSeekTo(mediaPath: String, position: Int) {
        if (mediaPath == chosenDocumentPath) {
            playingViewHolder?.let { view ->
                chosenDocumentProgress = position
                val seconds = position / 1000 % 60
                val minutes = position / (1000 * 60) % 60
                val hours = position / (1000 * 60) / 60 % 60
                // The seek bar works in whole seconds, matching the max that onSetMaxDuration
                // sets.
                view.binder.documentSeekBar.progress = position / 1000

                if (hours <= 0) {
                    playingViewHolder?.binder?.documentCurrentTime?.text =
                        "${String.format(
                            Locale.US,
                            "%02d",
                            minutes
                        )}:${String.format(
                            Locale.US,
                            "%02d",
                            seconds
                        )}"
                } else {
                    playingViewHolder?.binder?.documentCurrentTime?.text =
                        "${String.format(
                            Locale.US,
                            "%02d",
                            hours
                        )}:${String.format(
                            Locale.US,
                            "%02d",
                            minutes
                        )}:${String.format(
                            Locale.US,
                            "%02d",
                            seconds
                        )}"
                }
            }
        }
    }


    /**
     * Resets the play icon, the seek bar and the current-time label, but keeps the row expanded
     * and chosen.
     */
    override fun onActionStop(mediaPath: String) {
        if (mediaPath == chosenDocumentPath) {
            playingViewHolder?.binder?.documentPauseBtn?.setImageResource(R.drawable.ic_play)
            playingViewHolder?.binder?.documentSeekBar?.progress = 0
            playingViewHolder?.binder?. documentCurrentTime?.text =
                "${String.format(
                    Locale.US,
                    "%02d",
                    0
                )}:${String.format(
                    Locale.US,
                    "%02d",
                    0
                )}"
        }
    }


    /**
     * The pause button listener installed by onSetMaxDuration calls this with the chosen path; the
     * holder and document arguments are not used.
     */
    override fun onActiveBtnClick(holder: DocsViewHolder, document: Document) {
        documentsView.activeBtnClick(chosenDocumentPath)
    }


    /**
     * Passes the balance on unchanged, including null.
     */
    override fun onBalanceCountCallback(balance: Long?) {
        documentsView.onShowEmptyBalanceData(balance)
    }


    /**
     * Collapses a row and clears every piece of chosen state. The view is told that playback
     * stopped before chosenDocumentPath is cleared, so it still receives the real path. The button
     * listeners are replaced on playingViewHolder, while the seek bar listener is removed from
     * viewHolder.
     */
    override fun onCollapseDocumentAndStopPlaying(viewHolder: DocsViewHolder, shouldAnimateCollapse: Boolean) {
        viewHolder.binder.documentTitle.setTextColor(ContextCompat.getColor(viewHolder.binder.documentTitle.context, R.color.colorPrimaryText))
        viewHolder.binder.documentTitle.typeface = Typeface.create(viewHolder.binder.documentTitle.typeface, Typeface.NORMAL)
        if (!shouldAnimateCollapse) {
            viewHolder.binder.documentPlayerWrapper.visibility = View.GONE
            viewHolder.binder.documentPlayerWrapper.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            viewHolder.binder.documentPlayerWrapper.requestLayout()
        } else {
            Constants.collapse(viewHolder.binder.documentPlayerWrapper)
        }
        documentsView.documentPlayingStopped(chosenDocumentPath)
        // Hides the DOWNLOADED icon that was shown while the row was chosen.
        if (viewHolder.documentState == DocumentState.DOWNLOADED.name) {
            viewHolder.binder.documentIcon.visibility = View.INVISIBLE
        }
        // The path, duration and progress are cleared so that later binds and player events no
        // longer match any row.
        chosenDocumentPath = ""
        chosenDocumentDuration = 0
        chosenDocumentProgress = 0
        playingViewHolder?.binder?.documentBufferingProgressBar?.visibility = View.INVISIBLE
        // The player controls of the collapsed item no longer do anything
        playingViewHolder?.binder?.documentPauseBtn?.setOnClickListener(CollapseDocumentClickListener)
        playingViewHolder?.binder?.documentSkipBackwardsBtn?.setOnClickListener(CollapseDocumentClickListener)
        playingViewHolder?.binder?.documentSkipForwardBtn?.setOnClickListener(CollapseDocumentClickListener)
        viewHolder.binder.documentSeekBar.setOnSeekBarChangeListener(null)
        // Cleared last, because the lines just above still reach the expanded holder through it.
        playingViewHolder = null
    }


    /**
     * Collapses only when the deleted file is the one whose player is open. With no open holder,
     * the comparison is against null and does nothing.
     */
    override fun onDeleteInfo(fileId: String) {
        if (fileId == playingViewHolder?.documentId) {
            if (playingViewHolder != null) {
                onCollapseDocumentAndStopPlaying(playingViewHolder!!, true)
            }
        }
    }


    /**
     * Uses the document stored by onActionBtnClick, passing "" for a missing path or id, and then
     * clears it so a later confirmation cannot delete it again.
     */
    override fun onDeletionConfirmed() {
        documentsModel.onDeleteDownloadedDocument(lastDeletionAttemptDocument?.path ?: "", lastDeletionAttemptDocument?.fileId ?: "")
        lastDeletionAttemptDocument = null
    }


    override fun onDestroy() {
        documentsModel.onDestroy()
    }


    /**
     * Passes straight to the model.
     */
    override fun onDisposeCreditsCheckRequest() {
        documentsModel.onDisposeCreditsCheckRequest()
    }


    /**
     * Progress that has no fileId is dropped; otherwise it is passed to the view by numeric id.
     */
    override fun onDownloadingDataReceived(fileId: String, fileNumId: Long, progress: Int) {
        if (fileId.isNotEmpty()) {
            documentsView.onDownloadingWorkerInfo(fileNumId, progress)
        }
    }


    /**
     * Picks one of three outcomes. Checked with a size of 1 or less shows the empty state. A size
     * above 1 shows the list, and reloads it only when unchecked. Unchecked with a size of 1 or
     * less shows the loading spinner and reloads. For example, size 5 and unchecked shows the list
     * and reloads it.
     */
    override fun onEmptyStateChecked(isChecked: Boolean) {
        if (isChecked && currentDocumentsListSize <= 1) {
            documentsView.apply {
                hideProgress()
                hideRefreshing()
                hideRecyclerView()
                showEmptyState()
            }
        } else if (currentDocumentsListSize > 1){
            documentsView.hideEmptyState()
            documentsView.hideProgress()
            documentsView.hideRefreshing()
            documentsView.showRecyclerView()
            if (!isChecked) {
                documentsModel.loadDocumentsList()
            }
        } else {
            documentsView.hideRecyclerView()
            documentsView.hideRefreshing()
            documentsView.hideEmptyState()
            documentsView.showProgress()
            documentsModel.loadDocumentsList()
        }
    }


    /**
     * Both onError overloads restore the same UI; only the message type differs, a string resource
     * id here.
     */
    override fun onError(message: Int) {
        documentsView.apply {
            onCheckShowFAB()
            onError(message)
            hideProgress()
            hideEmptyState()
            showRecyclerView()
            hideRefreshing()
        }
    }


    override fun onError(message: String) {
        documentsView.apply {
            onCheckShowFAB()
            onError(message)
            hideProgress()
            hideEmptyState()
            showRecyclerView()
            hideRefreshing()
        }
    }


    /**
     * Shows loading, hides the FAB and asks the model to count credits. The answer returns through
     * onUserHaveCredits, onUserHaveNoCredits or onHideCreditsProgressBar, and each of them lets
     * the view re-check the FAB.
     */
    override fun onFABClick() {
        documentsView.apply {
            onShowLoadingProgressBar()
            onHideFAB()
        }
        documentsModel.onCheckUserCreditsCount()
    }


    /**
     * These getters expose the chosen state to the view without touching any row views.
     */
    override fun onGetCurrentlyPlayingFileDuration(): Int = chosenDocumentDuration


    /**
     * The title comes from the expanded holder's document, so it is null whenever no row is open.
     */
    override fun onGetCurrentlyPlayingFileName(): String? = playingViewHolder?.doc?.metadata?.title


    override fun onGetCurrentlyPlayingFilePath(): String = chosenDocumentPath


    override fun onGetCurrentlyPlayingFileProgress(): Int = chosenDocumentProgress


    /**
     * Lets the view decide whether to show the FAB again after the credits check.
     */
    override fun onHideCreditsProgressBar() {
        documentsView.onCheckShowFAB()
    }


    /**
     * The size is stored before the model is asked for its empty-state check, because
     * onEmptyStateChecked, which receives that answer, reads it.
     */
    override fun onListLoaded(documentsSize: Int) {
        currentDocumentsListSize = documentsSize
        documentsView.showProgress()
        documentsModel.isEmptyStateChecked()
    }


    /**
     * The register and unregister methods below only forward to the view, one pair for each
     * receiver.
     */
    override fun onRegisterDocumentsPlayerReceiver() {
        documentsView.registerDocumentsPlayerReceiver()
    }


    override fun onRegisterDownloadingProgressReceiver() {
        documentsView.registerDownloadingProgressReceiver()
    }


    override fun onRegisterUploadingProgressReceiver() {
        documentsView.registerUploadingProgressReceiver()
    }


    override fun onRequestBalanceAmount() {
        documentsModel.onRequestBalance()
    }


    override fun onRequestLiveData() {
        documentsModel.onRequestLiveData()
    }


    /**
     * The skip-backwards button listener calls this; only the chosen path is sent.
     */
    override fun onRewindBackwards(holder: DocsViewHolder, document: Document) {
        documentsView.onRewindBackwards(chosenDocumentPath)
    }


    /**
     * The skip-forward button listener calls this; only the chosen path is sent.
     */
    override fun onRewindFurther(holder: DocsViewHolder, document: Document) {
        documentsView.onRewindFurther(chosenDocumentPath)
    }


    /**
     * Passes straight to the view.
     */
    override fun onScrollDocumentsToTop() {
        documentsView.onScrollToTop()
    }


    /**
     * These setters write the chosen state without touching any views; the next bind of the
     * matching row displays it.
     */
    override fun onSetCurrentlyPlayingFileDuration(duration: Int) {
        chosenDocumentDuration = duration
    }


    override fun onSetCurrentlyPlayingFilePath(path: String) {
        chosenDocumentPath = path
    }


    override fun onSetCurrentlyPlayingFileProgress(progress: Int) {
        chosenDocumentProgress = progress
    }


    @SuppressLint("SetTextI18n")
    override fun onSetMaxDuration(mediaPath: String, duration: Int) {
        if (mediaPath == chosenDocumentPath) {
            playingViewHolder?.let { view ->

                val seconds = duration / 1000 % 60
                val minutes = duration / (1000 * 60) % 60
                val hours = duration / (1000 * 60) / 60 % 60

                chosenDocumentDuration = duration

                // These anonymous listeners read playingViewHolder when clicked, not when
                // installed, so they always act on whichever holder is expanded at that moment.
                view.binder.documentPauseBtn.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        onActiveBtnClick(playingViewHolder!!, playingViewHolder!!.doc)
                    }
                })

                view.binder.documentSkipBackwardsBtn.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        onRewindBackwards(playingViewHolder!!, playingViewHolder!!.doc)
                    }
                })

                view.binder.documentSkipForwardBtn.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        onRewindFurther(playingViewHolder!!, playingViewHolder!!.doc)
                    }
                })

                view.binder.documentSeekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        // Only user drags seek the player. Progress set by code in onActionSeekTo
                        // therefore does not echo back as a seek.
                        if (fromUser) {
                            documentsView.onSeekTo(chosenDocumentPath, progress)
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

                })

                // The same whole-second scale that onActionSeekTo uses for progress.
                view.binder.documentSeekBar.max = duration / 1000
                playingViewHolder?.binder?.documentCurrentTime?.text =
                    "${String.format(
                        Locale.US,
                        "%02d",
                        0
                    )}:${String.format(
                        Locale.US,
                        "%02d",
                        0
                    )}"
                if (hours <= 0) {
                    playingViewHolder?.binder?.documentLeftTime?.text =
                        "${String.format(
                            Locale.US,
                            "%02d",
                            minutes
                        )}:${String.format(
                            Locale.US,
                            "%02d",
                            seconds
                        )}"
                } else {
                    playingViewHolder?.binder?.documentLeftTime?.text =
                        "${String.format(
                            Locale.US,
                            "%02d",
                            hours
                        )}:${String.format(
                            Locale.US,
                            "%02d",
                            minutes
                        )}:${String.format(
                            Locale.US,
                            "%02d",
                            seconds
                        )}"
                }
            }
        }
    }


    /**
     * Setup makes a round trip: the model is handed this presenter, and it returns through the
     * adapter overload below, which gives the adapter to the view.
     */
    override fun onSetUpRecyclerView() {
        documentsModel.onSetUpRecyclerView(this)
    }


    override fun onSetUpRecyclerView(adapter: RecyclerDocsAdapter) {
        documentsView.setUpRecyclerView(adapter)
    }


    /**
     * Downloads the document stored when permission was requested, passing "" if none is stored,
     * and then clears it.
     */
    override fun onStoragePermissionGranted() {
        documentsModel.onDownloadFile(lastDownloadAttemptDocument?.fileId ?: "")
        lastDownloadAttemptDocument = null
    }


    override fun onUnregisterDocumentsPlayerReceiver() {
        documentsView.unregisterDocumentsPlayerReceiver()
    }


    override fun onUnregisterDownloadingProgressReceiver() {
        documentsView.unregisterDownloadingProgressReceiver()
    }


    override fun onUnregisterUploadingProgressReceiver() {
        documentsView.unregisterUploadingProgressReceiver()
    }


    /**
     * Only the cache changes here; the bar shows the new value the next time the row is bound.
     */
    override fun onUpdateActionPercentage(numId: Long, percentage: Int) {
        actionsPercentage[numId] = percentage
    }


    /**
     * Uploading starts by opening the file settings screen with the URI as a string.
     */
    override fun onUploadFileToApi(file: Uri) {
        documentsView.onOpenFileSettingsFragment(file.toString())
    }


    /**
     * Uploading progress that has no fileId is dropped, just like downloading progress.
     */
    override fun onUploadingDataReceived(fileId: String, fileNumId: Long, progress: Int) {
        if (fileId.isNotEmpty()) {
            documentsView.onUploadingWorkerInfo(fileNumId, progress)
        }
    }


    /**
     * With credits available, the view re-checks the FAB and opens the PDF picker.
     */
    override fun onUserHaveCredits() {
        documentsView.apply {
            onCheckShowFAB()
            onOpenPdfStorage()
        }

    }


    /**
     * Without credits, the view re-checks the FAB and shows the no-credits error.
     */
    override fun onUserHaveNoCredits() {
        documentsView.apply {
            onCheckShowFAB()
            onError(R.string.noCredits)
        }
    }


    /**
     * A manual refresh hides the empty state and shows the refresh indicator before the model
     * reloads the list.
     */
    override fun refreshDocumentsList() {
        documentsView.hideEmptyState()
        documentsView.showRefreshing()
        documentsModel.loadDocumentsList()
    }


}
