/*
 * Builds the login screen's presenter from the view given at construction and from a model. The
 * model is assembled from SharedPreferences, XeroxApiLogin and a CompositeDisposable that this
 * module creates.
 */
package xad.xerox.com.di.login

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable
import xad.xerox.com.helper.XeroxApiLogin
import xad.xerox.com.ui.login.LoginModel
import xad.xerox.com.ui.login.LoginModelImpl
import xad.xerox.com.ui.login.LoginPresenter
import xad.xerox.com.ui.login.LoginPresenterImpl
import xad.xerox.com.ui.login.LoginView

@Module
class LoginModule(val loginView: LoginView) {

    @Provides
    @Login
    fun provideView(): LoginView {
        return loginView
    }

    @Provides
    @Login
    fun providePresenter(loginView: LoginView, loginModel: LoginModel): LoginPresenter =
        LoginPresenterImpl(loginView, loginModel)

    /**
     * SharedPreferences and XeroxApiLogin must be exposed by MainComponent. The model's
     * constructor takes the disposables second, not last.
     */
    @Provides
    @Login
    fun provideModel(
        sharedPreferences: SharedPreferences,
        xeroxApi: XeroxApiLogin,
        disposables: CompositeDisposable
    ): LoginModel =
        LoginModelImpl(sharedPreferences, disposables, xeroxApi)

    @Provides
    @Login
    fun provideDisposables(): CompositeDisposable {
        return CompositeDisposable()
    }



}
