/*
 * Sits between the playback service's view and its model, forwarding almost every call straight to
 * the view. Starting playback is the one round trip: onStartPlaying goes to the model, which looks
 * up the token and calls back onPlayDataSourceWithToken, which then asks the view to start with
 * source, token and name. The presenter registers itself as the model's callback during
 * construction, so that path works as soon as the object exists.
 */
package xad.xerox.com.ui.services

import javax.inject.Inject

/**
 * Both collaborators arrive by injection; the presenter keeps no state of its own beyond them.
 */
class PlayServicePresenterImpl @Inject constructor(
    val playServiceView: PlayServiceView,
    val playServiceModel: PlayServiceModel
) : PlayServiceModel.PlayServiceCallback, PlayServicePresenter {

    /**
     * Registering here means any start request made through this presenter finds the model's
     * callback already set.
     */
    init {
        this.playServiceModel.onRegisterCallback(this)
    }

    override fun onAddCallStateListener() {
        playServiceView.onAddCallStateListener()
    }

    /**
     * Only the model is told of destruction; the view gets no call here.
     */
    override fun onDestroy() {
        playServiceModel.onDestroy()
    }

    override fun onDisplayNotificationPauseIcon() {
        playServiceView.displayNotificationPauseIcon()
    }

    override fun onDisplayNotificationPlayIcon() {
        playServiceView.displayNotificationPlayIcon()
    }

    override fun onInitMediaPlayer() {
        playServiceView.onInitMediaPlayer()
    }

    override fun onPauseMedia() {
        playServiceView.onPauseMedia()
    }

    override fun onPauseMediaFromIncomingCall() {
        playServiceView.onPauseMediaFromIncomingCall()
    }

    override fun onPauseMediaFromTransient() {
        playServiceView.onPauseMediaFromTransient()
    }

    /**
     * Second half of the start path: renames dataSource to dataSourcePath and adds the token for
     * the view.
     */
    override fun onPlayDataSourceWithToken(dataSource: String, token: String, dataName: String?) {
        playServiceView.onStartPlaying(
            dataSourcePath = dataSource,
            token = token,
            dataName = dataName
        )
    }

    override fun onPlayMedia() {
        playServiceView.onPlayMedia()
    }

    override fun onRegisterBecomingNoisyReceiver() {
        playServiceView.onRegisterBecomingNoisyReceiver()
    }

    override fun onRegisterDocumentsListReceiver() {
        playServiceView.onRegisterDocumentsListReceiver()
    }

    override fun onReleaseMedia() {
        playServiceView.onReleaseMedia()
    }

    override fun onRemoveCallStateListener() {
        playServiceView.onRemoveCallStateListener()
    }

    override fun onRemovePlayerNotification() {
        playServiceView.onRemovePlayerNotification()
    }

    override fun onRemoveTimerHandlerCallbacks() {
        playServiceView.onRemoveTimerHandlerCallbacks()
    }

    override fun onRequestWakeLock() {
        playServiceView.onRequestWakeLock()
    }

    override fun onResumeMedia() {
        playServiceView.onResumeMedia()
    }

    override fun onRewindMediaBackwards() {
        playServiceView.onRewindMediaBackwards()
    }

    override fun onRewindMediaFurther() {
        playServiceView.onRewindMediaFurther()
    }

    override fun onSeekTo(position: Int) {
        playServiceView.onSeekTo(position)
    }

    override fun onSetUpForegroundStart() {
        playServiceView.setUpForegroundStart()
    }

    override fun onSetUpPlayerNotification() {
        playServiceView.onSetUpPlayerNotification()
    }

    override fun onSetUpPlayerNotificationRemoteViews() {
        playServiceView.setUpPlayerNotificationRemoteViews()
    }

    /**
     * First half of the start path: nothing reaches the view until the model calls back.
     */
    override fun onStartPlaying(dataSourcePath: String, dataName: String?) {
        playServiceModel.onStartPlayingWithBearer(dataSource = dataSourcePath, dataName = dataName)
    }

    /**
     * Maps to the view's timer set-up method; the names differ but the call is a direct hand-off.
     */
    override fun onStartTimerHandler() {
        playServiceView.onSetUpTimerHandler()
    }

    override fun onStopMedia() {
        playServiceView.onStopMedia()
    }

    override fun onStopSelf() {
        playServiceView.onStopSelf()
    }

    override fun onUnregisterBecomingNoisyReceiver() {
        playServiceView.onUnregisterBecomingNoisyReceiver()
    }

    override fun onUnregisterDocumentsListReceiver() {
        playServiceView.onUnregisterDocumentsListReceiver()
    }
}
