/*
 * Removes a downloaded file from disk, then resets its Document row in Realm to NOT_DOWNLOADED
 * with no path, worker id or download date, and emits the fileId. The file delete happens before
 * the transaction, outside Realm.
 */
package xad.xerox.com.helper.viewModel

import android.util.Log

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

import java.io.File

import xad.xerox.com.models.Document
import xad.xerox.com.models.DocumentState

class DeleteDownloadedDocumentSubscribe(
    private val fileId: String,
    private val path: String
) : SingleOnSubscribe<String> {

    override fun subscribe(emitter: SingleEmitter<String>) {
        val instance = Realm.getDefaultInstance()
        Log.d("Deleting", "doWork $fileId")
        try {
            val file = File(path)
            // The exists() guard makes an already missing file harmless, and the row is reset
            // either way.
            if (file.exists()) file.delete()

            instance.executeTransaction(object : Realm.Transaction {
                override fun execute(realm: Realm) {
                    val document = realm
                        .where(Document::class.java)
                        .equalTo("fileId", fileId)
                        .findFirst()

                    document?.apply {
                        state = DocumentState.NOT_DOWNLOADED.name
                        // this.path names the Document property; the bare name path would refer to
                        // the constructor parameter holding the file location.
                        this.path = null
                        downloadingWorkerId = ""
                        downloadedDate = ""
                        // The outer instance is the same Realm that executeTransaction hands to
                        // execute, so this writes inside the open transaction.
                        instance.copyToRealmOrUpdate(this)
                    }
                }
            })

        } catch (t: Throwable) {
            Log.e("Deleting", t.message.toString())
            instance.close()
            emitter.onError(t)
        } finally {
            instance.close()
            emitter.onSuccess(fileId)
        }
    }

}
