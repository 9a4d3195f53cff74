/*
 * Declares a Retrofit service for account endpoints. It has a JSON sign-up post, three
 * form-encoded posts to connect/token for password sign-in and refresh-token exchange, and a
 * parameterless user-info fetch. Reactive callers get RxJava Singles.
 */
package xad.xerox.com.helper

import com.google.gson.JsonObject

import io.reactivex.Single

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface XeroxApiLogin {

    @POST("api/Signup/auth")
    fun signUp(@Body body: JsonObject): Single<JsonObject>

    @FormUrlEncoded
    @POST("connect/token")
    fun signIn(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("grant_type") grantType: String,
        @Field("scope") scope: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String
    ): Single<JsonObject>

    @FormUrlEncoded
    @POST("connect/token")
    fun refreshToken(
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grantType: String,
        @Field("scope") scope: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String
    ): Single<JsonObject>

    /**
     * Same endpoint and fields as refreshToken. Only the return type differs: a Call can be run
     * with execute() on the calling thread, without an Rx pipeline.
     */
    @FormUrlEncoded
    @POST("connect/token")
    fun refreshTokenFromWorker(
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grantType: String,
        @Field("scope") scope: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String
    ): Call<JsonObject>

    @GET("connect/userinfo")
    fun userInfo(): Single<JsonObject>
}
