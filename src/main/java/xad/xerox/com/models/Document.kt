package xad.xerox.com.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey

/**
This class contains information about a document and its conversion status.

@property successful true if the conversion was successful
@property metadata the metadata associated with the document
@property downloadingWorkerId the worker id for downloading the document
@property convertingWorkerId the worker id for converting the document
@property timeSubmitted the time that document was submitted for processing/conversion
@property timeCompleted the time that processing/conversion completed
@property uploadingWorkerId the worker id used to upload the document
@property state what step of the lifecycle this document is in
@property path the document's path on the device
 */
open class Document : RealmObject() {
    /**
     * Realm rejects a second Document row with the same numId.
     */
    @PrimaryKey var numId: Long = 0
    @SerializedName("userId") @Expose var userId: String? = null
    /**
     * The JSON key "documentId" maps to fileId, so renaming this property doesn't change the wire
     * format.
     */
    @SerializedName("documentId") @Expose var fileId: String? = null
    @SerializedName("status") @Expose var status: String? = null
    @SerializedName("timeSubmitted") @Expose var timeSubmitted: String? = null
    @SerializedName("timeCompleted") @Expose var timeCompleted: String? = null
    @SerializedName("completed") @Expose var completed: Boolean? = null
    @SerializedName("successful") @Expose var successful: Boolean? = null
    @SerializedName("failed") @Expose var failed: Boolean? = null
    @SerializedName("hadErrors") @Expose var hadErrors: Boolean? = null
    @SerializedName("metadata") @Expose var metadata: Metadata? = null
    var downloadingWorkerId: String? = null
    var convertingWorkerId: String? = null
    var downloadedDate: String? = null
    var uploadingWorkerId: String? = null

    // location of the document on the device
    var path: String? = null

    var type: Int? = 2

    /**
     * Realm fills this in from the "documents" field of User, so that name must match the field in
     * User. It can't be assigned.
     */
    @LinkingObjects("documents") val user: RealmResults<User>? = null

    // What state of the document download/conversion process are we in?
    var state: String = DocumentState.NOT_DOWNLOADED.name

    /**
     * Metadata is deleted first because a Realm object can no longer be read once it has been
     * deleted, so its metadata link would be out of reach afterwards. Both deletes must run inside
     * a Realm write transaction.
     */
    fun deleteDocument() {
        metadata?.deleteFromRealm()
        deleteFromRealm()
    }

    /**
     * Changing any listed field, such as state moving from DOWNLOADING to DOWNLOADED, changes the
     * hash.
     */
    override fun hashCode(): Int {
        var result = fileId?.hashCode() ?: 0
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (timeSubmitted?.hashCode() ?: 0)
        result = 31 * result + (timeCompleted?.hashCode() ?: 0)
        result = 31 * result + (completed?.hashCode() ?: 0)
        result = 31 * result + (successful?.hashCode() ?: 0)
        result = 31 * result + (failed?.hashCode() ?: 0)
        result = 31 * result + (hadErrors?.hashCode() ?: 0)
        result = 31 * result + (metadata?.hashCode() ?: 0)
        result = 31 * result + (downloadingWorkerId?.hashCode() ?: 0)
        result = 31 * result + (convertingWorkerId?.hashCode() ?: 0)
        result = 31 * result + (downloadedDate?.hashCode() ?: 0)
        result = 31 * result + (uploadingWorkerId?.hashCode() ?: 0)
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + numId.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + (user?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares the same fields as hashCode, including mutable status, state and worker ids. Keep
     * the two lists in sync, and don't use a Document as a key in a hash-based collection while it
     * can still change.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Document) return false

        if (fileId != other.fileId) return false
        if (userId != other.userId) return false
        if (status != other.status) return false
        if (timeSubmitted != other.timeSubmitted) return false
        if (timeCompleted != other.timeCompleted) return false
        if (completed != other.completed) return false
        if (successful != other.successful) return false
        if (failed != other.failed) return false
        if (hadErrors != other.hadErrors) return false
        if (metadata != other.metadata) return false
        if (downloadingWorkerId != other.downloadingWorkerId) return false
        if (convertingWorkerId != other.convertingWorkerId) return false
        if (downloadedDate != other.downloadedDate) return false
        if (uploadingWorkerId != other.uploadingWorkerId) return false
        if (path != other.path) return false
        if (numId != other.numId) return false
        if (state != other.state) return false
        if (user != other.user) return false

        return true
    }

    override fun toString(): String {
        return "Document(fileId=$fileId, userId=$userId, status=$status, timeSubmitted=$timeSubmitted, " +
                "timeCompleted=$timeCompleted, completed=$completed, successful=$successful, failed=$failed, " +
                "hadErrors=$hadErrors, metadata=$metadata, downloadingWorkerId=$downloadingWorkerId, " +
                "convertingWorkerId=$convertingWorkerId, downloadedDate=$downloadedDate, " +
                "uploadingWorkerId=$uploadingWorkerId, path=$path, numId=$numId, state='$state', user=$user)"
    }
}
