/*
 * Holds one record of file and audio details plus app, device and developer identifiers, stored by
 * Realm and read from or written to JSON by Gson under the key named in each SerializedName.
 * Equality and hashing are written by hand over the same thirteen fields and both leave
 * expirationDate out, so they agree with each other when records are used in sets or as map keys.
 */
package xad.xerox.com.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

/**
 * Declared open because Realm subclasses each model class it manages.
 */
open class Metadata : RealmObject() {

    @SerializedName("filename")
    @Expose
    var filename: String? = null
    @SerializedName("title")
    @Expose
    var title: String? = null
    @SerializedName("mP3Filename")
    @Expose
    var mP3Filename: String? = null
    @SerializedName("downloadURL")
    @Expose
    var downloadURL: String? = null
    @SerializedName("localizedLanguage")
    @Expose
    var localizedLanguage: String? = null
    @SerializedName("mP3Language")
    @Expose
    var mP3Language: String? = null
    @SerializedName("timeZoneOffsetMinutes")
    @Expose
    var timeZoneOffsetMinutes: Int? = null
    @SerializedName("approvalStatus")
    @Expose
    var approvalStatus: Int? = null
    @SerializedName("numberOfCredits")
    @Expose
    var numberOfCredits: Int? = null
    @SerializedName("appId")
    @Expose
    var appId: String? = null
    @SerializedName("deviceId")
    @Expose
    var deviceId: String? = null
    @SerializedName("developerId")
    @Expose
    var developerId: String? = null
    @SerializedName("galleryServerRoot")
    @Expose
    var galleryServerRoot: String? = null
    @SerializedName("expirationDate")
    @Expose
    var expirationDate: String? = null

    /**
     * Two records are equal when every field except expirationDate matches, compared with Kotlin's
     * null-aware !=, so two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Metadata) return false

        if (filename != other.filename) return false
        if (title != other.title) return false
        if (mP3Filename != other.mP3Filename) return false
        if (downloadURL != other.downloadURL) return false
        if (localizedLanguage != other.localizedLanguage) return false
        if (mP3Language != other.mP3Language) return false
        if (timeZoneOffsetMinutes != other.timeZoneOffsetMinutes) return false
        if (approvalStatus != other.approvalStatus) return false
        if (numberOfCredits != other.numberOfCredits) return false
        if (appId != other.appId) return false
        if (deviceId != other.deviceId) return false
        if (developerId != other.developerId) return false
        if (galleryServerRoot != other.galleryServerRoot) return false

        return true
    }

    /**
     * Folds the same fields as equals with a multiplier of 31, with null counting as 0 and Int
     * fields adding their own value; for example, with only numberOfCredits = 5 set, four more
     * steps give 5 * 31^4 = 4617605.
     */
    override fun hashCode(): Int {
        var result = filename?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (mP3Filename?.hashCode() ?: 0)
        result = 31 * result + (downloadURL?.hashCode() ?: 0)
        result = 31 * result + (localizedLanguage?.hashCode() ?: 0)
        result = 31 * result + (mP3Language?.hashCode() ?: 0)
        result = 31 * result + (timeZoneOffsetMinutes ?: 0)
        result = 31 * result + (approvalStatus ?: 0)
        result = 31 * result + (numberOfCredits ?: 0)
        result = 31 * result + (appId?.hashCode() ?: 0)
        result = 31 * result + (deviceId?.hashCode() ?: 0)
        result = 31 * result + (developerId?.hashCode() ?: 0)
        result = 31 * result + (galleryServerRoot?.hashCode() ?: 0)
        return result
    }

    /**
     * Only the download link is printed, so two different records can give the same text.
     */
    override fun toString(): String {
        return "Metadata(downloadURL=$downloadURL)"
    }


}
