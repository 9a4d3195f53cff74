/*
 * Cancels an upload with a Realm transaction that finds the Document tied to the given
 * uploadingWorkerId. It calls deleteDocument on that Document only while the Document is still
 * UPLOADING. Any other state throws inside the transaction, which Realm rolls back before the
 * error reaches the emitter. No matching document means nothing changes.
 */
package xad.xerox.com.helper.viewModel

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

import xad.xerox.com.models.Document
import xad.xerox.com.models.DocumentState

class CancelUploadingSubscribe(private val workerId: String) : SingleOnSubscribe<String> {

    override fun subscribe(emitter: SingleEmitter<String>) {
        val instance = Realm.getDefaultInstance()
        try {
            instance.executeTransaction(object : Realm.Transaction {
                override fun execute(realm: Realm) {

                    // check if document wasn't deleted
                    val uploadingDocument = realm
                        .where(Document::class.java)
                        .equalTo("uploadingWorkerId", workerId)
                        .findFirst()
                    uploadingDocument?.apply {

                        // State is stored as the enum's name string, so it is compared against
                        // UPLOADING.name rather than the enum value.
                        if (this.state == DocumentState.UPLOADING.name) {
                            deleteDocument()

                        } else throw IllegalStateException("File $workerId already downloaded")
                    }
                }
            })

        } catch (t: Throwable) {
            emitter.onError(t)
        } finally {
            instance.close()
            emitter.onSuccess(workerId)
        }
    }
}
