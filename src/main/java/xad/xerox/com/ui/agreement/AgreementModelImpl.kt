/*
 * Loads agreement text for a locale through the injected API and reports to one registered
 * callback. The request runs on the IO scheduler and delivers on the main thread, tracked by the
 * shared CompositeDisposable that onDestroy disposes. onAddCallback must run before a result
 * arrives, since the callback is lateinit. Errors become string resource ids, but a 404 reloads in
 * English instead.
 */
package xad.xerox.com.ui.agreement

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.HttpException
import xad.xerox.com.R
import xad.xerox.com.helper.XeroxStorageApi

class AgreementModelImpl @Inject constructor(
    val xeroxApi: XeroxStorageApi,
    val disposables: CompositeDisposable
):AgreementModel {

    override fun onAddCallback(agreementCallback: AgreementModel.AgreementCallback) {
        this.agreementCallback = agreementCallback
    }

    override fun onDestroy() {
        if (!disposables.isDisposed){
            // Once disposed, a CompositeDisposable disposes anything added later, so loads started
            // after this never deliver.
            disposables.dispose()
        }
    }

    override fun onLoadAgreement(locale: String) {
        disposables.add(
            xeroxApi.getAgreement("scantoaudio",locale)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :DisposableSingleObserver<String>(){
                    override fun onError(throwable: Throwable) {
                        // Prefers the "message" field of an HTTP error body; a missing or non-JSON
                        // body makes parsing fail and falls back to the exception's own message.
                        val error = try {
                            val errorJsonString = (throwable as? HttpException)?.run {
                                this.response()?.errorBody()?.string()
                            } ?: ""
                            Gson().fromJson(errorJsonString, JsonObject::class.java)
                                .getAsJsonPrimitive("message")?.asString ?: throwable.message ?: ""
                        } catch (ex: Throwable) {
                            throwable.message ?: ""
                        }

                        when {
                            // Text checks run before the status check, so a 404 whose message
                            // mentions a timeout is reported as a timeout.
                            error.contains("Unable to resolve host") -> agreementCallback.onError(R.string.network_error)
                            error.contains("timeout")-> agreementCallback.onError(R.string.timeout_error)
                            (throwable as? HttpException)?.code() == 404 ->{
                                // Fall back to the English agreement, up to 5 attempts
                                agreementLoadingTimes++
                                if (agreementLoadingTimes<=5) {
                                    // The counter is never reset, so this is a lifetime limit: the
                                    // first 404 makes it 1 and reloads English, and the sixth
                                    // makes it 6 and reports not found.
                                    onLoadAgreement("en")
                                }else{
                                    agreementCallback.onError(R.string.notfound_error)
                                }
                            }
                            else -> agreementCallback.onError(R.string.something_went_wrong)
                        }
                    }

                    override fun onSuccess(t: String) {
                        agreementCallback.onAgreementLoaded(t)
                    }
                })
        )
    }

    var agreementLoadingTimes = 0;

    lateinit var agreementCallback: AgreementModel.AgreementCallback

}
