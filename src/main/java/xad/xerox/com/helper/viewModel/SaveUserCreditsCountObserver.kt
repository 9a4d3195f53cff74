/*
 * A Completable observer that does nothing on completion and logs the error's message under the
 * ERROR tag.
 */
package xad.xerox.com.helper.viewModel

import android.util.Log

import io.reactivex.observers.DisposableCompletableObserver

class SaveUserCreditsCountObserver : DisposableCompletableObserver() {
    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        Log.e("ERROR", e.message.toString())
    }

}
