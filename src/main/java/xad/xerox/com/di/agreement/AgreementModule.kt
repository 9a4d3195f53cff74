/*
 * Wires the agreement screen's MVP objects: the view passed in, AgreementModelImpl over a storage
 * API and a CompositeDisposable, and AgreementPresenterImpl joining them. Everything is @Agreement
 * scoped, so one of each exists per AgreementComponent.
 */
package xad.xerox.com.di.agreement

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

import xad.xerox.com.helper.ApiUrls
import xad.xerox.com.helper.XeroxStorageApi
import xad.xerox.com.ui.agreement.AgreementModel
import xad.xerox.com.ui.agreement.AgreementModelImpl
import xad.xerox.com.ui.agreement.AgreementPresenter
import xad.xerox.com.ui.agreement.AgreementPresenterImpl
import xad.xerox.com.ui.agreement.AgreementView

@Module
class AgreementModule(val agreementView: AgreementView) {

    /**
     * The constructor takes the API before the disposables, the reverse of this method's parameter
     * order.
     */
    @Agreement
    @Provides
    fun providesModel(
            disposables: CompositeDisposable,
            xeroxApi: XeroxStorageApi
    ): AgreementModel =
            AgreementModelImpl(xeroxApi, disposables)

    @Agreement
    @Provides
    fun providesDisposables() = CompositeDisposable()

    @Agreement
    @Provides
    fun providesView() = agreementView

    @Agreement
    @Provides
    fun providesPresenter(
            agreementView: AgreementView,
            agreementModel: AgreementModel
    ): AgreementPresenter =
            AgreementPresenterImpl(agreementView, agreementModel)

    /**
     * Builds its own storage client, separate from the one in MainViewModelModule, against
     * ApiUrls.storage with scalars conversion, so responses arrive as String or primitive values.
     */
    @Agreement
    @Provides
    fun providesApi(): XeroxStorageApi =
            Retrofit.Builder()
                    .baseUrl(ApiUrls.storage)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(XeroxStorageApi::class.java)

}
