/*
 * Contract for the playback data layer: callers ask it to start a source, and it replies through a
 * registered callback.
 */
package xad.xerox.com.ui.services

interface PlayServiceModel {

    fun onDestroy()

    fun onRegisterCallback(playServiceCallback: PlayServiceCallback)

    fun onStartPlayingWithBearer(dataSource: String, dataName: String?)

    //==============================================================================================
    //Callbacks
    //==============================================================================================

    interface PlayServiceCallback {

        // Delivers the requested source together with a token.
        fun onPlayDataSourceWithToken(dataSource: String, token: String, dataName: String?)
    }
}
