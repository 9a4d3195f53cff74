/*
 * Shows the user's document list and connects its presenter to a running audio playback service
 * and to broadcast-based playback, download and upload progress events. Dagger builds the
 * component when the fragment is constructed, and the presenter is injected in onCreate. Once the
 * service connects, the fragment registers three activity-level receivers, seeds the presenter
 * with the current track's path, duration and position, and only then asks it to set up the list.
 * Commands to the player go out as broadcasts carrying a path and an integer action code.
 * Receivers are released in onDestroy, and the service binding and adapter observer in
 * onDestroyView.
 */
package xad.xerox.com.ui.docs

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import xad.xerox.com.R
import xad.xerox.com.databinding.FragmentDocumentsBinding
import xad.xerox.com.di.documents.DaggerDocumentsComponent
import xad.xerox.com.di.documents.DocumentsComponent
import xad.xerox.com.di.documents.DocumentsModule
import xad.xerox.com.ui.activity.MainActivity
import xad.xerox.com.ui.services.PlayService

class DocumentsFragment : Fragment(), DocumentsView {
    
    /**
     * Built in init, so MainActivity.mainComponent must already hold a value whenever this
     * fragment is instantiated, including when the system recreates it.
     */
    var documentsComponent: DocumentsComponent
    /**
     * Injected only in onCreate, so nothing may touch it earlier; the receivers below read it only
     * when they fire, which is after registration.
     */
    @Inject lateinit var documentsPresenter: DocumentsPresenter

    lateinit var binder: FragmentDocumentsBinding

    /**
     * Kept so that onDestroyView can unbind exactly once; it is set back to null after unbinding.
     */
    var serviceConnection: ServiceConnection? = null
    var playService: PlayService? = null
    /**
     * Kept so that onDestroyView can detach it from the adapter, which may outlive this view.
     */
    var recyclerDataObserver: RecyclerView.AdapterDataObserver? = null
    var smoothScroller: LinearSmoothScroller? = null
    var layoutManager: LinearLayoutManager? = null
    /**
     * Restored from saved state when the service connects, then applied by setUpRecyclerView.
     */
    var latestScrolledPosition = 0

    var documentsBroadcastReceiver: BroadcastReceiver
    var documentDownloadingReceiver: BroadcastReceiver
    var documentUploadingReceiver: BroadcastReceiver

