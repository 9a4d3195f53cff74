/*
 * Decides the splash outcome from saved preferences and the local Realm database. Without a stored
 * subscriber id or token it reports unauthenticated at once; otherwise it looks the user up by
 * subId on an IO thread and reports the result on the main thread. Every path also passes along
 * whether the agreement was passed. The callback has to be added first, and onDestroy disposes
 * pending lookups.
 */
package xad.xerox.com.ui.splash

import android.content.SharedPreferences

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import javax.inject.Inject

import xad.xerox.com.models.User

class SplashModelImpl @Inject constructor(
    val disposables: CompositeDisposable,
    val sharedPreferences: SharedPreferences
) : SplashModel {

    /**
     * Set by addCallback; every result of onCheckIfUserAuthenticated goes through it.
     */
    lateinit var splashCallback: SplashModel.SplashCallback

    override fun addCallback(splashCallback: SplashModel.SplashCallback) {
        this.splashCallback = splashCallback
    }

    override fun onCheckIfUserAuthenticated() {
        // Read once up front so every branch reports the same value; defaults to false when never
        // stored.
        val agreementPassed =
            sharedPreferences.getBoolean("AGREEMENT_PASSED", false)
        val subscriberId = sharedPreferences.getString("SUB_ID", "") ?: ""
        if (subscriberId.isNotEmpty()) {
            val userToken = sharedPreferences.getString("TOKEN", "")
            // Both a subscriber id and a non-empty token are needed before the database is
            // consulted; either missing reports false synchronously.
            if (!userToken.isNullOrEmpty()) {
                // The lookup runs inside Single.create on an IO thread; the result means a User
                // row with this subId exists.
                val disposable = Single.create<Boolean> { source ->
                    val realm = Realm.getDefaultInstance()
                    var user: User? = null
                    try {
                        realm.executeTransaction { r ->
                            user = r.where(User::class.java)
                                .equalTo("subId", subscriberId)
                                .findFirst()
                        }
                    } catch (e: Throwable) {
                        realm.close()
                        source.onError(e)
                    } finally {
                        realm.close()
                        source.onSuccess(user != null)
                    }
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<Boolean>() {
                        override fun onSuccess(isUserAuth: Boolean) {
                            splashCallback.onUserAuthenticatedCallback(
                                isUserAuthenticated = isUserAuth,
                                hasUserSeenAgreement = agreementPassed
                            )
                        }

                        // On failure the message is shown and the user is then routed as
                        // unauthenticated.
                        override fun onError(error: Throwable) {
                            splashCallback.onError(error.message ?: "")
                            splashCallback.onUserAuthenticatedCallback(
                                false,
                                hasUserSeenAgreement = agreementPassed
                            )
                        }
                    })
                // Kept in the composite so onDestroy can cancel delivery if the screen goes away
                // first.
                disposables.add(disposable)
            } else {
                splashCallback.onUserAuthenticatedCallback(
                    isUserAuthenticated = false,
                    hasUserSeenAgreement = agreementPassed
                )
            }
        } else {
            splashCallback.onUserAuthenticatedCallback(
                isUserAuthenticated = false,
                hasUserSeenAgreement = agreementPassed
            )
        }
    }

    override fun onDestroy() {
        // Disposing a CompositeDisposable is permanent: later additions are disposed immediately,
        // so this model cannot run another check afterwards.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }
}
