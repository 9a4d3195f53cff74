package xad.xerox.com

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.WorkInfo
import androidx.work.WorkManager
import io.realm.Realm
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FilterInputStream
import java.util.UUID
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import xad.xerox.com.AppHarness.answerPermissions
import xad.xerox.com.AppHarness.click
import xad.xerox.com.AppHarness.destination
import xad.xerox.com.AppHarness.signIn
import xad.xerox.com.AppHarness.waitUntil
import xad.xerox.com.models.Document
import xad.xerox.com.models.DocumentState
import xad.xerox.com.ui.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
class DocumentsTest {

    /**
     * Reading this starts the backend on first use, since AppHarness creates it lazily.
     */
    private val backend get() = AppHarness.backend

    @Before
    fun quickConversion() {
        // Conversions finish at once unless a test raises the delay to catch a row while it is
        // still converting.
        backend.conversionDelayMillis = 0
    }

    @After
    fun restoreBackend() {
        // Cancelling all work stops workers left by this test, so they can't keep calling the
        // backend or writing Realm while the next test runs.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork()
        backend.tokenSeconds = 3600
        backend.conversionDelayMillis = 0
        backend.rotateRefreshTokens = true
    }

    // ---- the backend as another device of the same user would use it ----

    private fun uploadElsewhere(email: String, title: String, pages: Int) {
        // A new password-grant token is fetched for each upload, so these calls don't depend on
        // the app's own token state.
        AppHarness.upload(AppHarness.token(email), title, pages)
    }

    /**
     * Returns the raw JSON body; the tests only check it for substrings.
     */
    private fun serverDocuments(email: String) = AppHarness.call("GET", "api/v1/documents", AppHarness.token(email))

    /**
     * The document's fileId comes from the app's Realm copy, so the title must already be stored
     * locally; otherwise the !! throws.
     */
    private fun deleteElsewhere(email: String, title: String) =
        AppHarness.call("DELETE", "api/v1/documents/${stored(title)!!.fileId}", AppHarness.token(email))

    // ---- the documents screen ----

    private fun newUser(prefix: String) = "$prefix-${UUID.randomUUID()}@example.com".also { AppHarness.createAccount(it) }

    /**
     * Only the children the RecyclerView has laid out are seen, and these include the balance row
     * as well as the document rows.
     */
    private fun MainActivity.rowViews(): List<View> = findViewById<RecyclerView>(R.id.docs_recycler_view)
        .let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    /**
     * Returns null when no laid-out row carries that title, which the removal waits rely on.
     */
    private fun MainActivity.row(title: String) =
        rowViews().firstOrNull { it.findViewById<TextView>(R.id.document_title)?.text?.toString() == title }

    /**
     * The overview starts with a state label and can carry more text after it, which is why
     * waitRow matches by prefix.
     */
    private fun MainActivity.overview(title: String) = row(title)?.findViewById<TextView>(R.id.document_overview)?.text?.toString()

    /**
     * Tests compare this to a one-element list, so it checks both the text and that exactly one
     * balance row is shown.
     */
    private fun MainActivity.balanceRows() = rowViews().mapNotNull { it.findViewById<TextView>(R.id.docs_balance_text)?.text?.toString() }

    /**
     * The 30 s timeout leaves room for uploads, conversions and worker retries.
     */
    private fun MainActivity.waitRow(title: String, text: String) =
        waitUntil("$title: $text", 30000) { overview(title)?.startsWith(text) == true }

    /**
     * The icon runs the row's action for its current state: download, cancel, delete or
     * delete-failed. The !! fails the test if the row isn't shown.
     */
    private fun MainActivity.tapIcon(title: String) = row(title)!!.findViewById<View>(R.id.document_icon).performClick()

    /**
     * The info area expands a row or opens its error dialog, unlike the icon.
     */
    private fun MainActivity.tapRow(title: String) = row(title)!!.findViewById<View>(R.id.document_info_wrapper).performClick()

