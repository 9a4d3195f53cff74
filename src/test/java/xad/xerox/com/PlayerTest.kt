/*
 * Exercises PlayService playback from the documents list under Robolectric. Rows are found by
 * title in the RecyclerView, tapped, and checked against the service's MediaPlayer, the row's seek
 * bar, icon and times, the notification, and the broadcast action codes. ShadowMediaPlayer needs
 * media info registered for the exact data source PlayService sets, either the audio URL with its
 * Bearer header or a downloaded file's path. Time moves only by idling the main looper, and the
 * seek bar counts whole seconds (60 for 60 000 ms). The After method cancels queued WorkManager
 * work and restores the backend's conversion delay.
 */
package xad.xerox.com

import android.app.NotificationManager
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import java.io.File
import java.io.IOException
import java.net.URL
import java.time.Duration
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import xad.xerox.com.AppHarness.signIn
import xad.xerox.com.AppHarness.waitUntil
import xad.xerox.com.ui.activity.MainActivity
import xad.xerox.com.ui.services.PlayService

@RunWith(RobolectricTestRunner::class)
class PlayerTest {

    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The backend's actual port. The audio URL PlayService streams from is built on this base.
     */
    private val base get() = "http://127.0.0.1:${AppHarness.backend.port()}"
    /**
     * Captured when the test instance is created, so restoreBackend can put back whatever delay
     * was in force.
     */
    private val conversionDelay = AppHarness.backend.conversionDelayMillis

    @After
    fun restoreBackend() {
        WorkManager.getInstance(app).cancelAllWork()
        AppHarness.backend.conversionDelayMillis = conversionDelay
    }

    /**
     * A conversion delay of 0 makes uploads convert at once, so rows get playable audio. Returns
     * the email and an access token.
     */
    private fun newUser(): Pair<String, String> {
        val email = "player-${UUID.randomUUID()}@example.com"
        AppHarness.backend.conversionDelayMillis = 0
        AppHarness.createAccount(email)
        return email to AppHarness.token(email)
    }

    /** Uploads a 3-page PDF; returns the job id. */
    private fun upload(token: String, title: String): String = AppHarness.upload(token, title, 3)

