/*
 * Downloads one document's file in the background, writes it under external storage, and records
 * the result on the matching Realm Document record. doWork reads the document ids and download URL
 * from the input data and builds the HTTP clients. It then calls onDownloadFile, which either
 * saves the body with onSaveFile and marks the record DOWNLOADED, or marks it NOT_DOWNLOADED. The
 * storage client's interceptor adds the stored bearer token and wraps each body so that read
 * progress reaches onProgress, which rebroadcasts it. On a 401 the refresh token is exchanged
 * once, the clients are rebuilt and the download repeats. Other failures reset the record and show
 * a toast on the main thread.
 */
package xad.xerox.com.helper

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject

import io.realm.Realm

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import xad.xerox.com.R
import xad.xerox.com.models.Document
import xad.xerox.com.models.DocumentState

class FileDownloadWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams),
    ProgressCallback {

    /**
     * Opened in doWork on the worker thread and closed on both of its exit paths; every Realm call
     * in this class goes through it.
     */
    var realm: Realm? = null

    var xeroxStorageApi: XeroxStorageApi? = null

    var xeroxApiLogin: XeroxApiLogin? = null

    /**
     * Read from input data, or an empty string if absent; used as the Realm lookup key, as the
     * saved file's name and in progress broadcasts.
     */
    var fileId: String = ""

    var fileNumId: Long = 0

    var fileDownloadUrl: String = ""

    var sharedPreferences: SharedPreferences? = null

    /**
     * Set once onSaveFile starts; together with isDownloaded it tells onStopped to leave the call
     * alone. doWork's failure path sets both so that a later onStopped does nothing.
     */
    var isWritingToFile: Boolean = false

    var isDownloaded: Boolean = false

    /**
     * Replaced on every loop pass, so onStopped cancels the current attempt rather than an earlier
     * one.
     */
    var downloadingCall: Call<ResponseBody>? = null

    private fun initRetrofitInstances() {
        // The token is read from preferences on each request, so a token committed after a refresh
        // is used by the next call; with no stored token the header is just "Bearer ".
        val networkInterceptor = Interceptor {
            val updatedRequest = it.request().newBuilder()
                .addHeader(
                    "Authorization",
                    "Bearer ${
                        applicationContext.getSharedPreferences("XEROX_PREFERENCES", Context.MODE_PRIVATE).getString("TOKEN", "")
                    }"
                )
                .build()

            val response = it.proceed(updatedRequest)

            // Wrapping the body with this worker as callback means progress is reported while the
            // body is read, which happens in onSaveFile's copy loop.
            if (response.body() != null) {
                response.newBuilder()
                    .body(ProgressResponseBody(response.body()!!, this))
                    .build()
            } else {
                response
            }
        }
        val retrofit = retrofit2.Retrofit.Builder()
            .baseUrl(ApiUrls.storage)
            .client(
                okhttp3.OkHttpClient.Builder()
                    .addInterceptor(networkInterceptor)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .connectTimeout(60L, TimeUnit.SECONDS)
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

        // This client has no interceptor, so refresh requests carry no bearer header and report no
        // progress.
        val identityRetrofit = retrofit2.Retrofit.Builder()
            .baseUrl(ApiUrls.identity)
            .client(
                okhttp3.OkHttpClient.Builder()
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .connectTimeout(60L, TimeUnit.SECONDS)
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

        // Calling this again replaces both APIs with new instances.
        xeroxStorageApi = retrofit.create(XeroxStorageApi::class.java)
        xeroxApiLogin = identityRetrofit.create(XeroxApiLogin::class.java)
    }

    private fun onDownloadFile() {
        var downloadResponse: Response<ResponseBody>? = null
        var refreshed = false
        // Retries the download once after refreshing the access token on a 401 response.
        do {

            downloadingCall = xeroxStorageApi?.documentDownload(fileDownloadUrl)
            downloadResponse = downloadingCall?.execute()

            // A successful response without write permission skips this branch, and since its code
            // is not 401 the loop ends and the record is reset.
            if (ContextCompat.checkSelfPermission(
                    applicationContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED && downloadResponse != null && downloadResponse.isSuccessful
            ) {
                // The transaction stays open across the file write; if onSaveFile throws, doWork
                // cancels it.
                realm?.beginTransaction()
                realm?.where(Document::class.java)
                    ?.equalTo("fileId", fileId)
                    ?.findFirst()
                    ?.apply {
                        // Saved in a folder named after the subId of the record's first user, or
                        // in the shared xerox folder when there is none.
                        path = onSaveFile(
                            downloadResponse.body()!!,
                            this@FileDownloadWorker.fileId,
                            this.user?.getOrNull(0)?.subId
                        )
                        // Set only when a matching record exists; with no match nothing is saved,
                        // the empty transaction is committed and the method returns.
                        this@FileDownloadWorker.isDownloaded = true

                        state = DocumentState.DOWNLOADED.name
                        downloadedDate =
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).format(Calendar.getInstance().time)
                        downloadingWorkerId = ""
                    }
                    ?.let {
                        realm?.copyToRealmOrUpdate(it)
                    }
                realm?.commitTransaction()
                return
            }

            // Each failure either throws to doWork or leads to a retry, and a retry happens only
            // after a successful refresh.
            if (downloadResponse != null && !downloadResponse.isSuccessful) {

                // Only a first 401 is retried: the stored refresh token is exchanged, then the
                // download repeats with the new access token.
                if (downloadResponse.code() == 401 && !refreshed) {

                    // Uses the stored refresh token, or an empty string if none is stored.
                    val refreshTokenResponse = xeroxApiLogin?.refreshTokenFromWorker(
                        sharedPreferences?.getString("REFRESH_TOKEN", "") ?: "",
                        "refresh_token",
                        "openid email profile offline_access xerox-identity xerox-audio-documents xerox-services",
                        "YOUR_CLIENT_ID",
                        "YOUR_CLIENT_SECRET"
                    )?.execute()

                    // An unsuccessful refresh is thrown as an HttpException, so doWork reports it
                    // and resets the record.
                    if (refreshTokenResponse != null && refreshTokenResponse.isSuccessful) {

                        // Both tokens are overwritten; a missing access token becomes an empty string,
                        // a missing refresh token keeps the stored one.
                        // commit() is synchronous, so they are stored before the retry reads them.
                        sharedPreferences?.edit()
                            ?.putString("TOKEN", refreshTokenResponse.body()?.getAsJsonPrimitive("access_token")?.asString
                                ?: "")
                            ?.putString(
                                "REFRESH_TOKEN",
                                refreshTokenResponse.body()?.getAsJsonPrimitive("refresh_token")?.asString
                                    ?: sharedPreferences?.getString("REFRESH_TOKEN", "")
                            )
                            ?.commit()

                        // Marking refreshed ensures a second 401 is thrown instead of looping
                        // again.
                        initRetrofitInstances()
                        refreshed = true

                        // Lets other parts of the app know the stored tokens changed.
                        applicationContext.sendBroadcast(Intent("xad.xerox.com.TokenRefreshedFromWorkerBroadcast"))
                    } else {
                        throw HttpException(refreshTokenResponse!!)
                    }
                } else {
                    throw HttpException(downloadResponse)
                }
            }

        } while (downloadResponse?.code() == 401)

        // Reached only with no response at all or with a successful response lacking permission;
        // the unread body is closed and the record reset, yet doWork still returns success.
        downloadResponse?.body()?.close()
        onApplyNotDownloadedState()
    }

    /**
     * Realm, preferences, clients and ids are all set before onDownloadFile, which needs each of
     * them; onProgress also needs fileId.
     */
    override fun doWork(): Result {
        realm = Realm.getDefaultInstance()
        sharedPreferences = applicationContext.getSharedPreferences("XEROX_PREFERENCES", Context.MODE_PRIVATE)
        initRetrofitInstances()
        // Missing keys give an empty string or 0.
        fileId = inputData.getString("xad.xerox.com.DocumentId") ?: ""
        fileNumId = inputData.getLong("xad.xerox.com.Document.numId", 0)
        fileDownloadUrl = inputData.getString("DOCUMENT_DOWNLOAD_PATH") ?: ""
        Log.d("Downloading", "doWork ${fileId}")
        return try {
            // If the work is already stopped, no download happens and the result is still success.
            if (!isStopped) {
                Log.d("Downloading", "Starting Downloading $fileDownloadUrl")
                onDownloadFile()
            }
            realm?.close()
            Log.d("Downloading", "Success")
            Result.success()
        } catch (e: Throwable) {
            Log.e("Downloading", e.message ?: "")

            // A failed save leaves its write transaction open.
            if (realm?.isInTransaction == true) realm?.cancelTransaction()
            // Runs after any open transaction is cancelled, because onApplyNotDownloadedState
            // opens its own.
            onApplyNotDownloadedState()

            // Prefers the "message" field of an HTTP error body; for example the body
            // {"message":"Not found"} gives "Not found". A missing body parses to null and a
            // non-JSON body throws, and both fall back to the exception's own message.
            val errorMessage = try {
                val errorJson =
                    Gson().fromJson((e as? HttpException)?.response()?.errorBody()?.string() ?: "", JsonObject::class.java)

                errorJson?.getAsJsonPrimitive("message")?.asString ?: e.localizedMessage ?: e.message ?: ""
            } catch (ex: Throwable) {
                e.localizedMessage ?: e.message ?: ""
            }

            // Toasts must be shown from the main looper, not the worker thread.
            Handler(Looper.getMainLooper()).post {
                // No toast appears when the message is exactly "Socket closed" or "Socket is
                // closed", as a cancelled call can produce. A message of "Something went wrong"
                // fails every specific check below and gets the generic toast.
                if ((e.message == "Something went wrong") ||
                    ((e.message != "Socket closed") && (e.message != "Socket is closed"))
                ) {
                    when {
                        // Checked in order: host resolution, then timeout, then HTTP 404, then the
                        // generic text. A 404 whose error text mentions neither host nor timeout
                        // shows download_not_available.
                        e.message != "Something went wrong" && errorMessage.contains("Unable to resolve host") -> {
                            Toast.makeText(
                                applicationContext,
                                applicationContext.resources.getString(R.string.network_error),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        e.message != "Something went wrong" && errorMessage.contains("timeout") -> {
                            Toast.makeText(
                                applicationContext,
                                applicationContext.resources.getString(R.string.timeout_error),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        e.message != "Something went wrong" && (e as? HttpException)?.code() == 404 -> {
                            Toast.makeText(
                                applicationContext,
                                applicationContext.resources.getString(R.string.download_not_available),
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }
                        else -> {
                            Toast.makeText(
                                applicationContext,
                                applicationContext.resources.getString(R.string.something_went_wrong),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }
            // Keeps a later onStopped from cancelling anything.
            isWritingToFile = true
            isDownloaded = true
            realm?.close()
            Result.failure()
        }
    }

    /**
     * Opens its own transaction, so the caller must not hold one open; with no matching record it
     * commits an empty transaction.
     */
    fun onApplyNotDownloadedState() {
        realm?.beginTransaction()
        realm?.where(Document::class.java)
            ?.equalTo("fileId", fileId)
            ?.findFirst()
            ?.apply {

                state = DocumentState.NOT_DOWNLOADED.name
                downloadingWorkerId = ""
                downloadedDate = ""
            }
            ?.let {
                realm?.copyToRealmOrUpdate(it)
            }
        realm?.commitTransaction()
    }


    /**
     * Called from the response body wrapper on the worker thread; both document ids are sent along
     * so that receivers can tell which download the value belongs to.
     */
    override fun onProgress(progress: Int) {
        applicationContext.sendBroadcast(
            Intent("xad.xerox.com.Progress").apply {
                putExtra("xad.xerox.com.Progress", progress)
                putExtra("xad.xerox.com.DocumentId", fileId)
                putExtra("xad.xerox.com.Document.numId", fileNumId)
            }
        )
    }

    /**
     * Returns the absolute path of the written file. An existing file with the same name is
     * truncated and overwritten, since createNewFile does nothing when the file exists and
     * FileOutputStream starts from empty.
     */
    fun onSaveFile(responseBody: ResponseBody, fileId: String, userId: String?): String {
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        isWritingToFile = true
        Log.d("Downloading", "Writing to file")
        try {
            val folder = if (userId != null && userId.isNotEmpty()) {
                "${Environment.getExternalStorageDirectory().path + File.separator}xerox${File.separator}${userId}"
            } else {
                "${Environment.getExternalStorageDirectory().path + File.separator}xerox"
            }

            val folderObject = File(folder)
            if (!folderObject.exists()) {
                folderObject.mkdirs()
            }

            val file = File("$folder${File.separator}$fileId")
            file.createNewFile()

            // Copies in 4096-byte chunks until read returns -1; the byte count is used only for
            // logging.
            val buffer = ByteArray(4096)
            var fileSizeDownloaded = 0

            inputStream = responseBody.byteStream()
            outputStream = FileOutputStream(file)

            while (true) {
                val read: Int? = inputStream?.read(buffer)

                if (read == -1 || read == null) {
                    break
                }

                outputStream.write(buffer, 0, read)
                fileSizeDownloaded += read
            }
            Log.d("Downloading", "Wrote to file $fileSizeDownloaded")

            outputStream.flush()

            return file.absolutePath

        } finally {
            // Both streams are closed even when writing fails, and the exception still reaches
            // onDownloadFile with its transaction open.
            inputStream?.close()
            outputStream?.close()
        }
    }

    /**
     * Only acts before writing starts: it cancels the in-flight call. The call then throws, and
     * doWork resets the record and closes Realm on the thread that opened it.
     */
    override fun onStopped() {
        super.onStopped()
        Log.d("Downloading", "onStopped")
        if (!isWritingToFile && !isDownloaded) {
            downloadingCall?.cancel()
        }
    }

}
