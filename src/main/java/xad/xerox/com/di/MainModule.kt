/*
 * Builds the MainActivity MVP graph: the activity serves as MainView, MainModelImpl receives a
 * CompositeDisposable, SharedPreferences, the activity's ViewModel and a Realm, and
 * MainPresenterImpl joins view and model. Every binding is @Main scoped, so each object is created
 * once per MainComponent and shared by every injection point within it.
 */
package xad.xerox.com.di

import android.content.SharedPreferences

import androidx.lifecycle.ViewModelProviders

import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable
import io.realm.Realm

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import xad.xerox.com.helper.ApiUrls
import xad.xerox.com.helper.XeroxApiLogin
import xad.xerox.com.ui.activity.MainActivity
import xad.xerox.com.ui.activity.MainModel
import xad.xerox.com.ui.activity.MainModelImpl
import xad.xerox.com.ui.activity.MainPresenter
import xad.xerox.com.ui.activity.MainPresenterImpl
import xad.xerox.com.ui.activity.MainView

@Module
class MainModule(val activity: MainActivity) {

    @Main
    @Provides
    fun provideModel(
            disposables: CompositeDisposable,
            sharedPreferences: SharedPreferences,
            mainViewModel: xad.xerox.com.helper.viewModel.MainViewModel,
            realm: Realm
    ): MainModel = MainModelImpl(disposables, sharedPreferences, mainViewModel, realm)

    @Main
    @Provides
    fun providePresenter(
            mainView: MainView,
            mainModel: MainModel
    ): MainPresenter = MainPresenterImpl(mainView, mainModel)

    /**
     * Login API client against ApiUrls.identity. Lenient Gson accepts slightly malformed JSON, and
     * the RxJava2 adapter lets endpoints return Rx types.
     */
    @Main
    @Provides
    fun provideXeroxLoginApi(): XeroxApiLogin {
        val gson = GsonBuilder()
                .setLenient()
                .create()
        return Retrofit.Builder()
                .baseUrl(ApiUrls.identity)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(XeroxApiLogin::class.java)
    }

    @Main
    @Provides
    fun provideDisposables() = CompositeDisposable()

    @Main
    @Provides
    fun provideView(): MainView = activity

    /**
     * ViewModelProviders ties the ViewModel to the activity's store, so a recreated activity
     * receives the same instance.
     */
    @Main
    @Provides
    fun provideMainViewModel(): xad.xerox.com.helper.viewModel.MainViewModel =
            ViewModelProviders.of(activity).get(xad.xerox.com.helper.viewModel.MainViewModel::class.java)

    /**
     * Takes the Realm from the default configuration, so Realm must be initialised before this
     * component is built. The !! throws if the result is null.
     */
    @Main
    @Provides
    fun provideRealm() = Realm.getDefaultInstance()!!

}
