/*
 * Lists the actions the playback service can ask its presenter to carry out: media control (play,
 * pause, resume, seek, rewind, stop), notification and foreground setup, receivers, call-state
 * listening, wake lock and timer handling.
 */
package xad.xerox.com.ui.services

interface PlayServicePresenter{

    fun onAddCallStateListener()

    fun onDestroy()

    fun onDisplayNotificationPauseIcon()

    fun onDisplayNotificationPlayIcon()

    fun onInitMediaPlayer()

    fun onPauseMedia()

    fun onPauseMediaFromIncomingCall()

    fun onPauseMediaFromTransient()

    fun onPlayMedia()

    fun onRegisterBecomingNoisyReceiver()

    fun onRegisterDocumentsListReceiver()

    fun onReleaseMedia()

    fun onRemoveCallStateListener()

    fun onRemovePlayerNotification()

    fun onRemoveTimerHandlerCallbacks()

    fun onRequestWakeLock()

    fun onResumeMedia()

    fun onRewindMediaBackwards()

    fun onRewindMediaFurther()

    fun onSeekTo(position: Int)

    fun onSetUpForegroundStart()

    fun onSetUpPlayerNotification()

    fun onSetUpPlayerNotificationRemoteViews()

    /**
     * Takes only a path and optional name; the token is fetched later by the model.
     */
    fun onStartPlaying(dataSourcePath: String, dataName: String?)

    fun onStartTimerHandler()

    fun onStopMedia()

    fun onStopSelf()

    fun onUnregisterBecomingNoisyReceiver()

    fun onUnregisterDocumentsListReceiver()
}
