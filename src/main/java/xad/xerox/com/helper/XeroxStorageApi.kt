/*
 * Declares a Retrofit service for the document store. It fetches the licence text and the credit
 * balance, lists documents, reads one document, downloads from a full URL, deletes a document and
 * uploads a file as a multipart job. List and account reads return Single, while per-document
 * calls return Call.
 */
package xad.xerox.com.helper

import com.google.gson.JsonObject

import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface XeroxStorageApi {

    @GET("api/v1/support/eula/android")
    fun getAgreement(@Query("appName") appName: String, @Query("locale") locale: String): Single<String>

    @GET("api/gallery/get-credits")
    fun getUserCredits():Single<JsonObject>

    @GET("api/v1/documents")
    fun documentsList(
        @Query("includeArchived") includeArchived: Boolean
    ): Single<JsonObject>

    @GET("api/v1/documents/{doc}")
    fun documentDetails(@Path("doc", encoded = true) documentId: String): Call<JsonObject>

    @GET
    fun documentDownload(@Url fileUrl: String): Call<ResponseBody>

    @DELETE("/api/v1/documents/{documentId}")
    fun deleteFailedDocument(@Path("documentId", encoded = true) documentId: String): Call<ResponseBody>

    @Multipart
    @POST("api/v1/jobs")
    fun uploadFile(
        @Part file: MultipartBody.Part,
        @Query("jobId") jobId: String,
        @Query("filename") filename: String,
        @Query("title") title: String,
        @Query("localizedLanguage") localizedLanguage: String,
        @Query("mp3Language") mp3Language: String,
        @Query("timeZoneOffsetMinutes") timeZoneOffsetMinutes: Long
    
    ): Call<JsonObject>
}
