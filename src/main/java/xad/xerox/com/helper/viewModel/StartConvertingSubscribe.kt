/*
 * Runs StartConvertingTransaction on the default Realm inside a Single, closes the instance, and
 * emits the fileId on success or the thrown error.
 */
package xad.xerox.com.helper.viewModel

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

class StartConvertingSubscribe(private val fileId: String) : SingleOnSubscribe<String> {

    override fun subscribe(emitter: SingleEmitter<String>) {
        val instance = Realm.getDefaultInstance()
        try {
            instance.executeTransaction(StartConvertingTransaction(fileId))

        } catch (t: Throwable) {
            emitter.onError(t)
        } finally {
            instance.close()
            emitter.onSuccess(fileId)
        }
    }

}