    /**
     * Calls the layout's refresh listener directly, as a finished pull gesture would, without
     * simulating any touches.
     */
    private fun MainActivity.swipeToRefresh() {
        val layout = findViewById<SwipeRefreshLayout>(R.id.documents_swipe_to_refresh)
        // The listener is only held in a private field, so reflection is the only way to reach it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /**
     * Resolves a string resource, so the assertions follow the app's own texts.
     */
    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    private fun stored(title: String): Document? {
        // Opens a Realm instance on the test thread, separate from the app's own instances.
        val realm = Realm.getDefaultInstance()
        try {
            // copyFromRealm detaches the match, so its fields can still be read after the instance
            // is closed; the first document with that metadata title wins.
            return realm.where(Document::class.java).findAll().firstOrNull { it.metadata?.title == title }?.let { realm.copyFromRealm(it) }
        } finally {
            // Closed in finally so a failed lookup doesn't leave a Realm instance open.
            realm.close()
        }
    }

    /**
     * Robolectric keeps every broadcast sent since the app started, so counts cover the whole
     * test.
     */
    private fun broadcasts(action: String) = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.filter { it.action == action }

    /**
     * get() blocks until WorkManager answers the query.
     */
    private fun works(tag: String) = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(tag).get()

    /**
     * The non-empty check matters because all{} is true on an empty list, which would pass before
     * any work was enqueued.
     */
    private fun ended(tag: String) = waitUntil("$tag ended") { works(tag).isNotEmpty() && works(tag).all { it.state.isFinished } }

    /** The system PDF picker's request, if one was started since the last look. */
    private fun MainActivity.pickerRequest(): Intent? {
        // nextStartedActivityForResult takes each entry off Robolectric's queue, so this loop
        // drops any non-picker starts and ends with null once the queue is empty.
        while (true) {
            // A call consumes what it finds, so a second look only sees requests made since the
            // first.
            val intent = shadowOf(this).nextStartedActivityForResult?.intent ?: return null
            if (intent.action == Intent.ACTION_GET_CONTENT) return intent
        }
    }

    /** The add button, then the system picker answered with the given document. */
    private fun MainActivity.pick(uri: Uri) {
        // The picker may start after a permission step, so the request is polled for rather than
        // read once.
        click(R.id.docs_floating_action_btn)
        var request: Intent? = null
        waitUntil("PDF picker") { pickerRequest()?.also { request = it } != null }
        assertEquals("application/pdf", request!!.type)
        // Delivers the picker's answer with RESULT_OK and the document URI as its data, as the
        // system would.
        shadowOf(this).receiveResult(request, Activity.RESULT_OK, Intent().setData(uri))
        waitUntil("file settings") { destination() == R.id.fileSettingsFragment }
    }

    /**
     * Writes a PDF with the given page count into the app's external files directory and returns a
     * file URI to it.
     */
    private fun MainActivity.pdfFile(name: String, pages: Int): Uri =
        Uri.fromFile(File(getExternalFilesDir(null), "$name.pdf").apply { writeBytes(AppHarness.pdf(pages)) })

    private fun MainActivity.convert(uri: Uri) {
        pick(uri)
        click(R.id.convert_btn)
        waitUntil("documents") { destination() == R.id.documentsFragment }
    }

    /**
     * Waits in real time while idling the main looper, unlike Thread.sleep. The timeout is 5 s
     * longer than the wait so the wait itself never fails.
     */
    private fun passTime(millis: Long) {
        val end = System.currentTimeMillis() + millis
        waitUntil("time to pass", millis + 5000) { System.currentTimeMillis() >= end }
    }

    @Test
    fun listShowsEmptyStateThenServerDocumentsOnRefresh() {
        // A new account shows "Balance: 10 pages" before it has any documents.
        val email = newUser("list")
        val activity = AppHarness.launch().get()
        activity.signIn(email)
        val empty = activity.findViewById<View>(R.id.docs_empty_state_wrapper)
        waitUntil("empty state") { empty.visibility == View.VISIBLE }
        waitUntil("balance") { empty.findViewById<TextView>(R.id.docs_balance_text).text.toString() == "Balance: 10 pages" }

        // The 2-page upload leaves 10 − 2 = 8 pages, so the 9-page one that follows exceeds the
        // balance and shows the no-credits text.
        uploadElsewhere(email, "Ready", 2)
        uploadElsewhere(email, "TooBig", 9)
        activity.swipeToRefresh()
        activity.waitRow("Ready", text(R.string.expires_label))
        activity.waitRow("TooBig", text(R.string.noCredits))
        // Balance 8 confirms that the rejected 9-page job took no credits.
        waitUntil("balance row") { activity.balanceRows() == listOf("Balance: 8 pages") }
        assertEquals(View.INVISIBLE, empty.visibility)
        assertFalse(activity.findViewById<SwipeRefreshLayout>(R.id.documents_swipe_to_refresh).isRefreshing)
    }

    @Test
    fun addButtonChecksCredits() {
        val email = newUser("credits")
        // Ten pages use the whole 10-page balance, leaving 0 for the add button to find.
        uploadElsewhere(email, "AllCredits", 10)
        val activity = AppHarness.launch().get()
        activity.signIn(email)
        activity.waitRow("AllCredits", text(R.string.expires_label))
        activity.click(R.id.docs_floating_action_btn)
        waitUntil("no credits") { ShadowToast.getTextOfLatestToast() == text(R.string.noCredits) }
        // No picker was started, so the credit check ran before the picker was opened.
        assertNull(activity.pickerRequest())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.docs_floating_action_btn).visibility)
    }

    @Test
    fun convertUploadsWithChosenLanguageThenConverts() {
        // A 3 s conversion keeps the row in the converting state long enough to observe it.
        backend.conversionDelayMillis = 3000
        val email = newUser("convert")
        val activity = AppHarness.launch().get()
        activity.signIn(email)
        activity.pick(activity.pdfFile("Lecture", 3))
        assertEquals("Lecture.pdf", activity.findViewById<TextView>(R.id.file_name).text.toString())
        assertEquals("English", activity.findViewById<TextView>(R.id.language_name).text.toString())
        activity.click(R.id.language_name)
        waitUntil("languages") { activity.destination() == R.id.languagesFragment }
        val languages = activity.findViewById<RecyclerView>(R.id.languages_recycler_view)
        waitUntil("language rows") { languages.childCount > 0 }
        (0 until languages.childCount).map { languages.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.language_item_name).text == "French" }.performClick()
        // Back leaves the languages screen; the chosen language must then be shown on file
        // settings.
        activity.onBackPressed()
        waitUntil("file settings") { activity.destination() == R.id.fileSettingsFragment }
        assertEquals("French", activity.findViewById<TextView>(R.id.language_name).text.toString())

        activity.click(R.id.convert_btn)
        waitUntil("documents") { activity.destination() == R.id.documentsFragment }
        activity.waitRow("Lecture", text(R.string.documentConvertingState))
        // A progress extra of 100 means the upload reported its completion.
        assertTrue(broadcasts("xad.xerox.com.UploadingProgress").any { it.getIntExtra("xad.xerox.com.Progress", 0) == 100 })
        // The server records the chosen language as the mP3Language code "fr".
        assertTrue(serverDocuments(email).contains("\"mP3Language\":\"fr\""))
        activity.swipeToRefresh()
        activity.waitRow("Lecture", text(R.string.expires_label))
        // Exactly one converting work shows that the refresh did not enqueue a second one for the
        // same job.
        assertEquals(1, works("CONVERTING_WORK").size)
        // Balance 7 = 10 − 3 pages of the lecture.
        waitUntil("credits refreshed") { activity.balanceRows() == listOf("Balance: 7 pages") }
    }

    /** The worker's fifth poll (at about 40 s) finds the conversion done after the app was closed. */
    @Test
    fun conversionSeenOnTheFifthPollIsStored() {
        // With 36 s of conversion, the job is still unfinished when the activity is destroyed.
        backend.conversionDelayMillis = 36_000
        val email = newUser("slow")
        val controller = AppHarness.launch()
        val activity = controller.get()
        activity.signIn(email)
        activity.convert(activity.pdfFile("Slow", 1))
        activity.waitRow("Slow", text(R.string.documentConvertingState))
        waitUntil("converting queued") { works("CONVERTING_WORK").isNotEmpty() }
        // The whole activity lifecycle ends here, so the result can only reach Realm through the
        // worker.
        controller.pause().stop().destroy()
        // NOT_DOWNLOADED is the stored state of a converted document that hasn't been fetched yet;
        // 60 s covers the 36 s delay plus polling.
        waitUntil("converted", 60_000) { stored("Slow")?.state == DocumentState.NOT_DOWNLOADED.name }
    }

    @Test
    fun downloadCancelDownloadAgainAndDelete() {
        val email = newUser("download")
        val activity = AppHarness.launch().get()
        activity.signIn(email)
        activity.convert(activity.pdfFile("Tape", 2))
        activity.waitRow("Tape", text(R.string.expires_label))

        // The server holds the download, so it is cancelled while running.
        synchronized(backend) {
            activity.tapIcon("Tape")
            activity.waitRow("Tape", text(R.string.documentDownloadingState))
            activity.tapIcon("Tape")
            waitUntil("download cancelled") { works("DOWNLOADING_WORK").all { it.state == WorkInfo.State.CANCELLED } }
        }
        activity.waitRow("Tape", text(R.string.expires_label))
        // Half a second more checks that the cancelled download doesn't later flip the row or
        // record a file path.
        passTime(500)
        // Only the first word is compared, because the expiry text follows the label.
        assertEquals(text(R.string.expires_label), activity.overview("Tape")!!.substringBefore(" "))
        assertNull(stored("Tape")!!.path)

        activity.tapIcon("Tape")
        activity.waitRow("Tape", text(R.string.documentDownloadedState))
        val audio = File(stored("Tape")!!.path!!)
        // The stored audio is expected to be 44 + 8000 bytes per page; for this two-page document
        // that is 16044.
        assertEquals(44 + 2 * 8000, audio.length().toInt())
        assertTrue(broadcasts("xad.xerox.com.Progress").any { it.getIntExtra("xad.xerox.com.Progress", 0) == 100 })

        // Expanding the row plays it; the host gives the media its duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(audio.path), mapOf("Authorization" to
            "Bearer " + activity.getSharedPreferences("XEROX_PREFERENCES", 0).getString("TOKEN", ""))), MediaInfo(2000, 0))
        activity.tapRow("Tape")
        // On a downloaded document the icon asks for confirmation, and the positive button
        // confirms the delete.
        activity.tapIcon("Tape")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        activity.waitRow("Tape", text(R.string.expires_label))
        // Deleting removes the local audio file and returns the row to its not-downloaded label.
        assertFalse(audio.exists())
    }

    /** A download whose file can't be written leaves the row as it was. */
    @Test
    fun downloadThatCannotBeSavedIsReset() {
        val email = newUser("unsaved")
        uploadElsewhere(email, "Blocked", 1)
        val activity = AppHarness.launch().get()
        activity.signIn(email)
        activity.waitRow("Blocked", text(R.string.expires_label))
        // A file stands where the downloads folder would be made.
        File(Environment.getExternalStorageDirectory(), "xerox").apply { deleteRecursively(); writeText("") }
        activity.tapIcon("Blocked")
        // Waiting for the worker to end before checking the row keeps an in-progress state from
        // passing the check.
        ended("DOWNLOADING_WORK")
        activity.waitRow("Blocked", text(R.string.expires_label))
        assertNull(stored("Blocked")!!.path)
    }

    @Test
    fun failedConversionShowsErrorAndDeletes() {
        val email = newUser("failed")
        val activity = AppHarness.launch().get()
        activity.signIn(email)
        // Eleven pages exceed a new account's 10-page balance, so the conversion fails with the
        // no-credits text.
        activity.convert(activity.pdfFile("Huge", 11))
        activity.waitRow("Huge", text(R.string.noCredits))
        activity.tapRow("Huge")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog message is built as "title: reason".
        assertEquals("Huge: " + text(R.string.noCredits), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Holding the backend's monitor keeps the deletion unfinished, so the deleting label can
        // be seen; the row goes only after the block releases it.
        synchronized(backend) {
            activity.tapIcon("Huge")
            activity.waitRow("Huge", text(R.string.deleting))
        }
        waitUntil("row removed", 30000) { activity.row("Huge") == null }
        assertFalse(serverDocuments(email).contains("Huge"))
    }

    @Test
    fun cancelUploadRemovesTheDocument() {
        val email = newUser("cancel")
        val activity = AppHarness.launch().get()
        activity.signIn(email)
        // The latch blocks every read of the document's content until it is counted down, so the
        // upload stays in its uploading state.
        val gate = CountDownLatch(1)
        val uri = Uri.parse("content://com.example.drive/document/Slow")
        // A content URI is served through the shadow resolver, so the app reads it like a document
        // from another provider.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(uri,
            object : FilterInputStream(ByteArrayInputStream(AppHarness.pdf(1))) {
                override fun read(b: ByteArray, off: Int, len: Int): Int {
                    // Read calls wait here, on whichever thread reads the stream.
                    gate.await()
                    return super.read(b, off, len)
                }
            })
        try {
            activity.convert(uri)
            activity.waitRow("Slow", text(R.string.documentUploadingState))
            activity.tapIcon("Slow")
            // Cancelling an upload removes the row itself, not just the work.
            waitUntil("row removed") { activity.row("Slow") == null }
            waitUntil("upload cancelled") { works("UPLOADING_WORK").all { it.state == WorkInfo.State.CANCELLED } }
        } finally {
            // Released in finally so the blocked reader can finish even when an assertion above
            // fails.
            gate.countDown()
        }
        // The pause gives a late upload time to reach the server, so the checks that follow would
        // catch it.
        passTime(500)
        assertFalse(serverDocuments(email).contains("Slow"))
        assertNull(stored("Slow"))
    }

    /** The merge keeps local download state, keeps a downloaded file the server dropped, drops the rest. */
    @Test
    fun reloadMergesServerListWithLocalState() {
        val email = newUser("merge")
        uploadElsewhere(email, "Kept", 1)
        uploadElsewhere(email, "Gone", 1)
        // Dropped is never downloaded, so only the server knows about it.
        uploadElsewhere(email, "Dropped", 1)
        val activity = AppHarness.launch().get()
        activity.signIn(email)
        for (title in listOf("Kept", "Gone")) {
            activity.waitRow(title, text(R.string.expires_label))
            activity.tapIcon(title)
            activity.waitRow(title, text(R.string.documentDownloadedState))
        }
        // Gone is deleted on the server but was downloaded locally, while Dropped was never
        // downloaded.
        deleteElsewhere(email, "Gone")
        deleteElsewhere(email, "Dropped")
        uploadElsewhere(email, "Fresh", 1)
        activity.swipeToRefresh()
        activity.waitRow("Fresh", text(R.string.expires_label))
        waitUntil("dropped row removed") { activity.row("Dropped") == null }
        // Kept keeps its local downloaded state through the merge.
        assertTrue(activity.overview("Kept")!!.startsWith(text(R.string.documentDownloadedState)))
        assertTrue(activity.overview("Gone")!!.startsWith(text(R.string.documentDownloadedState)))
        // Balance 6 = 10 − 4 one-page uploads; the server deletions give no pages back.
        waitUntil("balance row") { activity.balanceRows() == listOf("Balance: 6 pages") }
        // Four children: Kept, Gone and Fresh plus the balance row.
        assertEquals(4, activity.rowViews().size)
    }

    /**
     * Each request made with an expired access token refreshes it and is retried; after the first,
     * the server keeps the refresh token and sends no new one.
     */
    @Test
    fun expiredTokenIsRefreshedAndRetried() {
        // A 3 s token lifetime lets the test expire the token between steps.
        backend.tokenSeconds = 3
        val email = newUser("token")
        // Eleven pages exceed the balance, giving a failed document whose deletion later needs a
        // token.
        uploadElsewhere(email, "Over", 11)
        val activity = AppHarness.launch().get()
        activity.signIn(email)
        activity.waitRow("Over", text(R.string.noCredits))
        // 3100 ms is just past the 3 s lifetime, so the next request starts with an expired token.
        val expire = { passTime(3100) }

        expire()
        uploadElsewhere(email, "Other", 1)
        activity.swipeToRefresh()
        activity.waitRow("Other", text(R.string.expires_label))
        // From here the app's later refreshes get no new refresh token, so they succeed only if
        // the stored one is kept.
        backend.rotateRefreshTokens = false

        backend.conversionDelayMillis = 3000
        activity.pick(activity.pdfFile("Late", 1))
        // The token expires while file settings is open, so the upload started by the convert
        // click begins with an expired token.
        expire()
        activity.click(R.id.convert_btn)
        activity.waitRow("Late", text(R.string.documentConvertingState))
        activity.waitRow("Late", text(R.string.expires_label))

        expire()
        activity.tapIcon("Late")
        activity.waitRow("Late", text(R.string.documentDownloadedState))

        expire()
        activity.tapIcon("Over")
        waitUntil("failed row removed", 30000) { activity.row("Over") == null }
        // Four refreshes are counted here, one after each expiry.
        assertEquals(4, broadcasts("xad.xerox.com.TokenRefreshedFromWorkerBroadcast").size)
        // The activity's receiver must still be registered for the refresh action, so a refreshed
        // token can also reach the screen.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(Intent("xad.xerox.com.TokenRefreshedFromWorkerBroadcast"))
            .contains(activity.tokenRefreshBroadcastReceiver))
    }

    /** A server that keeps refusing refreshed tokens ends each worker, once, with the row reset. */
    @Test
    fun refusedRefreshedTokenEndsTheWorkers() {
        // Two-second tokens, so the wait below can expire the signed-in token quickly.
        backend.tokenSeconds = 2
        val email = newUser("refused")
        uploadElsewhere(email, "Ready", 1)
        uploadElsewhere(email, "Over", 11)
        val activity = AppHarness.launch().get()
        activity.signIn(email)
        activity.waitRow("Ready", text(R.string.expires_label))
        activity.waitRow("Over", text(R.string.noCredits))
        activity.pick(activity.pdfFile("Never", 1))
        // Every token issued from now on has already expired, as with a server clock far ahead.
        backend.tokenSeconds = 0
        backend.rotateRefreshTokens = false
        // 2100 ms pushes the current 2 s token past its lifetime.
        passTime(2100)

        // The upload, download and delete-failed workers each meet the refused token in turn. Each
        // must end, not retry forever, and leave its row as it was before.
        activity.click(R.id.convert_btn)
        ended("UPLOADING_WORK")
        waitUntil("upload row removed") { activity.row("Never") == null }
        activity.tapIcon("Ready")
        ended("DOWNLOADING_WORK")
        activity.waitRow("Ready", text(R.string.expires_label))
        activity.tapIcon("Over")
        ended("DELETING_FAILED_DOC_WORK")
        activity.waitRow("Over", text(R.string.noCredits))
        // Three broadcasts, one for each of the three workers.
        assertEquals(3, broadcasts("xad.xerox.com.TokenRefreshedFromWorkerBroadcast").size)
    }

    /** With only read access, downloading and adding ask for both permissions and take no half answer. */
    @Test
    fun storageAccessNeedsReadAndWrite() {
        val email = newUser("access")
        uploadElsewhere(email, "Ready", 1)
        val activity = AppHarness.launch().get()
        // Storage is refused at sign-in, so the documents screen starts without storage
        // permission.
        activity.signIn(email, grantStorage = false)
        activity.waitRow("Ready", text(R.string.expires_label))
        val read = android.Manifest.permission.READ_EXTERNAL_STORAGE
        // Read is granted at the system level, so only write is missing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(read)
        var asked = shadowOf(activity).lastRequestedPermission
        fun answerReadOnly() {
            // Compared by identity, so only a request made after the last answered one counts.
            waitUntil("permission request") { shadowOf(activity).lastRequestedPermission !== asked }
            asked = shadowOf(activity).lastRequestedPermission
            // The toast is reset first, so an older refusal toast can't satisfy the wait below.
            ShadowToast.reset()
            activity.answerPermissions { if (it == read) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
            waitUntil("refusal shown") { ShadowToast.getTextOfLatestToast() == text(R.string.read_write_permission_error) }
        }

        activity.tapIcon("Ready")
        answerReadOnly()
        // No download work is enqueued after the partial answer.
        assertTrue(works("DOWNLOADING_WORK").isEmpty())
        activity.click(R.id.docs_floating_action_btn)
        answerReadOnly()
        // The same request object means the refusal started no second request.
        assertSame(asked, shadowOf(activity).lastRequestedPermission)
        assertNull(activity.pickerRequest())
    }
}
