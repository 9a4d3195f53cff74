/*
 * Provides PlayService's view, presenter, a SharedPreferences-backed model and a partial wake lock
 * to PlayServiceComponent. The presenter receives the constructor's view and that model, and
 * Application and SharedPreferences must be exposed by AppComponent.
 */
package xad.xerox.com.di.services

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.PowerManager
import dagger.Module
import dagger.Provides
import xad.xerox.com.ui.services.PlayServiceModel
import xad.xerox.com.ui.services.PlayServiceModelImpl
import xad.xerox.com.ui.services.PlayServicePresenter
import xad.xerox.com.ui.services.PlayServicePresenterImpl
import xad.xerox.com.ui.services.PlayServiceView

@Module
class PlayServiceModule(val playServiceView: PlayServiceView) {

    @Provides
    @PlayService
    fun providesView(): PlayServiceView {
        return playServiceView
    }

    @Provides
    @PlayService
    fun providesPresenter(
        playServiceView: PlayServiceView,
        playServiceModel: PlayServiceModel
    ): PlayServicePresenter {
        return PlayServicePresenterImpl(playServiceView, playServiceModel)
    }

    @Provides
    @PlayService
    fun providesModel(sharedPreferences: SharedPreferences): PlayServiceModel {
        return PlayServiceModelImpl(sharedPreferences)
    }

    @Provides
    @PlayService
    fun provideWakeLock(application: Application): PowerManager.WakeLock {
        // A partial wake lock keeps the CPU running while the screen and keyboard backlight may
        // turn off.
        val powerManager = application
            .getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            javaClass.canonicalName
        )
    }
}
