/*
 * Runs the sign-up chain against the identity API with RxJava, doing network work on the io
 * scheduler and delivering results on the main thread. A successful sign-up starts a password
 * sign-in, whose tokens are stored in shared preferences before the user profile is fetched,
 * parsed into a User and saved to Realm and preferences. Any failure along the chain goes through
 * onCheckApiError to the callback. All subscriptions share one CompositeDisposable, so addCallback
 * must come before any request and onDestroy ends every request in flight.
 */
package xad.xerox.com.ui.register

import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import xad.xerox.com.R
import xad.xerox.com.helper.ApiUrls
import xad.xerox.com.helper.XeroxApiLogin
import xad.xerox.com.models.User
import javax.inject.Inject

class RegisterModelImpl @Inject constructor(val sharedPreferences: SharedPreferences,
                                            val disposables: CompositeDisposable,
                                            val xeroxApi: XeroxApiLogin)
    : RegisterModel {

    /**
     * Set by addCallback; reading it before that throws, and every result handler below reads it.
     */
    lateinit var registerCallback: RegisterModel.RegisterCallback


    override fun addCallback(registerCallback: RegisterModel.RegisterCallback) {
        this.registerCallback = registerCallback
    }

    override fun onCheckApiError(t: Throwable) {
        // Pulls error.message out of an HTTP error body, so {"error":{"message":"Email taken"}}
        // gives "Email taken"; if that field is absent the throwable's message is used, and if
        // parsing throws, for example when a non-HTTP error leaves an empty body, the catch falls
        // back to the same message or an empty string.
        val errorMsg = try {
            val message = Gson()
             .fromJson((t as? HttpException)?.response()?.errorBody()?.string() ?:"", JsonObject::class.java)
             .getAsJsonObject("error")
             ?.getAsJsonPrimitive("message")?.asString
                ?: t.message
                ?: ""
            message
        } catch (e: Throwable) {
            t.message
                ?: ""
        }
        registerCallback.onError(errorMsg)
    }

    override fun onDestroy() {
        // A disposed CompositeDisposable disposes anything added later straight away, so no new
        // request from this model runs after this.
        if (!disposables.isDisposed) disposables.dispose()
    }

    /**
     * Password-grant sign-in; both tokens are stored before onGetUserInfo runs because that
     * request reads TOKEN from preferences.
     */
    override fun onGetAccessToken(email: String, password: String) {
        disposables.add(xeroxApi.signIn(email, password,  "password", "openid email profile offline_access xad.api.storage.account", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET")
         .subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribeWith(object : DisposableSingleObserver<JsonObject>() {

             override fun onError(e : Throwable) {
                     onCheckApiError(e)
             }

             override fun onSuccess(t : JsonObject) {
                     // apply() updates the in-memory preferences at once, so the header built in
                     // onGetUserInfo already sees the new token.
                     sharedPreferences.edit().putString("TOKEN", t.getAsJsonPrimitive("access_token").asString)
                         .putString("REFRESH_TOKEN", t.getAsJsonPrimitive("refresh_token").asString).apply()
                     onGetUserInfo()

             }

         })
        )
    }

    override fun onGetUserInfo() {
        // Adds the stored access token as a bearer header to every request
        val interceptor = object : Interceptor {
            // TOKEN is read when each request is sent, not when the client is built, so the header
            // carries the value most recently stored.
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request().newBuilder()
                 .addHeader("Authorization", "Bearer ${sharedPreferences.getString("TOKEN", "")}")
                 .build()
                return chain.proceed(request)
            }

        }

        // A dedicated Retrofit client with the token interceptor is built on each call; lenient
        // Gson tolerates loosely formed JSON.
        val xeroxApiLogin = Retrofit.Builder()
         .baseUrl(ApiUrls.identity)
         .client(OkHttpClient.Builder()
          .addInterceptor(interceptor)
          .build())
         .addConverterFactory(GsonConverterFactory
          .create(GsonBuilder().setLenient().create()))
         .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
         .build().create(XeroxApiLogin::class.java)

        disposables.add(xeroxApiLogin
         .userInfo()
         .subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribeWith(object : DisposableSingleObserver<JsonObject>() {

             override fun onError(e : Throwable) {
                 onCheckApiError(e)
             }

             override fun onSuccess(t : JsonObject) {
                 Log.d("testing555", t.toString())
                 onSaveUserToRealm(Gson().fromJson(t, User::class.java))

             }

         })
        )
    }

    override fun onRegisterNewUser(fullName: String, password: String, email: String) {
        // The sign-up body is built by hand; a successful registration goes straight to sign-in
        // with the same email and password.
        val body = JsonObject()
        body.addProperty("email", email)
        body.addProperty("password", password)
        body.addProperty("fullName", fullName)
        disposables.add(xeroxApi.signUp(body)
         .subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribeWith(object : DisposableSingleObserver<JsonObject>() {

               override fun onError(e : Throwable) {
                     onCheckApiError(e)
               }

               override fun onSuccess(t : JsonObject) {
                     onGetAccessToken(email, password)
               }

         })
        )
    }

    override fun onSaveUserToRealm(user: User) {
        disposables.add(Completable
         .create(object : CompletableOnSubscribe {

             override fun subscribe(emitter: CompletableEmitter) {
                 // The Realm instance is opened and closed on the io thread running this block,
                 // since a Realm instance is confined to the thread that opened it.
                 val realm = Realm.getDefaultInstance()
                 try {
                     realm.executeTransaction(object : Realm.Transaction {

                         override fun execute(realm: Realm) {
                             // CHOSEN_LANGUAGE_INT stores the resource id of the English label,
                             // not its text.
                             sharedPreferences.edit()
                              .putString("SUB_ID", user.subId)
                              .putString("XEROX_EM", user.email)
                              .putInt("CHOSEN_LANGUAGE_INT", R.string.english_label)
                              .apply()
                             // Inserts the user or replaces the stored one with the same primary
                             // key, so repeated sign-ins do not duplicate it.
                             realm.copyToRealmOrUpdate(user)
                         }
                     })
                 } catch (e : Throwable) {
                     emitter.onError(e)
                 } finally {
                     realm.close()
                     emitter.onComplete()
                 }
             }
         })
         .subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribeWith(object : DisposableCompletableObserver() {

                override fun onComplete() {
                    registerCallback.onUserSignedIn()
                }

                override fun onError(e : Throwable) {
                    registerCallback.onError(e.message?: "")
                }

         })
        )

    }
}
