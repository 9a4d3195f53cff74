/*
 * Builds the object graph for the documents screen. The view passed in from outside and a model
 * are combined into a presenter. The model is built from a disposable container, a Realm instance,
 * MainViewModel and SharedPreferences. Every binding carries the Documents scope, so within one
 * DocumentsComponent each of them, including the storage API client, is created once and reused.
 */
package xad.xerox.com.di.documents

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable
import io.realm.Realm
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import xad.xerox.com.helper.ApiUrls
import xad.xerox.com.helper.XeroxStorageApi
import xad.xerox.com.helper.viewModel.MainViewModel
import xad.xerox.com.ui.docs.DocumentsModel
import xad.xerox.com.ui.docs.DocumentsModelImpl
import xad.xerox.com.ui.docs.DocumentsPresenter
import xad.xerox.com.ui.docs.DocumentsPresenterImpl
import xad.xerox.com.ui.docs.DocumentsView

/**
 * The view comes in through the constructor because no binding in the graph can construct it.
 */
@Module
class DocumentsModule constructor(val documentsView: DocumentsView) {

    @Provides
    @Documents
    fun provideView(): DocumentsView = documentsView

    /**
     * Scoped, so every consumer in this component shares one CompositeDisposable for the
     * component's lifetime.
     */
    @Provides
    @Documents
    fun provideDisposables(): CompositeDisposable = CompositeDisposable()

    @Provides
    @Documents
    fun providePresenter(documentsView: DocumentsView, documentsModel: DocumentsModel): DocumentsPresenter =
            DocumentsPresenterImpl(documentsView, documentsModel)

    /**
     * Opens the default Realm once per component; a Realm instance is tied to the thread that
     * opened it and stays open until it is closed.
     */
    @Provides
    @Documents
    fun providesRealm(): Realm = Realm.getDefaultInstance()

    /**
     * SharedPreferences and MainViewModel come from MainComponent, while the disposables and Realm
     * come from the scoped providers above.
     */
    @Provides
    @Documents
    fun provideModel(disposables: CompositeDisposable, mainViewModel: MainViewModel, realm: Realm, sharedPreferences: SharedPreferences):
            DocumentsModel = DocumentsModelImpl(disposables, mainViewModel, realm, sharedPreferences)

    /**
     * Builds a Retrofit client for the storage base URL that returns RxJava 2 types and parses
     * bodies with Gson.
     */
    @Provides
    @Documents
    fun provideApi(sharedPreferences: SharedPreferences): XeroxStorageApi {
        val rxAdapter = RxJava2CallAdapterFactory.create()
        // Adds the stored bearer token to every request
        val interceptor = object: Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                // The token is read from preferences on each request, not when the client is
                // built, so a token saved later is still sent.
                val request: Request = chain.request().newBuilder().addHeader("Authorization", "Bearer " + sharedPreferences.getString("TOKEN", ""))
                        .build()
                return chain.proceed(request)
            }
        }
        val client = OkHttpClient.Builder().addInterceptor(interceptor).build()
        // Lenient mode lets Gson accept JSON that strict parsing would reject.
        val gson: Gson = GsonBuilder().setLenient().create()
        val retrofit = Retrofit.Builder()
                .baseUrl(ApiUrls.storage)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(rxAdapter)
                .build()
        return retrofit.create(XeroxStorageApi::class.java)
    }

}
