/*
 * Wraps CancelDownloadingTransaction in a Single. It opens the default Realm on the subscribing
 * thread, runs the transaction and closes the instance, then emits the worker id or the thrown
 * error.
 */
package xad.xerox.com.helper.viewModel

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

class CancelDownloadingSubscribe(private val workerId: String) : SingleOnSubscribe<String> {

    override fun subscribe(emitter: SingleEmitter<String>) {
        val instance = Realm.getDefaultInstance()
        try {
            instance.executeTransaction(CancelDownloadingTransaction(workerId))

        } catch (t: Throwable) {
            instance.close()
            emitter.onError(t)
        } finally {
            instance.close()
            emitter.onSuccess(workerId)
        }
    }

}
