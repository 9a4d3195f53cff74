/*
 * Runs as a WorkManager job that uploads one file to the storage service and keeps its Realm
 * Document and the app's screens in step through broadcasts. doWork reads the path and ids from
 * input data and resolves the file, either directly or by copying the content URI into a temp file
 * in the cache directory. It then uploads through a progress request body that reports back via
 * onProgress, marks the Document as converting and clears the cache. On any throwable it removes
 * the Document, shows a toast on the main thread and fails with the error text and time.
 * isUploaded and uploadingRequestCall are shared with onStopped, which cancels the running call
 * only until isUploaded is set.
 */
package xad.xerox.com.helper

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.work.Data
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
import java.util.Calendar
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import xad.xerox.com.R
import xad.xerox.com.models.Document
import xad.xerox.com.models.DocumentState

/**
 * Implements ProgressCallback so that ProgressRequestBody in uploadFile can report upload progress
 * to onProgress.
 */
class FileUploadWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams), ProgressCallback {

    var realm: Realm? = null
    /**
     * Set only when the file is copied into the cache; doWork closes both streams on success and
     * on failure.
     */
    var inputStream: InputStream? = null
    var outputStream: OutputStream? = null
    var file: File? = null
    var xeroxStorageApi: XeroxStorageApi? = null
    var xeroxApiLogin: XeroxApiLogin? = null
    var sharedPreferences: SharedPreferences? = null
    var fileId: String = ""
    var fileName: String = ""
    /**
     * Used only to tag progress broadcasts.
     */
    var fileNumId: Long = 0
    /**
     * Set once the first upload attempt has returned, or on failure; onStopped cancels the call
     * only while this is false.
     */
    var isUploaded: Boolean = false
    /**
     * Holds the latest upload call so onStopped, on another thread, can cancel it.
     */
    var uploadingRequestCall: Call<JsonObject>? = null

