/*
 * Builds the ViewModel's own MVP graph from a caller-supplied helper MainView, MainModelImpl and
 * MainViewModelPresenterImpl. The model combines locally created pieces (disposables, WorkManager,
 * storage API) with SharedPreferences and XeroxApiLogin. Those two reach this graph only through
 * MainComponent's provision methods, so removing them there breaks compilation here.
 */
package xad.xerox.com.di

import android.content.SharedPreferences

import androidx.work.WorkManager

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

import xad.xerox.com.helper.ApiUrls
import xad.xerox.com.helper.XeroxApiLogin
import xad.xerox.com.helper.XeroxStorageApi
import xad.xerox.com.helper.viewModel.MainModel
import xad.xerox.com.helper.viewModel.MainModelImpl
import xad.xerox.com.helper.viewModel.MainView
import xad.xerox.com.helper.viewModel.MainViewModelPresenter
import xad.xerox.com.helper.viewModel.MainViewModelPresenterImpl

@Module
class MainViewModelModule(val mainView: xad.xerox.com.helper.viewModel.MainView) {

    /**
     * This CompositeDisposable comes from this module's provider, so it is a different instance
     * from the one MainModule gives the activity model.
     */
    @MainViewModel
    @Provides
    fun providesModel(
            disposables: CompositeDisposable,
            sharedPreferences: SharedPreferences,
            manager: androidx.work.WorkManager,
            xeroxApiLogin: XeroxApiLogin,
            xeroxStorageApi: XeroxStorageApi
    ): MainModel =
            MainModelImpl(disposables, sharedPreferences, manager, xeroxApiLogin, xeroxStorageApi)

    @MainViewModel
    @Provides
    fun providesPresenter(
            mainView: MainView,
            mainModel: MainModel
    ):  MainViewModelPresenter = MainViewModelPresenterImpl(mainView, mainModel)

    /**
     * Storage client at ApiUrls.storage. The scalars converter maps bodies to plain String and
     * primitive types rather than JSON objects.
     */
    @MainViewModel
    @Provides
    fun providesApi(): XeroxStorageApi =
            Retrofit.Builder()
                    .baseUrl(ApiUrls.storage)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(XeroxStorageApi::class.java)


    @MainViewModel
    @Provides
    fun providesDisposables() = CompositeDisposable()

    @MainViewModel
    @Provides
    fun providesView(): MainView = mainView

    /**
     * Returns the process-wide WorkManager. The !! throws if it is null.
     */
    @MainViewModel
    @Provides
    fun providesWorkManager() = androidx.work.WorkManager.getInstance()!!

}
