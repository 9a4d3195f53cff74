/*
 * Answers play requests by reading the saved token from shared preferences and handing source,
 * token and name to the registered callback on the same thread.
 */
package xad.xerox.com.ui.services

import android.content.SharedPreferences

import javax.inject.Inject

class PlayServiceModelImpl @Inject constructor(val sharedPreferences: SharedPreferences) :
    PlayServiceModel {

    /**
     * Must be set through onRegisterCallback before any play request, or Kotlin throws on first
     * access.
     */
    lateinit var playServiceCallback: PlayServiceModel.PlayServiceCallback

    override fun onDestroy() {
    }

    override fun onRegisterCallback(playServiceCallback: PlayServiceModel.PlayServiceCallback) {
        this.playServiceCallback = playServiceCallback
    }

    override fun onStartPlayingWithBearer(dataSource: String, dataName: String?) {
        val token = sharedPreferences.getString("TOKEN", "")
        playServiceCallback.onPlayDataSourceWithToken(
            dataSource = dataSource,
            token = token ?: "",
            dataName = dataName
        )
    }
}