    @SuppressLint("ApplySharedPref")
    override fun doWork(): Result {
        // The Realm opened here is closed on every return path, and used only on this thread.
        realm = Realm.getDefaultInstance()
        // These preferences hold TOKEN, REFRESH_TOKEN and CHOSEN_LANGUAGE_INT, which are read by
        // the interceptor, the token refresh and uploadFile.
        sharedPreferences = applicationContext.getSharedPreferences("XEROX_PREFERENCES", Context.MODE_PRIVATE)
        // Runs after the preferences are loaded because the storage interceptor reads TOKEN from
        // them on every request.
        initRetrofitInstances()
        try {
            val filePath = inputData.getString("FILE_PATH")
            fileId = inputData.getString("FILE_ID") ?: ""
            fileName = Constants.getFileNameFromPath(filePath)
            fileNumId = inputData.getLong("FILE_NUM_ID", 0)
            val uri: Uri = Uri.parse(filePath)
            onGetFileFromPath(uri)
            // Only the cache-copy path opens these streams; they are closed before the long upload
            // starts.
            inputStream?.close()
            outputStream?.close()
            // If the worker was stopped while the file was being resolved, the Document is removed
            // and the job still returns success, so it is not run again.
            return if (!isStopped && file != null) {
                val intent = Intent("xad.xerox.com.FileUploadStartedBroadcast")
                intent.putExtra("FILE_NAME", fileName)
                intent.putExtra("FILE_ID", fileId)
                applicationContext.sendBroadcast(intent)
                // A non-2xx response is thrown as HttpException and handled in the catch below.
                // The file is marked as converting before the cache is cleared, so this document
                // no longer counts as uploading when deleteCacheFolder checks.
                onUploadFileToApi()
                applyConvertingState()
                deleteCacheFolder()
                val uploadedIntent = Intent("xad.xerox.com.FileUploadedBroadcast")
                uploadedIntent.putExtra("FILE_NAME", fileName)
                uploadedIntent.putExtra("FILE_ID", fileId)
                applicationContext.sendBroadcast(uploadedIntent)
                Log.d("Uploading", "$fileName $fileId DONE")
                realm?.close()
                Result.success()
            } else {
                removeUploadingItemFromRealm()
                realm?.close()
                Result.success()
            }
        } catch (t: Throwable) {
            // Closed again here because the throw may come before the streams are closed above.
            inputStream?.close()
            outputStream?.close()
            removeUploadingItemFromRealm()
            var err: String
            try {
                val gson = Gson()
                val httpException = t as? HttpException
                // Only an HttpException carries an error body; for any other throwable err starts
                // empty, Gson returns null for empty input, and the message falls back to the
                // throwable's own text.
                err = httpException?.response()?.errorBody()?.string() ?: ""
                // For example, a body {"message":"x"} gives err = "x"; a body that is not JSON
                // makes fromJson throw, and the inner catch uses the throwable's message.
                err = gson.fromJson(err, JsonObject::class.java)
                        ?.getAsJsonPrimitive("message")?.asString ?: t.localizedMessage ?: t.message
                                ?: ""
            } catch (e: Throwable) {
                err = t.localizedMessage ?: t.message ?: ""
            }

            Log.e("Uploading", t.message.toString())

            Handler(Looper.getMainLooper()).post {
                // These checks use t.message rather than err. A "Socket closed" message, which a
                // cancel from onStopped can cause, shows no toast at all.
                if (t.message == "Something went wrong") {
                    Toast.makeText(applicationContext, applicationContext.resources.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show()
                } else if (t.message != "Socket closed" && t.message != "Socket is closed") {
                    if (err.contains("Unable to resolve host")) {
                        Toast.makeText(applicationContext, applicationContext.resources.getString(R.string.network_error), Toast.LENGTH_LONG).show()
                    } else if (err.contains("timeout")) {
                        Toast.makeText(applicationContext, applicationContext.resources.getString(R.string.timeout_error), Toast.LENGTH_LONG).show()
                    } else if ((t as? HttpException)?.code() == 404) {
                        Toast.makeText(applicationContext, applicationContext.resources.getString(R.string.notfound_error), Toast.LENGTH_LONG).show()
                    } else Toast.makeText(applicationContext, applicationContext.resources.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show()
                }
            }


            // The error text and failure time are returned as the worker's output data.
            val data = Data.Builder()
                    .putString("ERROR_MESSAGE", err)
                    .putLong("TIME", Calendar.getInstance().timeInMillis)
                    .build()
            // Stops a later onStopped from cancelling anything.
            isUploaded = true
            realm?.close()
            return Result.failure(data)
        }
    }

    private fun deleteCacheFolder() {
        realm?.beginTransaction()
        // The cache is cleared only when both storage permissions are granted and no Document is
        // left in UPLOADING state, since a temp file in the cache may still be in use by such an
        // upload.
        if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            if (applicationContext.cacheDir.exists() && applicationContext.cacheDir.isDirectory) {
                val uploadingDocuments = realm?.where(Document::class.java)?.equalTo("state", DocumentState.UPLOADING.name)?.findAll()
                if (uploadingDocuments != null && uploadingDocuments.isEmpty()) {
                    // Deletes the entries directly under cacheDir and then cacheDir itself. The
                    // directory delete returns false, and the log shows it, if any non-empty
                    // subdirectory remains.
                    for (file in applicationContext.cacheDir.listFiles())
                        file.delete()
                    val deleteCache: Boolean = applicationContext.cacheDir.delete()
                    Log.d("Uploading", "Cache clearing: $deleteCache")
                }
            }

        }
        realm?.commitTransaction()
    }

    private fun initRetrofitInstances() {
        // The header is built on each request from the current TOKEN, so a refreshed token applies
        // to the next request.
        val apiInterceptor = Interceptor { chain ->
            val request = chain?.request()?.newBuilder()
                    ?.addHeader("Authorization", "Bearer ${sharedPreferences?.getString("TOKEN", "")}")?.build()
            chain?.proceed(request)
        }

        // The storage client carries the bearer interceptor; the identity client has none, because
        // it is used for the token refresh. Both wait up to 60 seconds to connect and to read.
        val apiRetrofit = Retrofit.Builder()
                .baseUrl(ApiUrls.storage)
                .client(OkHttpClient.Builder().addInterceptor(apiInterceptor).readTimeout(60, TimeUnit.SECONDS)
                        .connectTimeout(60, TimeUnit.SECONDS).build())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        val identityRetrofit = Retrofit.Builder()
                .baseUrl(ApiUrls.identity)
                .client(OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS)
                        .connectTimeout(60, TimeUnit.SECONDS).build())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

        xeroxStorageApi = apiRetrofit.create(XeroxStorageApi::class.java)
        xeroxApiLogin = identityRetrofit.create(XeroxApiLogin::class.java)
    }

    private fun onGetFileFromPath(uri: Uri) {
        try {
            // Any throwable here, including a path that cannot be resolved, falls back to copying
            // the content into a cache file.
            val realPath = UriUtil.getUriRealPath(applicationContext, uri)
            file = File(realPath)
        } catch (t: Throwable) {
            Log.e("Uploading", "file not found, trying to save it to temp file. Error: ${t.message}")
            onGetFileFromPathWithSavingToCache(uri)
        }
    }

    private fun onGetFileFromPathWithSavingToCache(uri: Uri) {
        // Create a temporary file
        inputStream = null
        outputStream = null
        // Created in cacheDir with a .pdf suffix; deleteCacheFolder removes it later.
        val outputFile = File.createTempFile("fileToUpload", ".pdf", applicationContext.cacheDir)

        // Open streams for reading and writing the data
        val buffer = ByteArray(4 * 1024)
        // If the resolver returns null, read stays null, the loop is skipped and the temp file
        // stays empty.
        inputStream = applicationContext.contentResolver.openInputStream(uri)
        outputStream = FileOutputStream(outputFile)
        var read: Int? = inputStream?.read(buffer)
        // read() returns -1 at end of stream, and there is nothing to read without a stream; each
        // pass writes only the bytes just read, at most 4 KiB.
        while (read != -1 && read != null) {
            outputStream?.write(buffer, 0, read)
            read = inputStream?.read(buffer)
        }
        outputStream?.flush()
        file = outputFile
    }

