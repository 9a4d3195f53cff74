/*
 * Polls a storage service for the conversion status of one document and writes the outcome into
 * the local Realm database, then announces it with a broadcast. doWork opens the Realm, reads
 * preferences, builds both Retrofit clients and then loops, parsing each successful response into
 * a Document and passing it to one of the apply*State methods. Each of those methods runs a single
 * Realm transaction on the thread that opened the Realm. Unsuccessful responses count toward a
 * limit of five, and a 401 refreshes the token and rebuilds the clients. isCanceled ends the loop,
 * and shouldEraseConvertingId records whether an outcome has been written yet.
 */
package xad.xerox.com.helper

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.realm.Realm
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import xad.xerox.com.models.Document
import xad.xerox.com.models.DocumentState

class FileConvertingWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    /**
     * These stay null until doWork assigns them, so the apply methods and initRetrofitInstances
     * must not run before doWork has started.
     */
    var sharedPreferences: SharedPreferences? = null
    var xeroxStorageApi: XeroxStorageApi? = null
    var realm: Realm? = null
    /**
     * Separate limits of five: apiCallRetryCount counts successful responses that have no outcome
     * yet, and errorCount counts unsuccessful or null responses.
     */
    var apiCallRetryCount = 0
    var errorCount = 0
    var fileId = ""
    /**
     * Starts true, and every apply method except applyConvertingState sets it false, so after the
     * loop it is still true only when onStopped ended the polling.
     */
    var shouldEraseConvertingId = true
    /**
     * Set once applyConvertingState finds the local row, so later polls do not open another
     * transaction for the same state.
     */
    var isConvertingStateApplied = false
    /**
     * Volatile because onStopped writes it on another thread while the polling loop reads it.
     */
    @Volatile
    var isCanceled = false
    var xeroxApiLogin: XeroxApiLogin? = null

    /**
     * The storage client's interceptor reads the "TOKEN" preference when each request is sent and
     * adds it as a bearer header, so every call carries whatever token is stored at that moment.
     */
    private fun initRetrofitInstances() {
        val client = OkHttpClient.Builder().apply {
            addInterceptor { chain ->
                chain.run {
                    proceed(
                        request()
                            .newBuilder()
                            .addHeader(
                                "Authorization",
                                "Bearer ${sharedPreferences?.getString("TOKEN", "")}"
                            )
                            .build()
                    )
                }
            }
            // A 60-second timeout surfaces as a SocketTimeoutException in the catch block of
            // doWork, which then sends action 0.
            readTimeout(60, TimeUnit.SECONDS)
            connectTimeout(60, TimeUnit.SECONDS)
        }
            .build()

        val retrofit = Retrofit.Builder()
            .baseUrl(ApiUrls.storage)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

        // The login client has no auth interceptor, because the refresh call passes the refresh
        // token in its own arguments.
        val retrofitLogin = Retrofit.Builder()
            .baseUrl(ApiUrls.identity)
            .client(
                OkHttpClient.Builder()
                    .readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

        xeroxStorageApi = retrofit.create(XeroxStorageApi::class.java)
        xeroxApiLogin = retrofitLogin.create(XeroxApiLogin::class.java)
    }

    override fun doWork(): Result {
        // A Realm instance is bound to the thread that opened it, so every apply method is called
        // from this doWork thread only.
        realm = Realm.getDefaultInstance()

        sharedPreferences = applicationContext.getSharedPreferences(
            PreferenceFile.XEROX_PREFERENCES.name,
            Context.MODE_PRIVATE
        )

        initRetrofitInstances()

        // When the input has no id, the empty string is used unchanged for both the API path and
        // the Realm lookups.
        fileId = inputData.getString("xad.xerox.com.DocumentId") ?: ""

        // The action extra is set only on some paths: 0 for the retry limit and for a timeout, and
        // 1 for a converted file. The failed and error paths broadcast only the file id.
        val intent = Intent("xad.xerox.com.FileConvertingBroadcast")
            .putExtra(Preference.FILE_ID.name, fileId)

        try {
            while (!isCanceled) {
                // execute() is synchronous and blocks this worker thread until the response
                // arrives or the call times out.
                val result = xeroxStorageApi?.documentDetails(fileId)?.execute()

                if (result != null && result.isSuccessful) {
                    // Only the nested document.summary object is parsed. If it is absent, reading
                    // the document's fields throws, and the catch block handles it.
                    val document =
                        Gson().fromJson(
                            result.body()?.getAsJsonObject("document")?.getAsJsonObject("summary"),
                            Document::class.java
                        )

                    Log.d("Converting", "$document")

                    // This counts successful responses that carry no outcome yet. The fifth one ends
                    // the loop, with action 0 so that the app queues the worker again; a completed or
                    // failed response is always applied below.
                    if (document.completed != true && document.failed != true && ++apiCallRetryCount >= 5) {
                        applyErrorState(fileId)

                        intent.putExtra(
                            Preference.CONVERTING_DOCUMENT_ACTION.name,
                            0
                        )

                        break
                    }

                    // Converted file
                    if (document.completed == true && document.successful == true &&
                        document.metadata?.downloadURL?.isNotEmpty() == true &&
                        document.metadata?.approvalStatus == 1
                    ) {
                        applyConvertedState(document)

                        intent.putExtra(
                            Preference.CONVERTING_DOCUMENT_ACTION.name,
                            1
                        )

                        break
                    }
                    // Failed file
                    else if (document.completed == true && document.successful == true && (
                                document.metadata?.downloadURL == null || document.metadata?.downloadURL?.isEmpty() == true ||
                                        document.metadata?.approvalStatus != 1)
                    ) {
                        applyFailedState(
                                fileId,
                                document.metadata?.approvalStatus ?: 0
                        )

                        break
                    }
                    else if (document.failed == true) {
                        // Prefers the fileId from the server's document and falls back to the id
                        // from the input data.
                        applyFailedState(
                                document.fileId ?: fileId,
                                document.metadata?.approvalStatus ?: 0
                        )

                        break
                    }
                    // Converting file
                    else if (document.failed == false) {
                        // This branch is also reached when completed is true but successful is not
                        // and failed is false. Because completed is true, such a response is not
                        // counted toward the limit of five.
                        if (!isConvertingStateApplied) {
                            applyConvertingState(document)
                        }
                    }
                    // Status not known yet: poll again without waiting
                    else {
                        // Reached when failed is null. A response that is also not completed has
                        // already been counted toward the limit of five above.
                        continue
                    }
                } else {
                    Log.d("Converting", "ERROR $errorCount $result")

                    // The fifth unsuccessful or null response throws, so the catch block applies
                    // the error state and broadcasts without an action extra.
                    if (++errorCount >= 5) {
                        throw IllegalStateException("Server responding with error message")
                    }

                    // The refresh runs synchronously on this thread. Whether it succeeds or not,
                    // the loop retries the same request at once, and every 401 still counts toward
                    // errorCount.
                    if (result != null && result.code() == 401) {
                        val refreshToken =
                            sharedPreferences?.getString(Preference.REFRESH_TOKEN.name, "") ?: ""
                        xeroxApiLogin?.refreshTokenFromWorker(
                            refreshToken,
                            "refresh_token",
                            "openid email profile offline_access xerox-identity xerox-audio-documents xerox-services",
                            "YOUR_CLIENT_ID",
                            "YOUR_CLIENT_SECRET"
                        )?.execute().let { response ->
                            if (response != null && response.isSuccessful) {
                                // commit() writes synchronously, so the next request already sees
                                // the new token. A missing refresh_token keeps the old one, while
                                // a missing access_token is stored as an empty string.
                                sharedPreferences?.edit()
                                    ?.putString(
                                        Preference.TOKEN.name,
                                        response.body()?.getAsJsonPrimitive("access_token")?.asString
                                            ?: ""
                                    )
                                    ?.putString(
                                        Preference.REFRESH_TOKEN.name,
                                        response.body()?.getAsJsonPrimitive("refresh_token")?.asString
                                            ?: refreshToken
                                    )
                                    ?.commit()

                                // Rebuilds both clients after the new tokens are stored.
                                initRetrofitInstances()

                                // Tells the rest of the app that the stored tokens changed while
                                // this worker was running.
                                applicationContext.sendBroadcast(Intent("xad.xerox.com.TokenRefreshedFromWorkerBroadcast"))
                            }
                        }

                        // Retry right away after the refresh attempt
                        continue
                    }
                }

                // Only the converting branch and non-401 errors reach this sleep. For example,
                // five consecutive 500 responses take about 40 seconds before the throw.
                Thread.sleep(10_000)
            }

            // Stopped by onStopped before any outcome: the error state is applied here, on the
            // thread that owns the Realm.
            if (shouldEraseConvertingId) applyErrorState(fileId)

            realm?.close()

            applicationContext.sendBroadcast(intent)

            // Success is returned for every exit from the loop, including the retry limit and a
            // stop from onStopped.
            return Result.success()
        } catch (e: Throwable) {
            Log.e("Converting", e.message.toString())

            if (e is SocketTimeoutException) {
                intent.putExtra(Preference.CONVERTING_DOCUMENT_ACTION.name, 0)
            }

            applyErrorState(fileId)

            realm?.close()

            applicationContext.sendBroadcast(intent)
        }

        // Failure is returned only after an exception has been caught.
        return Result.failure()
    }

    /**
     * Writes the server's document with state NOT_DOWNLOADED unless the local row is already
     * DOWNLOADING or DOWNLOADED. When no row exists it inserts one with numId one above the
     * current maximum. For example, with numIds 3 and 7 the new row gets 8, and in an empty table
     * max is null, so it gets 1.
     */
    fun applyConvertedState(document: Document) {
        shouldEraseConvertingId = false
        realm?.beginTransaction()
        realm?.where(Document::class.java)
            ?.equalTo("fileId", document.fileId)
            ?.findFirst()
            .also { d ->
                if (d?.state != DocumentState.DOWNLOADING.name &&
                    d?.state != DocumentState.DOWNLOADED.name
                ) {
                    document.numId = d?.numId
                        ?: ((realm?.where(Document::class.java)
                            ?.max("numId")
                            ?.toLong() ?: 0L) + 1)

                    document.state = DocumentState.NOT_DOWNLOADED.name

                    document.convertingWorkerId = ""

                    realm?.copyToRealmOrUpdate(document)
                }
            }
        realm?.commitTransaction()
    }

    /**
     * Only an existing row is replaced, and its numId is copied over so the upsert keeps the local
     * number. Rows already DOWNLOADING, DOWNLOADED or CONVERTING are left as they are, but the
     * applied flag is still set.
     */
    fun applyConvertingState(document: Document) {
        realm?.beginTransaction()
        realm?.where(Document::class.java)
            ?.equalTo("fileId", document.fileId)
            ?.findFirst()
            .also { d ->
                if (d != null) {
                    isConvertingStateApplied = true

                    if (d.state != DocumentState.DOWNLOADING.name &&
                        d.state != DocumentState.DOWNLOADED.name &&
                        d.state != DocumentState.CONVERTING.name
                    ) {
                        document.state = DocumentState.CONVERTING.name
                        document.numId = d.numId

                        realm?.copyToRealmOrUpdate(document)
                    }
                }
            }
        realm?.commitTransaction()
    }

    /**
     * Edits the managed row in place inside the transaction. When no row matches, nothing is
     * written, yet shouldEraseConvertingId is still cleared.
     */
    fun applyFailedState(fileId: String, approvalStatus: Int) {
        shouldEraseConvertingId = false
        realm?.beginTransaction()
        realm?.where(Document::class.java)
            ?.equalTo("fileId", fileId)
            ?.findFirst()
            .also { d ->
                d?.also {
                    d.state = DocumentState.FAILED.name
                    d.metadata?.approvalStatus = approvalStatus
                    d.convertingWorkerId = ""

                    realm?.copyToRealmOrUpdate(d)
                }
            }
        realm?.commitTransaction()
    }

    /**
     * Setting isCanceled ends the polling loop. The method clears the row's convertingWorkerId and
     * then closes the Realm.
     */
    fun applyErrorState(fileId: String) {
        isCanceled = true
        shouldEraseConvertingId = false
        realm?.beginTransaction()
        realm?.where(Document::class.java)
            ?.equalTo("fileId", fileId)
            ?.findFirst()
            .also { d ->
                d?.also {
                    d.convertingWorkerId = ""
                    realm?.copyToRealmOrUpdate(d)
                }
            }
        realm?.commitTransaction()
        realm?.close()
    }

    /**
     * Runs when WorkManager stops the worker, on another thread. It ends the polling loop, and
     * doWork applies the error state if no outcome was recorded.
     */
    override fun onStopped() {
        // Once an outcome has been recorded, shouldEraseConvertingId is false and this only logs.
        super.onStopped()

        Log.d("Converting", "Cancelled")

        if (shouldEraseConvertingId) {
            Log.d("Converting", "Cancel error state applied")

            isCanceled = true
        }
    }
}
