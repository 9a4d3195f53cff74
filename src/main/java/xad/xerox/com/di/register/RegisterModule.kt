/*
 * Mirrors the login wiring for the registration screen. The view given at construction and a model
 * built from SharedPreferences, XeroxApiLogin and a module-made CompositeDisposable are joined
 * into one presenter.
 */
package xad.xerox.com.di.register

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable
import xad.xerox.com.helper.XeroxApiLogin
import xad.xerox.com.ui.register.RegisterModel
import xad.xerox.com.ui.register.RegisterModelImpl
import xad.xerox.com.ui.register.RegisterPresenter
import xad.xerox.com.ui.register.RegisterPresenterImpl
import xad.xerox.com.ui.register.RegisterView

@Module
class RegisterModule(val registerView: RegisterView) {


    @Provides
    @Register
    fun provideView(): RegisterView {
        return registerView
    }

    @Provides
    @Register
    fun providePresenter(registerView: RegisterView, registerModel: RegisterModel): RegisterPresenter =
        RegisterPresenterImpl(registerView, registerModel)

    /**
     * XeroxApiLogin and SharedPreferences come from MainComponent. The constructor expects them in
     * a different order: preferences, then disposables, then the API.
     */
    @Provides
    @Register
    fun provideModel(
        xeroxLoginApi: XeroxApiLogin,
        sharedPreferences: SharedPreferences,
        disposables: CompositeDisposable
    ): RegisterModel =
        RegisterModelImpl(sharedPreferences, disposables, xeroxLoginApi)

    @Provides
    @Register
    fun provideDisposables(): CompositeDisposable {
        return CompositeDisposable()
    }
}