    @Throws(HttpException::class)
    private fun onUploadFileToApi() {
        // The first upload attempt with the current token.
        var response = uploadFile()
        var refreshed = false
        // Set after the first attempt returns, so from here on onStopped no longer cancels.
        isUploaded = true
        // On 401 refresh the token and retry the upload, once
        while (response?.code() == 401 && !refreshed) {
            // Uses the stored REFRESH_TOKEN with the refresh_token grant on the identity client.
            val refreshResponse = xeroxApiLogin?.refreshTokenFromWorker(sharedPreferences?.getString("REFRESH_TOKEN", "")
                    ?: "",
                    "refresh_token",
                    "openid email profile offline_access xerox-identity xerox-audio-documents xerox-services",
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET")?.execute()
            // commit() writes synchronously, so the retry's interceptor sees the new TOKEN. If the
            // response has no refresh_token, the old one is kept. A failed refresh throws with the
            // refresh response, and doWork's catch handles it.
            response = if (refreshResponse != null && refreshResponse.isSuccessful) {
                sharedPreferences?.edit()
                        ?.putString("TOKEN", refreshResponse.body()?.getAsJsonPrimitive("access_token")?.asString ?: "")
                        ?.putString("REFRESH_TOKEN", refreshResponse.body()?.getAsJsonPrimitive("refresh_token")?.asString
                                ?: sharedPreferences?.getString("REFRESH_TOKEN", ""))?.commit()
                initRetrofitInstances()
                // Makes the loop run at most once; a second 401 leaves the loop and is thrown
                // below.
                refreshed = true
                applicationContext.sendBroadcast(Intent("xad.xerox.com.TokenRefreshedFromWorkerBroadcast"))
                uploadFile()
            } else throw HttpException(refreshResponse!!)
        }

        // Any final non-2xx response, including a second 401, becomes an HttpException for doWork.
        if (response != null && !response.isSuccessful) {
            throw HttpException(response)
        }
    }

    private fun uploadFile(): Response<JsonObject>? {
        // Relies on doWork calling the upload only after file is set. Passing this routes progress
        // to onProgress.
        val requestBody = ProgressRequestBody(file!!, "*/*", this)
        val mPart = MultipartBody.Part.createFormData("File", file!!.name,
                requestBody)
        // The chosen language key, which defaults to R.string.english_label, is looked up in
        // Constants.localesHashMap and sent as text.
        uploadingRequestCall = xeroxStorageApi!!.uploadFile(
                mPart,
                fileId,
                "$fileName.pdf",
                fileName,
                "en",
                Constants.localesHashMap[sharedPreferences?.getInt("CHOSEN_LANGUAGE_INT", R.string.english_label)
                        ?: R.string.english_label].toString(), 0)
        return uploadingRequestCall?.execute()
    }

    private fun removeUploadingItemFromRealm() {
        realm?.beginTransaction()
        realm?.where(Document::class.java)?.equalTo("fileId", fileId)?.findFirst()?.deleteDocument()
        realm?.commitTransaction()
    }

    fun applyConvertingState() {
        realm?.beginTransaction()
        // The state changes only if the document is not already DOWNLOADING, DOWNLOADED or
        // CONVERTING. For example, UPLOADING becomes CONVERTING, while DOWNLOADED stays as it is,
        // so the state never moves backwards.
        realm?.where(Document::class.java)?.equalTo("fileId", fileId)?.findFirst()?.apply {
            if (realm?.where(Document::class.java)?.equalTo("fileId", fileId)?.findFirst()?.state != DocumentState.DOWNLOADING.name &&
                    realm?.where(Document::class.java)?.equalTo("fileId", fileId)?.findFirst()?.state != DocumentState.DOWNLOADED.name &&
                    realm?.where(Document::class.java)?.equalTo("fileId", fileId)?.findFirst()?.state != DocumentState.CONVERTING.name) {
                state = DocumentState.CONVERTING.name
                realm?.copyToRealmOrUpdate(this)
            }

        }
        realm?.commitTransaction()
    }

    override fun onProgress(progress: Int) {
        // Sends the progress from ProgressRequestBody with this document's fileId and fileNumId so
        // listeners can match the item.
        val intent = Intent("xad.xerox.com.UploadingProgress")
        intent.putExtra("xad.xerox.com.Progress", progress)
        intent.putExtra("xad.xerox.com.DocumentId", fileId)
        intent.putExtra("xad.xerox.com.Document.numId", fileNumId)
        applicationContext.sendBroadcast(intent)
    }

    override fun onStopped() {
        super.onStopped()
        Log.d("Uploading", "onStopped")
        // Once isUploaded is true, stopping the worker leaves the upload and its token retry to
        // run to completion.
        if (!isUploaded) {
            // Cancelling the running call makes execute() throw, which doWork handles in its
            // catch. doWork also removes the Document and closes Realm, on the thread that opened
            // it.
            uploadingRequestCall?.cancel()
            Log.d("Uploading", "Cancel $uploadingRequestCall")
        }
    }
}
