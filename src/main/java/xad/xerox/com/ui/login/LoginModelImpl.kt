/*
 * Implements the login flow: a password-grant sign-in stores the access and refresh tokens, and
 * the access token's JWT claims become a User row in Realm. When onCheckArchivedFilesState is
 * called, documents already in the user's local folder are matched against the server list and
 * saved to that user. Network and database work runs on the io scheduler, and results return on
 * the main thread through the LoginCallback set by addCallback. Shared preferences carry state
 * between steps: TOKEN feeds the storage API's Authorization header, and SUB_ID locates both the
 * local folder and the User row. Every subscription goes into the injected CompositeDisposable,
 * which onDestroy disposes.
 */
package xad.xerox.com.ui.login

import android.content.SharedPreferences
import android.os.Environment
import android.util.Log
import com.auth0.android.jwt.JWT
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmList
import java.io.File
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import xad.xerox.com.R
import xad.xerox.com.helper.ApiUrls
import xad.xerox.com.helper.XeroxApiLogin
import xad.xerox.com.helper.XeroxStorageApi
import xad.xerox.com.models.Document
import xad.xerox.com.models.DocumentState
import xad.xerox.com.models.User

class LoginModelImpl @Inject constructor(
    val sharedPreferences: SharedPreferences,
    val disposables: CompositeDisposable,
    val xeroxApi: XeroxApiLogin
) : LoginModel {

    /**
     * Must be set through addCallback before loginUser or any other method that reports, otherwise
     * the first report throws because the property is still uninitialized.
     */
    lateinit var loginCallback: LoginModel.LoginCallback

    override fun addCallback(loginCallback: LoginModel.LoginCallback) {
        this.loginCallback = loginCallback
    }

    /**
     * Uses the OAuth password grant, and the token response is expected to carry both access_token
     * and refresh_token.
     */
    override fun loginUser(username: String, password: String) {
        disposables.add(
            xeroxApi.signIn(
                username,
                password,
                "password",
                "openid email profile offline_access xerox-identity xerox-audio-documents xerox-services",
                "YOUR_CLIENT_ID",
                "YOUR_CLIENT_SECRET"
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<JsonObject>() {
                    override fun onSuccess(t: JsonObject) {
                        // Tokens are written before the user is saved so that later storage API
                        // requests carry the new access token, because their interceptor reads
                        // TOKEN when each request is sent.
                        sharedPreferences.edit()
                            .putString("TOKEN", t.getAsJsonPrimitive("access_token").asString)
                            .putString("REFRESH_TOKEN", t.getAsJsonPrimitive("refresh_token").asString)
                            .apply()
                        getAndSaveUserInformation(t.getAsJsonPrimitive("access_token").asString)
                    }

                    override fun onError(e: Throwable) {
                        onCheckApiError(e)
                    }
                })
        )
    }

    /**
     * Decoding only parses the token's claims locally, and a malformed token is reported as the
     * generic error. Failures while saving are reported by saveUserToRealm's own observer instead.
     */
    override fun getAndSaveUserInformation(accessToken : String) {
        try {
            val jwt = JWT(accessToken)
            saveUserToRealm(jwt)
        } catch (e: Throwable) {
            loginCallback.onError(R.string.something_went_wrong)
        }
    }

    /**
     * Example: an HTTP error with body {"error":"invalid_grant"} maps to R.string.invalid_grant. A
     * non-HTTP error gives an empty body, for which Gson returns null, so the exception message is
     * used instead. A body that is not JSON makes Gson throw, which also falls back to the
     * message.
     */
    override fun onCheckApiError(t: Throwable) {
        // Prefer the "error" field of the HTTP error body, fall back to the exception message
        val errorTitle = try {
            Gson().fromJson(
                (t as? HttpException)?.response()?.errorBody()?.string() ?: "",
                JsonObject::class.java
            )
                ?.getAsJsonPrimitive("error")
                ?.asString ?: t.message ?: ""
        } catch (e: Throwable) {
            t.message ?: ""
        }

        // Only the listed error codes get their own message, and any other text, including an
        // empty one, becomes the generic error.
        when (errorTitle) {
            "request_uri_not_supported" -> loginCallback.onError(R.string.request_uri_not_supported)
            "login_required" -> loginCallback.onError(R.string.login_required)
            "invalid_grant" -> loginCallback.onError(R.string.invalid_grant)
            "interaction_required" -> loginCallback.onError(R.string.interaction_required)
            "invalid_scope" -> loginCallback.onError(R.string.invalid_scope)
            "invalid_client" -> loginCallback.onError(R.string.invalid_client)
            "unsupported_grant_type" -> loginCallback.onError(R.string.unsupported_grant_type)
            "consent_required" -> loginCallback.onError(R.string.consent_required)
            "request_not_supported" -> loginCallback.onError(R.string.request_not_supported)
            "unauthorized_client" -> loginCallback.onError(R.string.unauthorized_client)
            "invalid_request_object" -> loginCallback.onError(R.string.invalid_request_object)
            "registration_not_supported" -> loginCallback.onError(R.string.registration_not_supported)
            "account_selection_required" -> loginCallback.onError(R.string.account_selection_required)
            "invalid_request" -> loginCallback.onError(R.string.invalid_request)
            else -> {
                loginCallback.onError(R.string.something_went_wrong)
            }
        }
    }

    /**
     * The folder is <external storage>/xerox/<SUB_ID>, so saveUserToRealm must already have stored
     * SUB_ID for the path to point at this user's files.
     */
    override fun onCheckArchivedFilesState() {
        val userLocalFolder = File(
            File(
                Environment.getExternalStorageDirectory().path + File.separator + "xerox" + File.separator
            ).path + File.separator + sharedPreferences.getString(
                "SUB_ID", ""
            )
        )
        // With no non-empty folder there is nothing to match, so sign-in finishes without a
        // network call.
        if (userLocalFolder.exists() && userLocalFolder.isDirectory && userLocalFolder.listFiles()
                .isNotEmpty()
        ) {
            // The storage API is built here, at request time, so its requests carry the TOKEN that
            // loginUser saved.
            disposables.add(
                onInitXeroxStorageApi()
                    .documentsList(true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<JsonObject>() {
                        override fun onSuccess(t: JsonObject) {
                            t.getAsJsonArray("documents")?.let { files ->
                                onSaveFilesToDb(files, userLocalFolder)
                            }
                        }

                        // A failed listing is reported but does not block sign-in, so the callback
                        // receives an error and then onUserSignedIn.
                        override fun onError(e: Throwable) {
                            onCheckApiError(e)
                            loginCallback.onUserSignedIn()
                        }

                    })
            )
        } else {
            loginCallback.onUserSignedIn()
        }
    }

    /**
     * Runs on the io scheduler with its own Realm instance, since Realm instances are tied to the
     * thread that opened them, and closes that instance in finally. Completion and failure both
     * end in onUserSignedIn, and a failure is only logged.
     */
    override fun onSaveFilesToDb(files: JsonArray, userLocalFolder: File) {
        disposables.add(
            Completable.create {
                Realm.getDefaultInstance().apply {
                    try {
                        // If anything inside throws, executeTransaction cancels the transaction,
                        // so no partial document set is written.
                        executeTransaction {
                            // If no User row has the stored SUB_ID, the transaction changes
                            // nothing.
                            val user = where(User::class.java)
                                .equalTo("subId", sharedPreferences.getString("SUB_ID", ""))
                                .findFirst()
                            user?.let {
                                // Numbering continues after the highest stored numId. With a
                                // maximum of 7, the first matched file gets 8 and the next gets 9,
                                // and an empty table starts at 1.
                                var numId =
                                    where(Document::class.java).max("numId")?.toLong()?.plus(
                                        1L
                                    ) ?: 1L
                                val docs = HashSet<Document>()
                                // Match local files with server documents by document id
                                userLocalFolder.listFiles().forEach { file ->
                                    files.find { json ->
                                        json.asJsonObject.getAsJsonPrimitive("documentId").asString == file.name
                                    }?.let { jsonFile ->
                                        val doc =
                                            Gson().fromJson(jsonFile, Document::class.java).apply {
                                                this.numId = numId++
                                                type = 2
                                                state = DocumentState.DOWNLOADED.name
                                                path = file.absolutePath
                                            }
                                        docs.add(doc)
                                    }
                                }
                                // Assigning a fresh list replaces the user's previous documents
                                // instead of appending, so after this call the user holds exactly
                                // the matched documents.
                                user.documents = RealmList()
                                user.documents?.addAll(docs)
                                // copyToRealmOrUpdate writes the user together with its linked
                                // documents, inserting or updating each by primary key.
                                copyToRealmOrUpdate(user)
                            }
                        }
                    }catch (t: Throwable) {
                        it.onError(t)
                    } finally {
                        close()
                        it.onComplete()
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableCompletableObserver() {
                override fun onComplete() {
                    loginCallback.onUserSignedIn()
                }

                override fun onError(e: Throwable) {
                    Log.e("ERROR", e.message.toString())
                    loginCallback.onUserSignedIn()
                }

            })
        )
    }

    /**
     * Creates the User row keyed by the token's sub claim and fills in the email and a name joined
     * from given_name and family_name. In the same transaction it stores SUB_ID, the email and a
     * default language in preferences. Realm's createObject fails if a User with that key already
     * exists.
     */
    override fun saveUserToRealm(jwt: JWT) {
        disposables.add(
            Completable.create {
                Realm.getDefaultInstance().let { realm ->
                    try {
                        realm.executeTransaction { r ->
                            val user = r.createObject(User::class.java, jwt.getClaim("sub").asString())
                            Log.d("testing555",jwt.getClaim("sub").asString().toString())
                            user.email = jwt.getClaim("email").asString()
                            user.name = jwt.getClaim("given_name").asString() + " " + jwt.getClaim("family_name").asString()
                            // The SUB_ID written here is what onCheckArchivedFilesState and
                            // onSaveFilesToDb later use to find the folder and the user.
                            sharedPreferences.edit()
                                .putString("SUB_ID", user.subId)
                                .putString("XEROX_EM", user.email)
                                .putInt("CHOSEN_LANGUAGE_INT", R.string.english_label)
                                .apply()
                            r.copyToRealmOrUpdate(user)
                        }
                    } catch (t: Throwable) {
                        realm.close()
                        it.onError(t)
                    } finally {
                        realm.close()
                        it.onComplete()
                    }
                }
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableCompletableObserver() {
                    // Success does not finish sign-in, and instead asks the callback side to check
                    // storage permission.
                    override fun onComplete() {
                        loginCallback.onCheckStoragePermission()
                    }

                    // Errors here pass their raw message through the string overload of onError
                    // rather than a resource id.
                    override fun onError(e: Throwable) {
                        loginCallback.onError(e.message ?: "")
                    }
                })
        )
    }

    /**
     * Builds a new client on each call. The interceptor reads TOKEN per request, so it sends
     * whatever token is stored at that moment, or an empty bearer value if none is stored.
     */
    override fun onInitXeroxStorageApi(): XeroxStorageApi {
        val interceptor = Interceptor { chain ->
            val newRequest: Request = chain.request().newBuilder()
                .addHeader(
                    "Authorization",
                    "Bearer ${sharedPreferences.getString("TOKEN", "")}"
                )
                .build()
            chain.proceed(newRequest)
        }


        // Lenient Gson accepts slightly malformed JSON, and the RxJava2 adapter lets the API
        // methods return reactive types such as the Single used above.
        return Retrofit.Builder()
            .baseUrl(ApiUrls.storage)
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .build()
            )
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().setLenient().create()
                )
            )
            .addCallAdapterFactory(
                RxJava2CallAdapterFactory.create()
            )
            .build()
            .create(XeroxStorageApi::class.java)
    }

    /**
     * Once disposed, the CompositeDisposable disposes anything added later right away, so this
     * model cannot start new requests after onDestroy.
     */
    override fun onDestroy() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }
}
