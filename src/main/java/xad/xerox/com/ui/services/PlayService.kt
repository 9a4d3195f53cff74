/*
 * Runs audio playback of remote documents as an Android service. Commands arrive from several
 * sources: broadcasts on xad.xerox.com.PlayNewAudio, notification buttons, audio-focus changes,
 * call-state changes and the becoming-noisy event. Most commands go through playServicePresenter
 * before reaching the matching PlayServiceView method here. Those methods drive one shared
 * MediaPlayer, record the last action code in latestAction and the pause point in resumePosition,
 * and report state changes on xad.xerox.com.PlayDocumentsCallback with the file path and an action
 * code. onCreate injects dependencies before anything else runs, and onDestroy asks for each
 * registration made there to be undone.
 */
package xad.xerox.com.ui.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.PowerManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import android.widget.RemoteViews
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import java.io.IOException

import javax.inject.Inject

import xad.xerox.com.R
import xad.xerox.com.di.services.DaggerPlayServiceComponent
import xad.xerox.com.di.services.PlayServiceComponent
import xad.xerox.com.di.services.PlayServiceModule
import xad.xerox.com.ui.XeroxApplication

/**
 * Acts as its own listener for audio focus and for every MediaPlayer callback it registers in
 * onInitMediaPlayer, and as the PlayServiceView whose methods do the actual work.
 */
