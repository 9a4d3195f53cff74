/*
 * Defines what the playback service itself must do when the presenter forwards a request: media
 * player control, notification updates, foreground start, receivers, listeners, wake lock, timer,
 * messages and stopping itself.
 */
package xad.xerox.com.ui.services

interface PlayServiceView {

    fun displayNotificationPauseIcon()

    fun displayNotificationPlayIcon()

    fun onAddCallStateListener()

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

    fun onSetUpPlayerNotification()

    fun onSetUpTimerHandler()

    fun onShowMessage(message: Int)

    /**
     * The only entry that receives the token; it is reached through the model's callback, not
     * directly from the service.
     */
    fun onStartPlaying(dataSourcePath: String, token: String, dataName: String?)

    fun onStopMedia()

    fun onStopSelf()

    fun onUnregisterBecomingNoisyReceiver()

    fun onUnregisterDocumentsListReceiver()

    fun setUpForegroundStart()

    fun setUpPlayerNotificationRemoteViews()
}
