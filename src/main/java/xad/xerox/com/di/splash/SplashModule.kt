/*
 * Supplies the splash screen's view, model and presenter, each made at most once per
 * SplashComponent because every method is scoped. The presenter receives the view passed to the
 * constructor and a model built on this module's CompositeDisposable and injected
 * SharedPreferences.
 */
package xad.xerox.com.di.splash

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable
import xad.xerox.com.ui.splash.SplashModel
import xad.xerox.com.ui.splash.SplashModelImpl
import xad.xerox.com.ui.splash.SplashPresenter
import xad.xerox.com.ui.splash.SplashPresenterImpl
import xad.xerox.com.ui.splash.SplashView

@Module
class SplashModule(val splashView: SplashView) {

    @Provides
    @Splash
    fun provideView(): SplashView {
        return splashView
    }

    @Provides
    @Splash
    fun provideDisposables(): CompositeDisposable {
        // Because it is scoped, the model receives this one container for the component's
        // lifetime.
        return CompositeDisposable()
    }

    @Provides
    @Splash
    fun provideModel(disposable: CompositeDisposable, sharedPreferences: SharedPreferences): SplashModel =
        SplashModelImpl(disposable, sharedPreferences)

    @Provides
    @Splash
    fun providePresenter(splashView: SplashView, splashModel: SplashModel): SplashPresenter =
        SplashPresenterImpl(splashView, splashModel)
}