class PlayService : Service(),
    AudioManager.OnAudioFocusChangeListener,
    MediaPlayer.OnBufferingUpdateListener,
    MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener,
    MediaPlayer.OnInfoListener,
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnSeekCompleteListener,
    PlayServiceView {

    /**
     * Set to null by onReleaseMedia; onStartPlaying builds a new player when it finds null, so
     * every use goes through safe calls.
     */
    var mediaPlayer: MediaPlayer? = null
    var audioManager: AudioManager? = null
    /**
     * Playback position in milliseconds that onResumeMedia seeks to before starting; pause, rewind
     * and seek update it, while completion and a STOP command reset it to 0.
     */
    var resumePosition = 0

    val binder: IBinder = PlayServiceBinder()
    /**
     * Path of the loaded file, used as the key for incoming commands: the receiver acts on stop,
     * toggle, rewind and seek only when the broadcast path equals this value. Stop and release
     * clear it to empty.
     */
    var mediaFilePath: String = ""
    var mediaFileName: String? = null
    // Code of the last playback action; -1 before any action
    var latestAction = -1
    /**
     * Keeps onSetUpTimerHandler from posting timerRunnable a second time;
     * onRemoveTimerHandlerCallbacks clears it.
     */
    var isTimerRunning: Boolean = false

    var notificationManager: NotificationManager? = null
    var notificationBuilder: NotificationCompat.Builder? = null
    var notificationLayout: RemoteViews? = null
    /**
     * Tinted copies of the play and pause icons; they stay null when tinting fails, and the
     * display*Icon methods then fall back to the drawable resources.
     */
    var pauseBitmap: Bitmap? = null
    var playBitmap: Bitmap? = null

    var telephonyManager: TelephonyManager? = null

    /**
     * Built only on API 26 and later, where onRequestAudioFocus and onRemoveAudioFocus use it with
     * !!. It stays null on older versions, which take the deprecated listener path. The
     * no-argument Handler binds focus callbacks to the looper of the thread constructing the
     * service.
     */
    var focusRequest: AudioFocusRequest? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) AudioFocusRequest.Builder(
            AudioManager.AUDIOFOCUS_GAIN
        )
            .setAudioAttributes(
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(
                        AudioAttributes.CONTENT_TYPE_MUSIC
                    ).build()
            ).setAcceptsDelayedFocusGain(
                true
            ).setOnAudioFocusChangeListener(
                this,
                Handler()
            ).build() else null

    /**
     * Built while the service is constructed, but it fills wakeLock and playServicePresenter only
     * when onCreate calls inject. Touching either lateinit field before then throws.
     */
    var playServiceComponent: PlayServiceComponent =
        DaggerPlayServiceComponent.builder().playServiceModule(PlayServiceModule(this)).appComponent(XeroxApplication.graph).build()

    @Inject
    lateinit var wakeLock: PowerManager.WakeLock

    @Inject
    lateinit var playServicePresenter: PlayServicePresenter


    /**
     * ACTION_AUDIO_BECOMING_NOISY fires, for example, when headphones are unplugged, so playback
     * pauses instead of switching to the speaker.
     */
    val becomingNoisyBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            playServicePresenter.onPauseMedia()
        }
    }

    /**
     * Progress ticker. Each run broadcasts action 6 with the current position and duration, then
     * reposts itself after 1000 ms until onRemoveTimerHandlerCallbacks removes it. With a null
     * player, both values fall back to 0, so 0 <= 0 still sends a broadcast with position 0 and
     * duration 0.
     */
    val timerRunnable: Runnable = object : Runnable {
        override fun run() {
            isTimerRunning = true
            if (mediaPlayer?.currentPosition ?: 0 <= mediaPlayer?.duration ?: 0) {
                val intent = Intent("xad.xerox.com.PlayDocumentsCallback")
                intent.putExtra("xad.xerox.com.AudioFilePath", mediaFilePath)
                intent.putExtra("xad.xerox.com.AudioAction", 6)
                intent.putExtra("xad.xerox.com.ActionSeekToPosition", mediaPlayer?.currentPosition ?: 0)
                intent.putExtra("xad.xerox.com.MediaDuration", mediaPlayer?.duration ?: 0)
                sendBroadcast(intent)
            }
            Log.d("PlayService", "Timer action. MediaPlayer position: ${mediaPlayer?.currentPosition?.div(1000)}")
            // Reposts even when the position check fails, so the ticker runs until it is removed
            // explicitly.
            timerHandler.postDelayed(this, 1000)
        }
    }
    /**
     * Declared after timerRunnable, which is safe because the runnable reads timerHandler only
     * when run, after construction has finished.
     */
    val timerHandler = Handler()

    /**
     * Handles commands on xad.xerox.com.PlayNewAudio, which come both from app components and from
     * the notification buttons built in onSetUpPlayerNotification. Action codes used: 4 play, 3
     * stop, 5 toggle, 2 back, 1 forward, 6 seek.
     */
    val documentsListBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val path = intent?.getStringExtra("xad.xerox.com.AudioFilePath") ?: ""
            // A missing action extra defaults to 4, so a broadcast carrying only a path starts
            // playback.
            val action = intent?.getIntExtra("xad.xerox.com.AudioAction", 4) ?: 4
            when {
                // Play is the only command not matched against mediaFilePath, so any non-empty
                // path replaces the current file.
                path.isNotEmpty() && action == 4 -> {
                    Log.d("PlayService", "path not empty $path PLAY")
                    latestAction = 4
                    playServicePresenter.onStartPlaying(
                        path, intent?.getStringExtra("xad.xerox.com.AudioName")
                    )
                }
                path.isNotEmpty() && path == mediaFilePath && action == 3 -> {
                    Log.d("PlayService", "path not empty $path STOP")
                    latestAction = 3
                    playServicePresenter.onStopMedia()
                    // Reset after the stop call so that a later resume of the same player does not
                    // jump back to the old position.
                    resumePosition = 0
                }
                path.isNotEmpty() && path == mediaFilePath && action == 5 -> {
                    // The code is assigned after the presenter call returns, so it overrides
                    // whatever that call stored: 0 after a pause, 4 after a resume.
                    latestAction = if (mediaPlayer?.isPlaying == true) {
                        playServicePresenter.onPauseMedia()
                        0
                    } else {
                        playServicePresenter.onResumeMedia()
                        4
                    }
                }
                path.isNotEmpty() && path == mediaFilePath && action == 2 -> {
                    playServicePresenter.onRewindMediaBackwards()
                }
                path.isNotEmpty() && path == mediaFilePath && action == 1 -> {
                    playServicePresenter.onRewindMediaFurther()
                }
                path.isNotEmpty() && path == mediaFilePath && action == 6 -> {
                    playServicePresenter.onSeekTo(intent?.getIntExtra("xad.xerox.com.ActionSeekToPosition", 0) ?: 0)
                }
                else -> {
                    Log.d("PlayService", "path empty $path $action")
                }
            }
        }
    }

    /**
     * Pauses playback during calls and resumes it afterwards. A pause the user chose (0) or a stop
     * (3) is respected in both directions.
     */
    val phoneStateListener: PhoneStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, phoneNumber: String?) {
            when (state) {
                TelephonyManager.CALL_STATE_OFFHOOK -> {
                    //A call is dialing, active or on hold
                    Log.d("PlayService", "TelephonyManager.CALL_STATE_OFFHOOK")
                    // The call pause stores 9, which the IDLE branch accepts and the audio-focus
                    // GAIN branch rejects, so only the end of the call resumes playback.
                    if (latestAction != 3 && latestAction != 0) playServicePresenter.onPauseMediaFromIncomingCall()
                }

                TelephonyManager.CALL_STATE_RINGING -> {
                    //A call is ringing
                    Log.d("PlayService", "TelephonyManager.CALL_STATE_RINGING")
                    if (latestAction != 3 && latestAction != 0) playServicePresenter.onPauseMediaFromIncomingCall()
                }

                TelephonyManager.CALL_STATE_IDLE -> {
                    Log.d(
                        "PlayService",
                        "TelephonyManager.CALL_STATE_IDLE $latestAction ${latestAction != 0 && latestAction != 3}"
                    )
                    // The > 0 test alone already excludes -1 and 0. Example: 9 after a call pause
                    // resumes; 13 after a release also calls resume, but onResumeMedia does
                    // nothing while mediaPlayer is null.
                    if (latestAction > 0 && latestAction != 0 && latestAction != 3) playServicePresenter.onResumeMedia()
                }
            }
        }
    }

    /**
     * Swaps the action button icon and re-posts the notification under id 13, the same id
     * onSetUpPlayerNotification posts and onRemovePlayerNotification cancels.
     */
    override fun displayNotificationPauseIcon() {
        if (pauseBitmap != null) {
            notificationLayout?.setImageViewBitmap(R.id.notification_action_btn, pauseBitmap)
        } else {
            notificationLayout?.setImageViewResource(R.id.notification_action_btn, R.drawable.ic_pause_icon)
        }
        notificationBuilder?.setCustomContentView(notificationLayout)
        notificationManager?.notify(13, notificationBuilder?.build())
    }

    override fun displayNotificationPlayIcon() {
        if (playBitmap != null) {
            notificationLayout?.setImageViewBitmap(R.id.notification_action_btn, playBitmap)
        } else {
            notificationLayout?.setImageViewResource(R.id.notification_action_btn, R.drawable.ic_play_icon)
        }
        notificationBuilder?.setCustomContentView(notificationLayout)
        notificationManager?.notify(13, notificationBuilder?.build())
    }

    /**
     * The cast is safe, so a device without telephony leaves telephonyManager null, and both
     * listen and the later unregister are skipped.
     */
    override fun onAddCallStateListener() {
        telephonyManager = getSystemService(
            TELEPHONY_SERVICE
        ) as? TelephonyManager
        telephonyManager?.listen(
            phoneStateListener,
            PhoneStateListener.LISTEN_CALL_STATE
        )
    }

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                Log.d("PlayService", "AUDIOFOCUS_GAIN")
                // Undoes the 0.3 ducking volume set in the CAN_DUCK branch.
                mediaPlayer?.setVolume(1.0f, 1.0f)
                // Resumes only after a transient loss (10) or while playing or preparing. Nothing
                // loaded yet (-1), pause (0), stop (3), call pause (9) and release (13) are excluded;
                // a call pause is resumed by the CALL_STATE_IDLE branch instead.
                if (mediaPlayer?.isPlaying == false && latestAction != -1 && latestAction != 0 && latestAction != 3 && latestAction != 9 && latestAction != 13) playServicePresenter.onResumeMedia()
            }

            AudioManager.AUDIOFOCUS_LOSS -> {
                Log.d("PlayService", "AUDIOFOCUS_LOSS")
                // A permanent loss releases the player entirely. That sets latestAction to 13,
                // which the GAIN branch excludes, so playback does not restart on its own if focus
                // comes back.
                playServicePresenter.onReleaseMedia()
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                Log.d("PlayService", "AUDIOFOCUS_LOSS_TRANSIENT")
                // Without this guard, onPauseMediaFromTransient would still store 10 and enable a
                // later auto-resume of something that was not playing.
                if (mediaPlayer?.isPlaying != true) return
                playServicePresenter.onPauseMediaFromTransient()
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                Log.d("PlayService", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
                if (mediaPlayer?.isPlaying == true) mediaPlayer?.setVolume(0.3f, 0.3f)
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    /**
     * Buffering progress is ignored.
     */
    override fun onBufferingUpdate(p0: MediaPlayer?, p1: Int): Unit = Unit

    /**
     * Reports the end of the file as a stop (action 3) but keeps the player and mediaFilePath.
     * Commands for the same path still match afterwards, and a resume starts from 0.
     */
    override fun onCompletion(p0: MediaPlayer?) {
        Log.d("PlayService", "Completion")
        val intent =
            Intent("xad.xerox.com.PlayDocumentsCallback").putExtra("xad.xerox.com.AudioFilePath", mediaFilePath)
                .putExtra("xad.xerox.com.AudioAction", 3)
        sendBroadcast(intent)
        latestAction = 3
        resumePosition = 0
        // Rewinds the finished player so that a later start begins at the beginning rather than at
        // the end.
        if ((mediaPlayer?.currentPosition ?: 0) != 0) mediaPlayer?.seekTo(0)
        playServicePresenter.onRemoveTimerHandlerCallbacks()
        playServicePresenter.onRemovePlayerNotification()
    }

    override fun onCreate() {
        super.onCreate()
        Log.d("PlayService", "Created")
        // Must come first: every following step uses the injected playServicePresenter or
        // wakeLock.
        playServiceComponent.inject(this)
        // A refused or delayed focus grant is only logged; the service continues setting up
        // without focus.
        if (!onRequestAudioFocus()) Log.d("PlayService", "Request audio focus not working")
        playServicePresenter.onRequestWakeLock()
        playServicePresenter.onRegisterBecomingNoisyReceiver()
        playServicePresenter.onRegisterDocumentsListReceiver()
        playServicePresenter.onAddCallStateListener()
        playServicePresenter.onSetUpPlayerNotificationRemoteViews()
        onInitMediaPlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released directly rather than through the presenter, and only when held, so a repeated
        // release is not attempted.
        if (wakeLock.isHeld) wakeLock.release()
        // Releasing the player also broadcasts action 12 and clears the path and name; the steps
        // below then detach the timer, the notification, both receivers and the call listener.
        playServicePresenter.onReleaseMedia()
        onRemoveAudioFocus()
        playServicePresenter.onDestroy()
        playServicePresenter.onRemoveTimerHandlerCallbacks()
        playServicePresenter.onRemovePlayerNotification()
        playServicePresenter.onUnregisterDocumentsListReceiver()
        playServicePresenter.onUnregisterBecomingNoisyReceiver()
        playServicePresenter.onRemoveCallStateListener()

        Log.d("PlayService", "OnDestroy")
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        // onStopMedia clears mediaFilePath, so the failed file's path is kept for the broadcasts.
        val mediaFilePath = this.mediaFilePath
        // The three handled cases do the same thing: stop, show a toast, and broadcast action 12
        // with the saved path. Any other value of what changes no state.
        when (what) {
            MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK -> {
                playServicePresenter.onStopMedia()
                onShowMessage(R.string.playback_not_available)
                val localIntent = Intent("xad.xerox.com.PlayDocumentsCallback")
                localIntent.putExtra("xad.xerox.com.AudioAction", 12)
                localIntent.putExtra("xad.xerox.com.AudioFilePath", mediaFilePath)
                sendBroadcast(localIntent)
                Log.e("PlayService", "MEDIA ERROR NOT VALID FOR PROGRESSIVE PLAYBACK $extra")
            }

            MediaPlayer.MEDIA_ERROR_SERVER_DIED -> {
                playServicePresenter.onStopMedia()
                onShowMessage(R.string.playback_not_available)
                val localIntent = Intent("xad.xerox.com.PlayDocumentsCallback")
                localIntent.putExtra("xad.xerox.com.AudioAction", 12)
                localIntent.putExtra("xad.xerox.com.AudioFilePath", mediaFilePath)
                sendBroadcast(localIntent)
                Log.e("PlayService", "MEDIA ERROR SERVER DIED $extra")
            }

            MediaPlayer.MEDIA_ERROR_UNKNOWN -> {
                playServicePresenter.onStopMedia()
                onShowMessage(R.string.playback_not_available)
                val localIntent = Intent("xad.xerox.com.PlayDocumentsCallback")
                localIntent.putExtra("xad.xerox.com.AudioAction", 12)
                localIntent.putExtra("xad.xerox.com.AudioFilePath", mediaFilePath)
                sendBroadcast(localIntent)
                Log.e("PlayService", "MEDIA ERROR UNKNOWN $extra")
            }
        }
        // Returning false tells MediaPlayer the error was not handled, so it then calls
        // onCompletion, which broadcasts action 3 with the path onStopMedia has already cleared.
        return false
    }

    /**
     * Info events are not handled.
     */
    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        return false
    }

    /**
     * Creates a fresh player wired to this service for completion, error, prepared, buffering,
     * seek and info callbacks. It is used on a STREAM_MUSIC legacy stream type.
     */
    override fun onInitMediaPlayer() {
        mediaPlayer = MediaPlayer()
        mediaPlayer?.setOnCompletionListener(this)
        mediaPlayer?.setOnErrorListener(this)
        mediaPlayer?.setOnPreparedListener(this)
        mediaPlayer?.setOnBufferingUpdateListener(this)
        mediaPlayer?.setOnSeekCompleteListener(this)
        mediaPlayer?.setOnInfoListener(this)
        val attributes: AudioAttributes = AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build()
        mediaPlayer?.setAudioAttributes(attributes)
        Log.d("PlayService", "Init player")
    }

    /**
     * Records 0 even when nothing is playing, so a later call end or focus gain does not
     * auto-resume.
     */
    override fun onPauseMedia() {
        latestAction = 0
        if (mediaPlayer?.isPlaying == true) {
            playServicePresenter.onDisplayNotificationPlayIcon()
            mediaPlayer?.pause()
            // Read after pause() so that onResumeMedia seeks back to exactly where playback
            // stopped.
            resumePosition = mediaPlayer?.currentPosition ?: 0
            val intent =
                Intent("xad.xerox.com.PlayDocumentsCallback").putExtra("xad.xerox.com.AudioFilePath", mediaFilePath)
                    .putExtra("xad.xerox.com.AudioAction", 0)
            sendBroadcast(intent)
            playServicePresenter.onRemoveTimerHandlerCallbacks()
        }
    }

    /**
     * Identical to onPauseMedia except that it stores 9, which lets the call-state IDLE branch
     * resume playback.
     */
    override fun onPauseMediaFromIncomingCall() {
        latestAction = 9
        if (mediaPlayer?.isPlaying == true) {
            playServicePresenter.onDisplayNotificationPlayIcon()
            mediaPlayer?.pause()
            resumePosition = mediaPlayer?.currentPosition ?: 0
            val intent =
                Intent("xad.xerox.com.PlayDocumentsCallback").putExtra(
                    "xad.xerox.com.AudioFilePath",
                    mediaFilePath
                )
                    .putExtra("xad.xerox.com.AudioAction", 0)
            sendBroadcast(intent)
            playServicePresenter.onRemoveTimerHandlerCallbacks()
        }
    }

    /**
     * Identical to onPauseMedia except that it stores 10, which lets the audio-focus GAIN branch
     * resume playback.
     */
    override fun onPauseMediaFromTransient() {
        latestAction = 10
        if (mediaPlayer?.isPlaying == true) {
            playServicePresenter.onDisplayNotificationPlayIcon()
            mediaPlayer?.pause()
            resumePosition = mediaPlayer?.currentPosition ?: 0
            val intent =
                Intent("xad.xerox.com.PlayDocumentsCallback").putExtra("xad.xerox.com.AudioFilePath", mediaFilePath)
                    .putExtra("xad.xerox.com.AudioAction", 0)
            sendBroadcast(intent)
            playServicePresenter.onRemoveTimerHandlerCallbacks()
        }
    }

    /**
     * Starts only a player that exists and is not playing; isPlaying == false is false for a null
     * player, so nothing is sent then. Unlike onResumeMedia, it starts from the player's current
     * position without seeking.
     */
    override fun onPlayMedia() {
        Log.d("PlayService", "PlayMedia")
        latestAction = 4
        if (mediaPlayer?.isPlaying == false) {
            playServicePresenter.onDisplayNotificationPauseIcon()
            mediaPlayer?.start()
            val intent =
                Intent("xad.xerox.com.PlayDocumentsCallback").putExtra("xad.xerox.com.AudioFilePath", mediaFilePath)
                    .putExtra("xad.xerox.com.AudioAction", 4)
            sendBroadcast(intent)
            playServicePresenter.onStartTimerHandler()
        }
    }

    /**
     * Runs when prepareAsync finishes. It starts playback only while a play is still wanted: 11
     * from onStartPlaying or 4 from the play command. A pause arriving during preparation (0)
     * leaves the prepared player idle.
     */
    override fun onPrepared(player: MediaPlayer?) {
        // The notification is built before onPlayMedia so that the play/pause icon update posted
        // by that call has a notification to change.
        if (mediaFilePath.isNotEmpty() && (latestAction == 4 || latestAction == 11)) {
            playServicePresenter.onSetUpPlayerNotification()
            Log.d("PlayService", "Prepared PLAY")
            playServicePresenter.onPlayMedia()
            val intent =
                Intent("xad.xerox.com.PlayDocumentsCallback").putExtra("xad.xerox.com.AudioAction", 7)
                    .putExtra("xad.xerox.com.AudioFilePath", mediaFilePath).putExtra("xad.xerox.com.MediaDuration", mediaPlayer?.duration ?: 0)
            // Action 7 carries the duration, which the progress broadcasts do not give until the
            // ticker runs.
            sendBroadcast(intent)
            playServicePresenter.onStartTimerHandler()
        } else if (mediaFilePath.isNotEmpty() && latestAction == 3) {
            playServicePresenter.onStopMedia()
        }
    }

    override fun onRegisterBecomingNoisyReceiver() {
        //Register after getting audio focus
        val intentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        registerReceiver(becomingNoisyBroadcastReceiver, intentFilter)
    }

    override fun onRegisterDocumentsListReceiver() {
        val filter = IntentFilter("xad.xerox.com.PlayNewAudio")
        // Not exported, so the receiver does not take this action from other apps' broadcasts.
        ContextCompat.registerReceiver(this, documentsListBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Broadcasts action 12 with the path before clearing it, so listeners can tell which file
     * ended. A later onStartPlaying builds a new player, since mediaPlayer is left null.
     */
    override fun onReleaseMedia() {
        Log.d("PlayService", "Release media")
        latestAction = 13
        if (mediaPlayer?.isPlaying == true) mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        val localIntent: Intent = Intent("xad.xerox.com.PlayDocumentsCallback")
        localIntent.putExtra("xad.xerox.com.AudioAction", 12)
        localIntent.putExtra("xad.xerox.com.AudioFilePath", mediaFilePath)
        sendBroadcast(localIntent)
        mediaFilePath = ""
        mediaFileName = ""
        playServicePresenter.onRemoveTimerHandlerCallbacks()
        playServicePresenter.onRemovePlayerNotification()
    }

    /**
     * Returns true only when the manager reports the focus abandoned; it returns false if
     * onRequestAudioFocus never stored an AudioManager.
     */
    fun onRemoveAudioFocus(): Boolean {
        val audioManager = this.audioManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) if (audioManager != null) {
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocusRequest(focusRequest!!)
        } else false
        else if (audioManager != null) {
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(this)
        } else false
    }

    override fun onRemoveCallStateListener() {
        telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
    }

    /**
     * Fetches the manager again instead of using notificationManager, so cancelling works even if
     * the notification was never set up.
     */
    override fun onRemovePlayerNotification() {
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(13)
    }

    /**
     * Clearing the flag lets the next onSetUpTimerHandler post the ticker again.
     */
    override fun onRemoveTimerHandlerCallbacks() {
        timerHandler.removeCallbacks(timerRunnable)
        isTimerRunning = false
    }

    @Suppress("DEPRECATION")
    fun onRequestAudioFocus(): Boolean {
        // Stored so that onRemoveAudioFocus can abandon focus on the same manager.
        audioManager = (getSystemService(AUDIO_SERVICE) as AudioManager)
        val audioManager = this.audioManager
        // Because the request accepts delayed gain, API 26 and later may answer
        // AUDIOFOCUS_REQUEST_DELAYED, which counts as false here.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) if (audioManager != null) {
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(focusRequest!!)
        } else false
        else if (audioManager != null) {
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(
                this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        } else false
    }

    override fun onRequestWakeLock() {
        //Set up wake lock to keep the CPU on while service is playing
        if (!wakeLock.isHeld) wakeLock.acquire()
    }

    /**
     * Example: paused at 42,000 ms gives resumePosition 42000, so playback restarts at 42 s; after
     * completion or a STOP command it restarts at 0.
     */
    override fun onResumeMedia() {
        if (mediaPlayer != null && mediaPlayer?.isPlaying != true) {
            Log.d("PlayService", "ResumeMedia")
            playServicePresenter.onDisplayNotificationPauseIcon()
            mediaPlayer?.seekTo(resumePosition)
            mediaPlayer?.start()
            val intent =
                Intent("xad.xerox.com.PlayDocumentsCallback").putExtra(
                    "xad.xerox.com.AudioFilePath",
                    mediaFilePath
                )
                    .putExtra("xad.xerox.com.AudioAction", 4)
            sendBroadcast(intent)
            playServicePresenter.onStartTimerHandler()
        }
    }

    /**
     * Jumps back 10 s, clamped at the start. Example: 25,000 ms becomes 15,000 ms; 7,000 ms
     * becomes 0.
     */
    override fun onRewindMediaBackwards() {
        if ((mediaPlayer?.currentPosition ?: 0) >= 10000) mediaPlayer?.seekTo(
            ((mediaPlayer?.currentPosition
                ?: 0) - 10000)
        ) else mediaPlayer?.seekTo(0)
        // Reads the position back so that a later resume continues from the new point, and reports
        // it with action 6.
        resumePosition = mediaPlayer?.currentPosition ?: 0
        val intent =
            Intent("xad.xerox.com.PlayDocumentsCallback").putExtra(
                "xad.xerox.com.AudioFilePath",
                mediaFilePath
            )
                .putExtra("xad.xerox.com.AudioAction", 6)
                .putExtra("xad.xerox.com.ActionSeekToPosition", resumePosition)
        sendBroadcast(intent)
    }

    /**
     * Jumps forward 10 s, clamped at the end. Example: duration 60,000 and position 30,000 give
     * 40,000; position 55,000 gives 60,000 - 55,000 - 10,000 = -5,000, so it seeks to 60,000.
     */
    override fun onRewindMediaFurther() {
        if ((mediaPlayer?.duration ?: 0) - (mediaPlayer?.currentPosition ?: 0) - 10000 >= 0) mediaPlayer?.seekTo(
            ((mediaPlayer?.currentPosition
                ?: 0) + 10000)
        ) else mediaPlayer?.seekTo((mediaPlayer?.duration ?: 0))
        resumePosition = mediaPlayer?.currentPosition ?: 0
        val intent =
            Intent("xad.xerox.com.PlayDocumentsCallback").putExtra("xad.xerox.com.AudioFilePath", mediaFilePath)
                .putExtra("xad.xerox.com.AudioAction", 6)
                .putExtra("xad.xerox.com.ActionSeekToPosition", resumePosition)
        sendBroadcast(intent)
    }

    /**
     * Seek completion is not handled.
     */
    override fun onSeekComplete(p0: MediaPlayer?): Unit = Unit

    override fun onSeekTo(position: Int) {
        // resumePosition and the broadcast below both carry the target.
        resumePosition = position
        val intent =
            Intent("xad.xerox.com.PlayDocumentsCallback").putExtra("xad.xerox.com.AudioFilePath", mediaFilePath)
                .putExtra("xad.xerox.com.AudioAction", 6)
                .putExtra("xad.xerox.com.ActionSeekToPosition", position)
        sendBroadcast(intent)
        // Runs even with a null player, where only resumePosition and the broadcast change.
        mediaPlayer?.seekTo(position)
    }

    /**
     * The three button intents are broadcast on xad.xerox.com.PlayNewAudio with the current path,
     * so documentsListBroadcastReceiver matches them against mediaFilePath. Toggle is 5, back is
     * 2, forward is 1.
     */
    override fun onSetUpPlayerNotification() {
        //Create a new Notification
        //Intents when notification buttons clicked
        val pauseIntent =
            Intent("xad.xerox.com.PlayNewAudio").putExtra("xad.xerox.com.AudioFilePath", mediaFilePath)
                .putExtra("xad.xerox.com.AudioAction", 5)
        val rewindBackwardsIntent =
            Intent("xad.xerox.com.PlayNewAudio").putExtra("xad.xerox.com.AudioFilePath", mediaFilePath)
                .putExtra("xad.xerox.com.AudioAction", 2)
        val rewindForwardIntent =
            Intent("xad.xerox.com.PlayNewAudio").putExtra("xad.xerox.com.AudioFilePath", mediaFilePath)
                .putExtra("xad.xerox.com.AudioAction", 1)
        notificationLayout?.setTextViewText(R.id.notification_document_title, mediaFileName)
        // Each PendingIntent gets its own request code (5, 2, 1). Intents that differ only in
        // extras would otherwise count as the same PendingIntent, and FLAG_UPDATE_CURRENT would
        // make all three buttons send the last extras.
        notificationLayout?.setOnClickPendingIntent(R.id.notification_action_btn, PendingIntent.getBroadcast(applicationContext, 5, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT))
        notificationLayout?.setOnClickPendingIntent(R.id.notification_rewind_backwards, PendingIntent.getBroadcast(applicationContext, 2, rewindBackwardsIntent, PendingIntent.FLAG_UPDATE_CURRENT))
        notificationLayout?.setOnClickPendingIntent(R.id.notification_rewind_forward, PendingIntent.getBroadcast(applicationContext, 1, rewindForwardIntent, PendingIntent.FLAG_UPDATE_CURRENT))
        notificationManager = getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        // Channels exist only from API 26. setUpForegroundStart creates the same channel id with
        // high importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel("XEROX_NOTIFICATIONS", application.packageName, NotificationManager.IMPORTANCE_LOW)
            notificationManager?.createNotificationChannel(channel)
        }
        notificationBuilder =
            NotificationCompat.Builder(applicationContext, "XEROX_NOTIFICATIONS").setSmallIcon(
                R.drawable.xglyph_file_blank_48
            ).setStyle(NotificationCompat.DecoratedCustomViewStyle()).setCustomContentView(
                notificationLayout
            ).setVisibility(NotificationCompat.VISIBILITY_PUBLIC).setOngoing(false)
        notificationManager?.notify(13, notificationBuilder?.build())
    }

    /**
     * Posts the ticker immediately, only if it is not already running, so repeated start requests
     * do not stack duplicate one-second loops.
     */
    override fun onSetUpTimerHandler() {
        if (!isTimerRunning) {
            isTimerRunning = true
            timerHandler.post(timerRunnable)
        }
    }

    override fun onShowMessage(message: Int) {
        Toast.makeText(applicationContext, resources.getString(message), Toast.LENGTH_LONG).show()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("PlayService", "OnStartCommand")
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not read here, so a null intent on restart is harmless.
        return Service.START_STICKY
    }

    /**
     * Resets the shared player and loads the new source with the token sent as a bearer
     * Authorization header.
     */
    override fun onStartPlaying(dataSourcePath: String, token: String, dataName: String?) {
        mediaFilePath = dataSourcePath
        mediaFileName = dataName
        // Only IOException is caught, and it is reported as a playback error. Other exceptions from
        // setDataSource or prepareAsync reach the caller.
        try {
            if (mediaPlayer == null) onInitMediaPlayer()
            mediaPlayer?.reset()
            //Set up media data headers
            val headersMap: HashMap<String, String> = hashMapOf("Authorization" to "Bearer $token")
            mediaPlayer?.setDataSource(applicationContext, Uri.parse(dataSourcePath), headersMap)
            // Stored before prepareAsync so that onPrepared sees 11 and starts playback once
            // preparation ends.
            latestAction = 11
            val intent =
                Intent("xad.xerox.com.PlayDocumentsCallback").putExtra("xad.xerox.com.AudioFilePath", mediaFilePath)
                    .putExtra("xad.xerox.com.AudioAction", 11)
            sendBroadcast(intent)
            mediaPlayer?.prepareAsync()
        } catch (e: IOException) {
            e.printStackTrace()
            Log.e("PlayService", e.message.toString())
            // Called directly, not by MediaPlayer, so the completion callback that follows an
            // error reported by the player does not occur here.
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        }
    }

    /**
     * Stops without resetting or releasing the player. Clearing the path makes the receiver ignore
     * stop, toggle, rewind and seek commands until a new play sets a path.
     */
    override fun onStopMedia() {
        latestAction = 3
        mediaFilePath = ""
        mediaFileName = ""
        if (mediaPlayer?.isPlaying == true) mediaPlayer?.stop()
        playServicePresenter.onRemovePlayerNotification()
        playServicePresenter.onRemoveTimerHandlerCallbacks()
    }

    override fun onStopSelf() {
        // true also removes the notification shown while in the foreground.
        stopForeground(true)
        stopSelf()
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
     * which is logged so that onDestroy can still run its remaining steps.
     */
    override fun onUnregisterBecomingNoisyReceiver() {
        try {
            unregisterReceiver(becomingNoisyBroadcastReceiver)
        } catch (e: IllegalArgumentException) {
            Log.e("ERROR", "REGISTER ALREADY UNREGISTERED ${e.message}")
        }
    }

    override fun onUnregisterDocumentsListReceiver() {
        try {
            unregisterReceiver(documentsListBroadcastReceiver)
        } catch (e: IllegalArgumentException) {
            Log.e("ERROR", "REGISTER ALREADY UNREGISTERED ${e.message}")
        }
    }

    override fun setUpForegroundStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager = getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            val channel =
                NotificationChannel("XEROX_NOTIFICATIONS", application.packageName, NotificationManager.IMPORTANCE_HIGH)
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * Reads the theme's notification title color, with white as the fallback, and tints the button
     * icons with it. Each tint is a multiply filter: a mutable copy of the bitmap is drawn onto
     * itself.
     */
    override fun setUpPlayerNotificationRemoteViews() {
        //Remote views and foreground service
        notificationLayout = RemoteViews(packageName, R.layout.player_notification)
        val typedArray = this.theme.obtainStyledAttributes(android.R.style.TextAppearance_Material_Notification_Title, intArrayOf(android.R.attr.textColor))
        val defaultTextColor: Int = typedArray.getColor(0, Color.WHITE)
        val paint = Paint()
        paint.colorFilter = PorterDuffColorFilter(defaultTextColor, PorterDuff.Mode.MULTIPLY)
        notificationLayout?.setTextColor(R.id.notification_document_title, defaultTextColor)
        // Any failure, such as the drawable not being a BitmapDrawable, leaves the untinted
        // resource on the button.
        try {
            val rewindBackwards =
                (ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.xglyph_skip_backward_10_48
                ) as BitmapDrawable).bitmap.copy(Bitmap.Config.ARGB_8888, true)
            val rewindBackwardsCanvas = Canvas(rewindBackwards)
            rewindBackwardsCanvas.drawBitmap(rewindBackwards, 0f, 0f, paint)
            notificationLayout?.setImageViewBitmap(R.id.notification_rewind_backwards, rewindBackwards)
        } catch (e: Throwable) {
            notificationLayout?.setImageViewResource(R.id.notification_rewind_backwards, R.drawable.xglyph_skip_backward_10_48)
            Log.e("ERROR", e.message.toString())
        }
        try {
            val rewindForward =
                (ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.xglyph_skip_backward_10_48_copy_2
                ) as BitmapDrawable).bitmap.copy(Bitmap.Config.ARGB_8888, true)
            val rewindForwardCanvas = Canvas(rewindForward)
            rewindForwardCanvas.drawBitmap(rewindForward, 0f, 0f, paint)
            notificationLayout?.setImageViewBitmap(R.id.notification_rewind_forward, rewindForward)
        } catch (e: Throwable) {
            notificationLayout?.setImageViewResource(R.id.notification_rewind_forward, R.drawable.xglyph_skip_backward_10_48_copy_2)
            Log.e("ERROR", e.message.toString())
        }
        try {
            // If the drawable is not a BitmapDrawable, the safe cast yields null, and playBitmap!!
            // then throws inside the try. playBitmap stays null, so displayNotificationPlayIcon
            // uses the resource instead.
            playBitmap =
                (ContextCompat.getDrawable(applicationContext, R.drawable.ic_play_icon) as? BitmapDrawable)?.bitmap?.copy(Bitmap.Config.ARGB_8888, true)
            val playCanvas = Canvas(playBitmap!!)
            playCanvas.drawBitmap(playBitmap!!, 0f, 0f, paint)
        } catch (e: Throwable) {
            Log.e("ERROR", e.message.toString())
        }
        try {
            pauseBitmap =
                (ContextCompat.getDrawable(applicationContext, R.drawable.ic_pause_icon) as? BitmapDrawable)?.bitmap?.copy(Bitmap.Config.ARGB_8888, true)
            val pauseCanvas = Canvas(pauseBitmap!!)
            pauseCanvas.drawBitmap(pauseBitmap!!, 0f, 0f, paint)
        } catch (e: Throwable) {
            Log.e("ERROR", e.message.toString())
        }
    }

    /**
     * Bound clients receive this binder from onBind and call getService to reach the running
     * instance.
     */
    inner class PlayServiceBinder : Binder() {
        fun getService(): PlayService = this@PlayService // Return this instance of PlayService so clients can call public methods
    }
}