    /** The media's duration, for the data source PlayService sets (the path or URL, with its header). */
    private fun giveDuration(source: String, token: String, millis: Int, preparation: Int = 0) =
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(source), mapOf("Authorization" to "Bearer $token")),
            MediaInfo(millis, preparation))

    private fun launch(): Pair<MainActivity, PlayService> = AppHarness.launch().get() to AppHarness.playService

    /**
     * idle runs everything due now on the paused main looper. idleFor also advances the clock,
     * which drives progress updates and completion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Looks only at attached children, so a row off screen is not found. Returns null while the
     * list is missing or no title matches.
     */
    private fun MainActivity.row(title: String): View? = findViewById<RecyclerView>(R.id.docs_recycler_view)?.let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.document_title)?.text?.toString() == title }
    }

    /**
     * Clicks, then drains the looper so the click's effects are visible to the next assertion.
     */
    private fun View.tap(id: Int) = findViewById<View>(id).performClick().also { idle() }
    private fun View.shown(id: Int) = findViewById<View>(id).visibility
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private val View.bar get() = findViewById<SeekBar>(R.id.document_seek_bar)
    /**
     * Identifies the play/pause icon by the drawable resource it was created from.
     */
    private val View.button get() = shadowOf(findViewById<ImageView>(R.id.document_pause_btn).drawable).createdFromResId

    /** Taps a skip button; a tick later the row's bar has moved by [seconds]. */
    private fun View.skips(row: View, id: Int, seconds: IntRange) {
        val before = row.bar.progress
        tap(id)
        idleFor(1)
        assertTrue("${row.bar.progress - before}", row.bar.progress - before in seconds)
    }

    /**
     * The notification posted under id 13; null once it has been cancelled.
     */
    private fun notification() = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(13)
    /**
     * Every broadcast sent with the app's callback action, mapped to its AudioAction extra (-1 if
     * absent), in send order.
     */
    private fun actions() = shadowOf(app).broadcastIntents.filter { it.action == "xad.xerox.com.PlayDocumentsCallback" }
        .map { it.getIntExtra("xad.xerox.com.AudioAction", -1) }

    /** Signs in with a converted document (60 s of audio as the host gives it) and taps its row. */
    private fun playing(title: String): Pair<PlayService, View> {
        val (email, token) = newUser()
        // upload returns the job id, and the audio is served at /files/<id>.wav.
        giveDuration("$base/files/${upload(token, title)}.wav", token, 60_000)
        val (activity, service) = launch()
        activity.signIn(email)
        waitUntil("row") { activity.row(title) != null }
        return service to activity.row(title)!!.apply { tap(R.id.document_info_wrapper); idleFor(1) }
    }

    /** From the app's start: tap to play, pause, resume, skip, seek, collapse to stop. */
    @Test
    fun playsPausesSkipsSeeksAndStopsFromTheList() {
        val (email, token) = newUser()
        val id = upload(token, "Three pages")
        // The second document stays converting for 600 000 ms (10 minutes), far longer than the
        // test runs.
        AppHarness.backend.conversionDelayMillis = 600_000
        upload(token, "Still converting")
        // preparation = 500 keeps the buffering bar visible until half a second of looper time has
        // passed.
        giveDuration("$base/files/$id.wav", token, 60_000, preparation = 500)
        val (activity, service) = launch()
        activity.signIn(email)
        waitUntil("rows") { activity.row("Three pages") != null && activity.row("Still converting") != null }
        // With nothing chosen no row shows the player, though a converting row has no audio URL yet.
        assertEquals(View.GONE, activity.row("Still converting")!!.shown(R.id.document_player_wrapper))

        val row = activity.row("Three pages")!!
        row.tap(R.id.document_info_wrapper)
        assertEquals(View.VISIBLE, row.shown(R.id.document_player_wrapper))
        assertEquals(View.VISIBLE, row.shown(R.id.document_buffering_progress_bar))
        idleFor(1)
        // INVISIBLE, not GONE, once the player has prepared within the one-second idle.
        assertEquals(View.INVISIBLE, row.shown(R.id.document_buffering_progress_bar))
        assertEquals(R.drawable.ic_pause_active, row.button)
        // Left time shows the full minute, and the bar's max is 60 s.
        assertEquals("01:00", row.text(R.id.document_left_time))
        assertEquals(60, row.bar.max)
        // The first four distinct action codes sent while starting must come in this order.
        assertEquals(listOf(11, 4, 7, 6), actions().distinct().take(4))
        idleFor(2)
        // Two more seconds of play move the bar to 2 and the clock to 00:02.
        assertEquals(2, row.bar.progress)
        assertEquals("00:02", row.text(R.id.document_current_time))

        row.tap(R.id.document_pause_btn)
        assertEquals(R.drawable.ic_play, row.button)
        // While paused, two idle seconds leave progress at 2.
        idleFor(2)
        assertFalse(service.mediaPlayer!!.isPlaying)
        assertEquals(2, row.bar.progress)
        row.tap(R.id.document_pause_btn)
        assertTrue(service.mediaPlayer!!.isPlaying)

        row.skips(row, R.id.document_skip_forward_btn, 10..12)
        row.skips(row, R.id.document_skip_backwards_btn, -10..-8)

        // Simulates a user drag to 30 by calling the listener with fromUser = true.
        shadowOf(row.bar).onSeekBarChangeListener.onProgressChanged(row.bar, 30, true)
        idle()
        assertEquals(30, row.bar.progress)
        assertEquals("00:30", row.text(R.id.document_current_time))
        idleFor(1)
        // The player itself is at 30 s plus up to 1.5 s of playback.
        assertTrue(service.mediaPlayer!!.currentPosition in 30_000..31_500)
        assertNotNull(notification())

        // Tapping the row again collapses it, stops playback and removes the notification.
        row.tap(R.id.document_info_wrapper)
        assertEquals(View.GONE, row.shown(R.id.document_player_wrapper))
        assertFalse(service.mediaPlayer!!.isPlaying)
        assertNull(notification())
    }

    /** A downloaded file plays from its path; the notification's buttons control it; the track ends. */
    @Test
    fun notificationControlsADownloadedFileUntilItEnds() {
        val (email, token) = newUser()
        val id = upload(token, "Downloaded")
        val (activity, service) = launch()
        activity.signIn(email)
        waitUntil("row") { activity.row("Downloaded") != null }
        // Tapping the icon downloads the audio. Up to 30 s is allowed for the overview to start
        // with the downloaded label.
        activity.row("Downloaded")!!.tap(R.id.document_icon)
        val downloaded = app.getString(R.string.documentDownloadedState)
        waitUntil("downloaded", 30_000) { activity.row("Downloaded")?.text(R.id.document_overview)?.startsWith(downloaded) == true }
        // The file is found by name anywhere under the xerox folder; it is named after the job id.
        val file = File(Environment.getExternalStorageDirectory(), "xerox").walk().first { it.name == id }
        // Registered under the plain path, which is the source used for a downloaded file.
        giveDuration(file.path, token, 60_000)
        val row = activity.row("Downloaded")!!
        row.tap(R.id.document_info_wrapper)
        idleFor(1)
        assertTrue(service.mediaPlayer!!.isPlaying)

        // Inflates the notification's RemoteViews into a scratch FrameLayout, so its buttons can
        // be clicked like ordinary views.
        val controls = notification().contentView.apply(app, FrameLayout(app))
        assertEquals("Downloaded", controls.text(R.id.notification_document_title))
        controls.tap(R.id.notification_action_btn)
        assertFalse(service.mediaPlayer!!.isPlaying)
        assertEquals(R.drawable.ic_play, row.button)
        controls.tap(R.id.notification_action_btn)
        assertEquals(R.drawable.ic_pause_active, row.button)
        controls.skips(row, R.id.notification_rewind_forward, 10..12)
        controls.skips(row, R.id.notification_rewind_backwards, -10..-8)

        // Sixty idle seconds run past the remaining audio, so the track completes. The last code
        // must be 3, and the row resets to 0 and 00:00.
        idleFor(60)
        assertEquals(3, actions().last())
        assertEquals(R.drawable.ic_play, row.button)
        assertEquals(0, row.bar.progress)
        assertEquals("00:00", row.text(R.id.document_current_time))
        assertNull(notification())
    }

    /** Noisy output pauses; focus and call interruptions pause and resume, never overriding a user pause. */
    @Test
    fun noisyFocusAndCallInterruptions() {
        val (service, row) = playing("Interrupted")
        fun playing() = service.mediaPlayer!!.isPlaying
        // The listener from the latest audio-focus request is called directly to simulate focus
        // changes.
        val listener = shadowOf(app.getSystemService(AudioManager::class.java)).lastAudioFocusRequest.listener
        fun focus(change: Int) = listener.onAudioFocusChange(change).also { idle() }
        val phone = shadowOf(app.getSystemService(TelephonyManager::class.java))
        // Setting the shadow call state drives the call-state changes the app reacts to.
        fun call(state: Int) = phone.setCallState(state).also { idle() }
        assertTrue(playing())
        // A noisy broadcast pauses playback, and a later focus gain must not resume it.
        app.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        idle()
        assertFalse(playing())
        assertEquals(R.drawable.ic_play, row.button)
        focus(AudioManager.AUDIOFOCUS_GAIN)
        assertFalse(playing())

        row.tap(R.id.document_pause_btn)
        // A transient loss pauses playback, and the next gain resumes it because the user did not
        // pause.
        focus(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        assertFalse(playing())
        assertEquals(R.drawable.ic_play, row.button)
        focus(AudioManager.AUDIOFOCUS_GAIN)
        assertTrue(playing())
        assertEquals(R.drawable.ic_pause_active, row.button)
        // Ducking lowers the left volume to 0.3, and regaining focus restores 1. A delta of 0
        // requires exact values.
        focus(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
        assertEquals(0.3f, shadowOf(service.mediaPlayer).leftVolume, 0f)
        focus(AudioManager.AUDIOFOCUS_GAIN)
        assertEquals(1f, shadowOf(service.mediaPlayer).leftVolume, 0f)
        assertTrue(playing())

        call(TelephonyManager.CALL_STATE_RINGING)
        assertFalse(playing())
        call(TelephonyManager.CALL_STATE_IDLE)
        assertTrue(playing())
        // After a user pause, a ring followed by idle must leave playback paused.
        row.tap(R.id.document_pause_btn)
        call(TelephonyManager.CALL_STATE_RINGING)
        call(TelephonyManager.CALL_STATE_IDLE)
        assertFalse(playing())

        row.tap(R.id.document_pause_btn)
        // A permanent loss releases the player (mediaPlayer becomes null), collapses the row and
        // drops the notification.
        focus(AudioManager.AUDIOFOCUS_LOSS)
        assertNull(service.mediaPlayer)
        assertEquals(View.GONE, row.shown(R.id.document_player_wrapper))
        assertNull(notification())
        // Tapping the row again builds a new player that plays.
        row.tap(R.id.document_info_wrapper)
        idleFor(1)
        assertTrue(playing())
    }

    /** A player error, or a source that can't be opened, ends playback and collapses the row. */
    @Test
    fun playbackErrorsCollapseTheRow() {
        val (service, row) = playing("Broken")
        assertTrue(service.mediaPlayer!!.isPlaying)
        // The source and token are saved so the exception below is registered under the same key
        // PlayService will use on the next start.
        val source = service.mediaFilePath
        val token = app.getSharedPreferences("XEROX_PREFERENCES", 0).getString("TOKEN", "")
        // Fires the player's error listener as if playback had failed.
        shadowOf(service.mediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        idle()
        assertEquals(View.GONE, row.shown(R.id.document_player_wrapper))
        assertEquals(app.getString(R.string.playback_not_available), ShadowToast.getTextOfLatestToast())

        // Registering an IOException for that source makes opening it fail on the next tap.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse(source), mapOf("Authorization" to "Bearer $token")),
            IOException("unreadable"))
        row.tap(R.id.document_info_wrapper)
        idleFor(1)
        // After the failed open, the last action code must be 12 and the row stays collapsed.
        assertEquals(12, actions().last())
        assertEquals(View.GONE, row.shown(R.id.document_player_wrapper))
    }
}
