/*
 * Runs DownloadFileTransaction on the default Realm inside a Single. It emits the JsonObject that
 * the transaction fills with the document's numId, download URL and fileId, or the thrown error.
 */
package xad.xerox.com.helper.viewModel

import com.google.gson.JsonObject

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

class DownloadFileSubscribe(private val fileId: String) : SingleOnSubscribe<JsonObject> {

    override fun subscribe(emitter: SingleEmitter<JsonObject>) {
        val instance = Realm.getDefaultInstance()
        // Starts empty and is filled only when a matching Document exists; otherwise it is emitted
        // empty.
        val jsonObject = JsonObject()
        try {
            instance.executeTransaction(DownloadFileTransaction(fileId, jsonObject))

        } catch (t: Throwable) {
            emitter.onError(t)
        } finally {
            instance.close()
            emitter.onSuccess(jsonObject)
        }
    }

}