    init {
        documentsComponent = DaggerDocumentsComponent.builder()
                .documentsModule(DocumentsModule(this))
                .mainComponent(MainActivity.mainComponent)
                .build()

        // Routes playback status broadcasts to the presenter by action code: 4 to play, 0 to
        // pause, 6 to seek, 7 to set duration, 3 to stop, 11 to buffering and 12 to error. Any
        // other code is ignored, and a missing path becomes an empty string.
        documentsBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val mediaPath = intent?.getStringExtra("xad.xerox.com.AudioFilePath") ?: ""
                // A missing action extra is treated as "play"
                when (intent?.getIntExtra("xad.xerox.com.AudioAction", 4)) {
                    4 -> documentsPresenter.onActionPlay(mediaPath)
                    0 -> documentsPresenter.onActionPause(mediaPath)
                    6 -> documentsPresenter.onActionSeekTo(
                            mediaPath, intent
                            .getIntExtra("xad.xerox.com.ActionSeekToPosition", 0)
                    )
                    7 -> documentsPresenter.onSetMaxDuration(
                            mediaPath, intent.getIntExtra("xad.xerox.com.MediaDuration", 0)
                    )
                    3 -> documentsPresenter.onActionStop(mediaPath)
                    11 -> documentsPresenter.onActionBuffering(mediaPath)
                    12 -> documentsPresenter.onActionPlayerError(mediaPath)
                }
            }
        }

        // Missing extras fall back to an empty id and zeros, so a malformed broadcast still
        // reaches the presenter instead of throwing.
        documentDownloadingReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                documentsPresenter.onDownloadingDataReceived(
                        intent?.getStringExtra("xad.xerox.com.DocumentId") ?: "",
                        intent?.getLongExtra("xad.xerox.com.Document.numId", 0L) ?: 0L,
                        intent?.getIntExtra("xad.xerox.com.Progress", 0) ?: 0
                )
            }
        }

        // Has the same shape as the downloading receiver but listens for a different action and
        // calls the upload handler.
        documentUploadingReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                documentsPresenter.onUploadingDataReceived(
                        intent?.getStringExtra("xad.xerox.com.DocumentId") ?: "",
                        intent?.getLongExtra("xad.xerox.com.Document.numId", 0L) ?: 0L,
                        intent?.getIntExtra("xad.xerox.com.Progress", 0) ?: 0
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        // Injection has to happen here, before onCreateView calls the presenter.
        documentsComponent.inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binder = DataBindingUtil.inflate(inflater, R.layout.fragment_documents, container, false)

        binder.docsProgressBar.indeterminateDrawable
                .setColorFilter(
                        ContextCompat.getColor(context!!, R.color.colorPrimaryDark),
                        PorterDuff.Mode.SRC_IN
                )

        // Called on every view creation, so a recreated view asks for its data again.
        documentsPresenter.onRequestLiveData()

        // The binding flag is 0, so this connects only once the service exists; until then no
        // receivers are registered and the list is never set up.
        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(componentName: ComponentName?, service: IBinder?) {
                // The safe cast leaves playService null if the binder has another type, and every
                // later use falls back to empty or zero values.
                playService = (service as? PlayService.PlayServiceBinder)?.getService()
                documentsPresenter.onRegisterDocumentsPlayerReceiver()
                documentsPresenter.onRegisterDownloadingProgressReceiver()
                documentsPresenter.onRegisterUploadingProgressReceiver()
                documentsPresenter.onSetCurrentlyPlayingFilePath(
                        playService?.mediaFilePath ?: ""
                )
                documentsPresenter.onSetCurrentlyPlayingFileDuration(
                        playService?.mediaPlayer?.duration ?: 0
                )
                documentsPresenter.onSetCurrentlyPlayingFileProgress(
                        playService?.mediaPlayer?.currentPosition ?: 0
                )

                // The bundle is captured from this onCreateView call, so the restored position
                // comes from the state that created this view.
                if (savedInstanceState != null) {
                    latestScrolledPosition = savedInstanceState.getInt("POSITION", 0)
                }

                // Runs last so that the presenter already knows the current path, duration and
                // progress when it builds the adapter.
                documentsPresenter.onSetUpRecyclerView()
            }

            override fun onServiceDisconnected(componentName: ComponentName?) {
                playService = null
            }
        }

        activity?.bindService(
                Intent(context, PlayService::class.java), serviceConnection, 0)

        binder.docsLoadProgressBar.indeterminateDrawable
                .setColorFilter(
                        ContextCompat.getColor(context!!, R.color.colorPrimaryDark),
                        PorterDuff.Mode.SRC_IN
                )

        binder.docsFloatingActionBtn.setOnClickListener { documentsPresenter.onFABClick() }

        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each block repeats the same MainActivity check, so under any other host activity these
        // calls are skipped without error.
        activity?.let {
            if (it is MainActivity)
                it.window?.setBackgroundDrawable(
                        ColorDrawable(ContextCompat.getColor(context!!, R.color.colorWhite))
                )
        }
        activity?.let {
            if (it is MainActivity)
                it.mainPresenter
                        ?.onInitDrawerToggleWithLayout()
        }
        activity?.let {
            if (it is MainActivity)
                it.mainPresenter
                        ?.onSetUpXeroxStorageApi()
        }
        activity?.let {
            if (it is MainActivity)
                it.mainPresenter
                        ?.onLoadUserInformation()
        }

        binder.docsEmptyStateBtn.setOnClickListener {
            documentsPresenter.onFABClick()
        }

        // The swipe gesture reloads through the presenter, which is expected to call
        // hideRefreshing when it finishes.
        binder.documentsSwipeToRefresh.setOnRefreshListener {
            documentsPresenter.refreshDocumentsList()
        }

        // Resets the button to visible on each new view, since the presenter can hide it.
        onShowFAB()
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        activity?.let {
            if (it is MainActivity)
                it.mainPresenter
                        ?.onInitDrawerToggleWithLayout()
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Falls back to 0 when the service is not bound.
        outState.putInt("xad.xerox.com.AudioLastAction", playService?.latestAction ?: 0)
        outState.putInt("POSITION",
                layoutManager?.findFirstVisibleItemPosition() ?: 0
        )
        outState.putString("MEDIA_FILE_PATH", documentsPresenter.onGetCurrentlyPlayingFilePath())
        outState.putString("xad.xerox.com.AudioName", documentsPresenter.onGetCurrentlyPlayingFileName())
        outState.putInt("xad.xerox.com.MediaDuration", documentsPresenter.onGetCurrentlyPlayingFileDuration())
        outState.putInt("xad.xerox.com.MediaProgress", documentsPresenter.onGetCurrentlyPlayingFileProgress())
        // Prefers the live player position, then the service's stored resume position, and finally
        // 0. For example, with no player but a resume position of 42000 it saves 42000.
        outState.putInt("RESUME_POSITION", playService?.mediaPlayer?.currentPosition ?: playService?.resumePosition ?: 0)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()

        activity?.let {
            if (it is MainActivity)
                it.showActionBar()
        }

        activity?.let {
            if (it is MainActivity)
                it.mainPresenter
                        ?.onInitDrawerToggleWithLayout()
        }

        // Codes 12 and 13 are both passed on as a player error, so the UI shows the failure even
        // if the error broadcast arrived while the fragment was not listening.
        if (playService?.latestAction == 12 ||
                playService?.latestAction == 13) {
            documentsPresenter.onActionPlayerError(playService?.mediaFilePath ?: "")
        }
    }

    override fun onPause() {
        super.onPause()
        // Arguments are kept across view recreation, so the scroll position written here survives
        // the back stack and is read in setUpRecyclerView.
        if (arguments == null)
            arguments = Bundle()

        arguments?.putInt(
                "POSITION",
                layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
        )
        // Cancels the presenter's pending credits request so it cannot report to a paused UI.
        documentsPresenter.onDisposeCreditsCheckRequest()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs in onDestroy rather than onDestroyView, so receivers stay registered while the view
        // is torn down on the back stack.
        documentsPresenter.onUnregisterDocumentsPlayerReceiver()
        documentsPresenter.onUnregisterDownloadingProgressReceiver()
        documentsPresenter.onUnregisterUploadingProgressReceiver()
        documentsPresenter.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, the adapter would keep calling back into a binding whose view is gone.
        recyclerDataObserver?.let {
            binder.docsRecyclerView.adapter?.unregisterAdapterDataObserver(it)
        }

        // Nulling both fields after unbinding stops a second onDestroyView from unbinding twice,
        // which the platform rejects.
        serviceConnection?.let {
            activity?.unbindService(it)
            playService = null
            serviceConnection = null
        }
    }

    /**
     * Registered on the activity, not on the fragment's context, so unregistering must also go
     * through the activity.
     */
    override fun registerDocumentsPlayerReceiver() {
        activity
                ?.registerReceiver(
                        documentsBroadcastReceiver,
                        IntentFilter("xad.xerox.com.PlayDocumentsCallback")
                )
    }

    override fun unregisterDocumentsPlayerReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, which happens when the service never connected; the exception is logged and
        // ignored.
        try {
            activity
                    ?.unregisterReceiver(documentsBroadcastReceiver)
        } catch (e: IllegalArgumentException) {
            Log.e("ERROR", "REGISTER ALREADY UNREGISTERED ${e.message}")
        }
    }

    override fun registerDownloadingProgressReceiver() {
        activity
                ?.registerReceiver(
                        documentDownloadingReceiver,
                        IntentFilter("xad.xerox.com.Progress")
                )
    }

    override fun unregisterDownloadingProgressReceiver() {
        try {
            activity
                    ?.unregisterReceiver(documentDownloadingReceiver)
        } catch (e: IllegalArgumentException) {
            Log.e("ERROR", "REGISTER ALREADY UNREGISTERED ${e.message}")
        }
    }

    override fun registerUploadingProgressReceiver() {
        activity
                ?.registerReceiver(
                        documentUploadingReceiver,
                        IntentFilter("xad.xerox.com.UploadingProgress")
                )
    }

    override fun unregisterUploadingProgressReceiver() {
        try {
            activity
                    ?.unregisterReceiver(documentUploadingReceiver)
        } catch (e: IllegalArgumentException) {
            Log.e("ERROR", "REGISTER ALREADY UNREGISTERED ${e.message}")
        }
    }

    override fun setUpRecyclerView(adapter: RecyclerDocsAdapter) {
        // SNAP_TO_START lines the target row up with the top of the list, not just scrolling it
        // into view.
        smoothScroller = object : LinearSmoothScroller(this.context) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }

        layoutManager = LinearLayoutManager(this.context)
        // Fixed size lets the list skip relayout of itself when the adapter's content changes.
        binder.docsRecyclerView.setHasFixedSize(true)
        binder.docsRecyclerView.layoutManager = layoutManager
        binder.docsRecyclerView.addItemDecoration(
                DividerItemDecoration(
                        binder.docsRecyclerView.context, resources.getDimensionPixelSize(R.dimen.docs_bottom_padding)
                )
        )
        binder.docsRecyclerView.adapter = adapter

        // Before the first layout, a later scrollToPosition replaces an earlier one, so the
        // position from arguments at the end of this method decides where the list opens.
        layoutManager?.scrollToPosition(latestScrolledPosition)

        // Every kind of change re-evaluates which of the empty state, progress or list should be
        // visible.
        recyclerDataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                onCheckRecyclerUpdatingState(adapter)
                super.onChanged()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                onCheckRecyclerUpdatingState(adapter)
                super.onItemRangeChanged(positionStart, itemCount)
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                onCheckRecyclerUpdatingState(adapter)
                super.onItemRangeChanged(positionStart, itemCount, payload)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                onCheckRecyclerUpdatingState(adapter)
                // Rows inserted at the head, such as a newly added document, bring the list back
                // to the top so they are seen.
                if (positionStart == 0)
                    onScrollToTop()
                super.onItemRangeInserted(positionStart, itemCount)
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                onCheckRecyclerUpdatingState(adapter)
                super.onItemRangeMoved(fromPosition, toPosition, itemCount)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                onCheckRecyclerUpdatingState(adapter)
                super.onItemRangeRemoved(positionStart, itemCount)
            }
        }
        // The non-null assertion holds because the observer was assigned just above.
        adapter.registerAdapterDataObserver(recyclerDataObserver!!)

        layoutManager?.scrollToPosition(arguments?.getInt("POSITION") ?: 0)
    }

    override fun onScrollToTop() {
        // One scroller instance is reused, so its target has to be reset on each call.
        smoothScroller?.targetPosition = 0
        layoutManager?.startSmoothScroll(smoothScroller)
    }

    override fun documentChosen(mediaPath: String, title: String?) {
        (activity as? MainActivity)?.mainPresenter?.onDocumentChosen(mediaPath)
        // Asks the player to start this path with action code 4, the same code the status receiver
        // maps to play, and passes the title along for display.
        activity
                ?.sendBroadcast(
                        Intent("xad.xerox.com.PlayNewAudio")
                                .apply {
                                    putExtra("xad.xerox.com.AudioFilePath", mediaPath)
                                    putExtra("xad.xerox.com.AudioAction", 4)
                                    putExtra("xad.xerox.com.AudioName", title)
                                }
                )
    }

    /**
     * Sends action code 5 for the given path.
     */
    override fun activeBtnClick(mediaPath: String) {
        activity
                ?.sendBroadcast(
                        Intent("xad.xerox.com.PlayNewAudio")
                                .apply {
                                    putExtra("xad.xerox.com.AudioFilePath", mediaPath)
                                    putExtra("xad.xerox.com.AudioAction", 5)
                                }
                )
    }

    /**
     * The presenter supplies seconds, so a position of 75 goes out as 75000.
     */
    override fun onSeekTo(mediaPath: String, position: Int) {
        activity
                ?.sendBroadcast(
                        Intent("xad.xerox.com.PlayNewAudio")
                                .apply {
                                    putExtra("xad.xerox.com.AudioFilePath", mediaPath)
                                    putExtra("xad.xerox.com.AudioAction", 6)
                                    // seconds to milliseconds
                                    putExtra("xad.xerox.com.ActionSeekToPosition", position * 1000)
                                }
                )
    }

    /**
     * Sends action code 1 for the given path.
     */
    override fun onRewindFurther(mediaPath: String) {
        activity
                ?.sendBroadcast(
                        Intent("xad.xerox.com.PlayNewAudio")
                                .apply {
                                    putExtra("xad.xerox.com.AudioFilePath", mediaPath)
                                    putExtra("xad.xerox.com.AudioAction", 1)
                                }
                )
    }

    /**
     * Sends action code 2 for the given path.
     */
    override fun onRewindBackwards(mediaPath: String) {
        activity
                ?.sendBroadcast(
                        Intent("xad.xerox.com.PlayNewAudio")
                                .apply {
                                    putExtra("xad.xerox.com.AudioFilePath", mediaPath)
                                    putExtra("xad.xerox.com.AudioAction", 2)
                                }
                )
    }

    /**
     * Sends action code 3, which the status receiver maps to stop.
     */
    override fun documentPlayingStopped(mediaPath: String) {
        activity
                ?.sendBroadcast(
                        Intent("xad.xerox.com.PlayNewAudio")
                                .apply {
                                    putExtra("xad.xerox.com.AudioFilePath", mediaPath)
                                    putExtra("xad.xerox.com.AudioAction", 3)
                                }
                )
    }

    override fun onHideFAB() {
        // INVISIBLE keeps the button's space in the layout, so nearby views do not shift.
        binder.docsFloatingActionBtn.visibility = View.INVISIBLE
    }

    override fun onShowFAB() {
        binder.docsFloatingActionBtn.visibility = View.VISIBLE
    }

    /**
     * When the fragment is attached and both storage permissions are held, this opens a PDF picker
     * whose result returns with code 1232. Otherwise it requests the permissions with code 1111,
     * and a full grant calls this method again.
     */
    override fun onOpenPdfStorage() {
        if (isAdded) {
            if (ContextCompat.checkSelfPermission(
                            context!!,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                            context!!,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED) {
                val chooseFile = Intent(Intent.ACTION_GET_CONTENT)
                chooseFile.type = "application/pdf"
                try {
                    // The catch handles devices with no app that can answer the content request.
                    startActivityForResult(chooseFile, 1232)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(context, R.string.activity_not_found_error, Toast.LENGTH_LONG)
                            .show()
                }
                // The return stops the code below from asking for permissions that are already
                // held.
                return
            }
        }

        requestPermissions(arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ),
                1111)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode is not checked, so only the request code and the presence of a URI decide
        // whether the upload starts.
        val uri = data?.data
        if (requestCode == 1232 && uri != null) {
            documentsPresenter.onUploadFileToApi(uri)
        }
    }

    /**
     * Goes straight to the presenter when both permissions are already held. Otherwise it requests
     * them with code 1010, and the outcome reaches the presenter through
     * onRequestPermissionsResult.
     */
    override fun onRequestStoragePermission() {
        if (isAdded) {
            if (ContextCompat.checkSelfPermission(
                            context!!,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                            context!!,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                        1010)
                return
            }
        }
        documentsPresenter.onStoragePermissionGranted()
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1010) {
            // An empty result array, which arrives when the request is interrupted, counts as
            // denial, as does any single denied entry.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                documentsPresenter.onStoragePermissionGranted()
            } else {
                onError(resources.getString(R.string.read_write_permission_error))
            }
        }

        // Code 1111 belongs to the PDF picker flow, so a grant returns to onOpenPdfStorage, which
        // now finds the permissions held.
        if (requestCode == 1111) {
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                onOpenPdfStorage()
            } else {
                onError(R.string.read_write_permission_error)
            }
        }
    }

    /**
     * Rebuilds the presenter's view of the player from the service's last action. Code 4 shows
     * playing, 11 shows paused and buffering, 3 shows paused at the player's current position, and
     * any other code shows paused. Nothing happens while the service is unbound.
     */
    override fun onRequestPlayerState() {
        playService?.let {
            if (it.latestAction == 4) {
                documentsPresenter.onActionPlay(it.mediaFilePath)
            } else if (it.latestAction == 11) {
                documentsPresenter.onActionPause(it.mediaFilePath)
                documentsPresenter.onActionBuffering(it.mediaFilePath)
            } else if (it.latestAction == 3) {
                documentsPresenter.onActionPause(it.mediaFilePath)
                documentsPresenter.onActionSeekTo(it.mediaFilePath, it.mediaPlayer?.currentPosition ?: 0)
            } else {
                documentsPresenter.onActionPause(it.mediaFilePath)
            }
        }
    }

    override fun onError(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG)
                .show()
    }

    override fun onError(message: Int) {
        Toast.makeText(context, resources.getString(message), Toast.LENGTH_LONG)
                .show()
    }

    override fun onDisplayConversionErrorDialog(errorMessage: String) {
        // The context check guards the non-null assertions below, since the presenter may call
        // this after the fragment has detached.
        if (isAdded && context != null) {
            // Both buttons only cancel, so this dialog informs the user and takes no action.
            val dialog: AlertDialog = AlertDialog.Builder(context!!)
                    .setTitle(R.string.conversion_error_label)
                    .setMessage(errorMessage)
                    .setPositiveButton(R.string.ok) { dialog, _ ->
                        dialog.cancel()
                    }
                    .setNegativeButton(R.string.cancel) { dialog, _ ->
                        dialog.cancel()
                    }
                    .create()

            // Button colours are set in the show listener because getButton returns null until the
            // dialog has been shown.
            dialog.setOnShowListener {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimaryDark))
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                        .setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimaryDark))
            }
            dialog.show()
        }
    }

    override fun onDisplayDeletionDialog() {
        if (isAdded && context != null) {
            val dialog: AlertDialog = AlertDialog.Builder(context!!)
                    .setTitle(R.string.action_confirmation)
                    .setMessage(R.string.removeDocument)
                    .setPositiveButton(R.string.ok, DialogInterface.OnClickListener { dialog, _ ->
                        documentsPresenter.onDeletionConfirmed()
                        dialog.cancel()
                    }
                    )
                    .setNegativeButton(R.string.cancel) { dialog, _ ->
                        dialog.cancel()
                    }
                    .create()

            dialog.setOnShowListener {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimaryDark))
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                        .setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimaryDark))
            }
            dialog.show()
        }
    }

    override fun onOpenFileSettingsFragment(path: String) {
        // The generated directions carry the path as the destination's argument.
        findNavController().navigate(
                DocumentsFragmentDirections.actionDocumentsFragmentToFileSettingsFragment(path))
    }

    override fun onDownloadingWorkerInfo(fileNumId: Long, progress: Int) {
        // Gives a holder only when the row for this stable id is currently attached, so off-screen
        // rows are updated through the presenter alone.
        val holder =
                binder.docsRecyclerView.findViewHolderForItemId(fileNumId) as? RecyclerDocsAdapter.DocsViewHolder

        // The presenter records the percentage first, so a row bound later shows the right value
        // even if no holder is found now.
        documentsPresenter.onUpdateActionPercentage(fileNumId, progress)

        // The maximum is set to 100, so progress is read as a percentage: 37 fills 37 percent of
        // the bar.
        holder?.binder?.documentProgressBar?.max = 100
        holder?.binder?.documentProgressBar?.progress = progress
    }

    /**
     * Works the same way as the downloading handler, so both progress streams share one per-row
     * bar.
     */
    override fun onUploadingWorkerInfo(fileNumId: Long, progress: Int) {
        val holder =
                binder.docsRecyclerView.findViewHolderForItemId(fileNumId) as? RecyclerDocsAdapter.DocsViewHolder

        documentsPresenter.onUpdateActionPercentage(fileNumId, progress)

        holder?.binder?.documentProgressBar?.max = 100
        holder?.binder?.documentProgressBar?.progress = progress
    }

    override fun onShowEmptyBalanceData(balance: Long?) {
        // A null balance is shown as 0, so the text always reads as balance, a number, then pages.
        binder.docsBalanceItem.docsBalanceText.text =
                StringBuilder()
                        .append("${resources.getString(R.string.balance)} ${balance ?: 0} ")
                        .append(resources.getString(R.string.pages)).toString()
        binder.docsBalanceItem.docsMaxPagesText.text =
                "${resources.getString(R.string.maxPages)} 10"
    }

    override fun showEmptyState() {
        // Showing the empty state also requests the balance that fills the balance card inside it.
        documentsPresenter.onRequestBalanceAmount()
        binder.docsEmptyStateWrapper.visibility = View.VISIBLE
    }

    override fun hideEmptyState() {
        binder.docsEmptyStateWrapper.visibility = View.INVISIBLE
    }

    override fun showRecyclerView() {
        binder.docsRecyclerView.visibility = View.VISIBLE
    }

    override fun hideRecyclerView() {
        binder.docsRecyclerView.visibility = View.INVISIBLE
    }

    override fun showProgress() {
        binder.docsProgressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binder.docsProgressBar.visibility = View.INVISIBLE
    }

    override fun showRefreshing() {
        binder.documentsSwipeToRefresh.isRefreshing = true
    }

    override fun hideRefreshing() {
        binder.documentsSwipeToRefresh.isRefreshing = false
    }

    override fun onShowLoadingProgressBar() {
        binder.docsLoadProgressBar.visibility = View.VISIBLE
    }

    override fun onHideLoadingProgressBar() {
        // Uses GONE, unlike the other hide methods, so this bar gives up its layout space.
        binder.docsLoadProgressBar.visibility = View.GONE
    }

    /**
     * Acts only while the load bar is showing, so repeated calls after loading ends do nothing.
     */
    override fun onCheckShowFAB() {
        if (binder.docsLoadProgressBar.visibility == View.VISIBLE) {
            onHideLoadingProgressBar()
            onShowFAB()
        }
    }

    /**
     * Picks between the empty state and the list. One item of type 1 shows the empty state. A
     * hidden list with at least one item shows the list. Zero items shows the empty state. In all
     * other cases, such as a visible list with 3 items, nothing changes. For example, inserting a
     * first real document into a hidden list (count 1, type not 1) takes the second branch and
     * reveals the list.
     */
    private fun onCheckRecyclerUpdatingState(adapter: RecyclerDocsAdapter) {
        // A single item of type 1 means the list holds only a placeholder
        if (adapter.itemCount == 1 && adapter.getItem(0)?.type == 1) {
            showEmptyState()
            hideProgress()
            hideRecyclerView()
        } else if (binder.docsRecyclerView.visibility == View.INVISIBLE && adapter.itemCount > 0) {
            hideEmptyState()
            hideProgress()
            showRecyclerView()
        } else if (adapter.itemCount == 0) {
            showEmptyState()
            hideProgress()
            hideRecyclerView()
        }
    }

}
