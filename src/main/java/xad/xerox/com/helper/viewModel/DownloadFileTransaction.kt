/*
 * Claims a Document for download inside a Realm transaction. It finds the row by fileId and copies
 * numId, the metadata download URL and fileId into the caller's JsonObject. It then sets the row
 * to DOWNLOADING with the fileId as its downloadingWorkerId.
 */
package xad.xerox.com.helper.viewModel

import android.util.Log

import com.google.gson.JsonObject

import io.realm.Realm

import xad.xerox.com.models.Document
import xad.xerox.com.models.DocumentState

class DownloadFileTransaction(private val fileId: String, private val jsonObject: JsonObject) :
    Realm.Transaction {

    override fun execute(realm: Realm) {

        realm
            .where(Document::class.java)
            .equalTo("fileId", fileId)
            .findFirst()
            ?.apply {
                when {
                    // The check needs both DOWNLOADED and a non-empty path, so a DOWNLOADED row
                    // with a null or empty path is claimed again. Throwing aborts the transaction
                    // and leaves the JsonObject empty.
                    state == DocumentState.DOWNLOADED.name && !path.isNullOrEmpty() -> {
                        Log.d("Downloading", "Already downloaded $fileId")
                        throw IllegalStateException("File $fileId already downloaded")
                    }
                }

                Log.d("Downloading", "Setting Downloading state $fileId")
                jsonObject.addProperty("xad.xerox.com.Document.numId", numId)
                // An empty string is stored when metadata or its downloadURL is null.
                jsonObject.addProperty(
                    "DOCUMENT_DOWNLOAD_PATH",
                    metadata?.downloadURL ?: ""
                )
                jsonObject.addProperty("xad.xerox.com.DocumentId", fileId)
                state = DocumentState.DOWNLOADING.name
                downloadingWorkerId = fileId
                realm.copyToRealmOrUpdate(this)

            }

    }

}
