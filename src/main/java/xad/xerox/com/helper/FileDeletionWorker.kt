/*
 * Deletes one document from the remote storage service as a background WorkManager job, then
 * reflects the result in the local Realm database. doWork opens Realm and the preferences, builds
 * both HTTP clients and hands control to deleteFailedDocument. That method sends the delete call
 * and, on a 401, refreshes the access token once and retries. A successful call removes the local
 * record; any thrown error returns to doWork, which marks the record FAILED, picks a toast and
 * reports failure. The fields hold state shared by these steps, so realm and sharedPreferences
 * must be set before any other method runs.
 */
package xad.xerox.com.helper

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject

import io.realm.Realm

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import xad.xerox.com.R
import xad.xerox.com.models.Document
import xad.xerox.com.models.DocumentState

class FileDeletionWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    var fileId: String = ""
    var realm: Realm? = null
    var sharedPreferences: SharedPreferences? = null
    var xeroxStorageApi: XeroxStorageApi? = null
    var xeroxApiLogin: XeroxApiLogin? = null
    var deletingRequestCall: Call<ResponseBody>? = null

    /**
     * Runs inside its own write transaction. When realm is null every step is skipped, and when no
     * document has this fileId the transaction commits with no change.
     */
    private fun applyFailedState() {
        realm?.beginTransaction()
        realm?.where(Document::class.java)?.equalTo("fileId", fileId)?.findFirst()
            ?.apply {
                state = DocumentState.FAILED.name
                realm?.copyToRealmOrUpdate(this)
            }
        realm?.commitTransaction()
    }

    /**
     * Sends at most two delete requests: the first one and one retry after a successful refresh,
     * since a second 401 meets refreshed and ends the loop. Success returns at once, and every
     * error response ends in an exception rather than a FAILED mark here.
     */
    private fun deleteFailedDocument() {
        var response: Response<ResponseBody>?
        var refreshed = false
        while (true) {
            deletingRequestCall = xeroxStorageApi?.deleteFailedDocument(fileId)
            response = deletingRequestCall?.execute()
            if (response?.isSuccessful == true) {
                deleteFailedDocumentFromRealm()
                return
            }
            // Only an expired token (401) is retried, once, after refreshing it
            if (response == null || response.isSuccessful || response.code() != 401 || refreshed) {
                break
            }
            val refreshToken = sharedPreferences?.getString("REFRESH_TOKEN", "") ?: ""
            // The identity call runs synchronously, like the delete call, because doWork runs on a
            // background thread. If xeroxApiLogin is null, refreshResponse is null and the !!
            // below throws, which doWork catches like any other error.
            val refreshResponse = xeroxApiLogin?.refreshTokenFromWorker(
                refreshToken,
                "refresh_token",
                "openid email profile offline_access xerox-identity xerox-audio-documents xerox-services",
                "YOUR_CLIENT_ID",
                "YOUR_CLIENT_SECRET"
            )?.execute()
            if (refreshResponse?.isSuccessful == true) {
                // commit writes synchronously, so the new access token is stored before the retry,
                // and the storage interceptor reads TOKEN at each request. A body without
                // refresh_token keeps the old refresh token.
                sharedPreferences?.edit()
                    ?.putString("TOKEN", refreshResponse.body()?.getAsJsonPrimitive("access_token")?.asString ?: "")
                    ?.putString("REFRESH_TOKEN", refreshResponse.body()?.getAsJsonPrimitive("refresh_token")?.asString ?: refreshToken)
                    ?.commit()
                // Rebuilds both API objects before the loop repeats, so the retry goes through the
                // new storage client.
                initRetrofitInstances()
                refreshed = true
                // Sent after the tokens are saved, so a receiver that reads the preferences sees
                // the new values.
                applicationContext.sendBroadcast(Intent("xad.xerox.com.TokenRefreshedFromWorkerBroadcast"))
            } else {
                // A failed refresh throws with the refresh response, so doWork reports the
                // identity service's status and error body rather than the original 401.
                throw HttpException(refreshResponse!!)
            }
        }
        // A non-401 error response, or a 401 after the refresh, is thrown here. A null response,
        // when the API is missing, skips the throw and marks the document FAILED.
        if (response != null && !response.isSuccessful) {
            throw HttpException(response)
        }
        applyFailedState()
    }

    /**
     * Uses the same transaction pattern as applyFailedState; deleteDocument is called only when a
     * matching record exists.
     */
    private fun deleteFailedDocumentFromRealm() {
        realm?.beginTransaction()
        realm?.where(Document::class.java)?.equalTo("fileId", fileId)?.findFirst()?.deleteDocument()
        realm?.commitTransaction()
    }

    private fun initRetrofitInstances() {
        val authInterceptor = object : Interceptor {
            // Reads TOKEN when each request is made, not when the client is built, so a token
            // saved later is also used by this client.
            override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                val request = chain.request().newBuilder()
                    .addHeader("Authorization", "Bearer ${sharedPreferences?.getString("TOKEN", "")}")
                    .build()
                return chain.proceed(request)
            }
        }

        val xeroxStorageRetrofit = Retrofit.Builder()
            .baseUrl(ApiUrls.storage)
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(authInterceptor)
                    .readTimeout(60, java.util.concurrent.TimeUnit.SECONDS)
                    .connectTimeout(60, java.util.concurrent.TimeUnit.SECONDS)
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

        // The identity client adds no Authorization header; the refresh call passes its
        // credentials as call arguments.
        val xeroxIdentityRetrofit = Retrofit.Builder()
            .baseUrl(ApiUrls.identity)
            .client(
                OkHttpClient.Builder()
                    .readTimeout(60, java.util.concurrent.TimeUnit.SECONDS)
                    .connectTimeout(60, java.util.concurrent.TimeUnit.SECONDS)
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

        xeroxStorageApi = xeroxStorageRetrofit.create(XeroxStorageApi::class.java)
        xeroxApiLogin = xeroxIdentityRetrofit.create(XeroxApiLogin::class.java)
    }

    override fun doWork(): Result {
        realm = Realm.getDefaultInstance()
        sharedPreferences = applicationContext.getSharedPreferences("XEROX_PREFERENCES", Context.MODE_PRIVATE)
        // Runs after sharedPreferences is set, so the interceptor can read it at the first
        // request.
        initRetrofitInstances()
        return try {
            fileId = inputData.getString("xad.xerox.com.DocumentId") ?: ""
            deleteFailedDocument()
            // Realm is closed on both paths. On failure it is closed only after applyFailedState
            // has written and the toast has been posted.
            realm?.close()
            Log.d("Deleting", "Success")
            Result.success()
        } catch (e: Throwable) {
            Log.e("Deleting", e.message ?: "")
            // Marks the local record FAILED for any thrown error, including a failed token
            // refresh.
            applyFailedState()
            // Prefers the "message" field of an HTTP error body. Gson returns null for empty
            // input, so errors that are not HTTP errors fall back to the exception's own message.
            // The inner catch covers a body that is not a JSON object.
            val error = try {
                Gson().fromJson(
                    (e as? HttpException)?.response()?.errorBody()?.string() ?: "",
                    JsonObject::class.java
                )?.getAsJsonPrimitive("message")?.asString
                    ?: e.localizedMessage
                    ?: e.message
                    ?: ""
            } catch (ex: Throwable) {
                e.localizedMessage
                    ?: e.message
                    ?: ""
            }
            // Posts to the main looper because Toast needs a Looper thread. Checks run in order:
            // exact exception messages, then text in error, then the HTTP code. For example, a 404
            // whose body message is "Not found" matches neither the host nor the timeout text and
            // shows the not-found toast.
            Handler(Looper.getMainLooper()).post(Runnable {
                if (e.message == "Something went wrong") {
                    Toast.makeText(applicationContext, applicationContext.resources.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show()
                } else if (e.message == "Socket closed" || e.message == "Socket is closed") {
                    // No message for a closed socket
                } else if (error.contains("Unable to resolve host")) {
                    Toast.makeText(applicationContext, applicationContext.resources.getString(R.string.network_error), Toast.LENGTH_LONG).show()
                } else if (error.contains("timeout")) {
                    Toast.makeText(applicationContext, applicationContext.resources.getString(R.string.timeout_error), Toast.LENGTH_LONG).show()
                } else if ((e as? HttpException)?.code() == 404) {
                    Toast.makeText(applicationContext, applicationContext.resources.getString(R.string.notfound_error), Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(applicationContext, applicationContext.resources.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show()
                }
            })
            realm?.close()
            // Returning failure tells WorkManager not to retry this work.
            Result.failure()
        }
    }
}
