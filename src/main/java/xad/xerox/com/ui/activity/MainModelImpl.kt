/*
 * Implements the main screen's data operations. Most requests go to the shared MainViewModel
 * presenter. Loading the signed-in user and wiping user data run against Realm on background
 * threads, and all results reach one MainCallback. addCallback must run first, since it sets that
 * callback and registers this object with the presenter for error reports. onDestroy undoes that
 * registration and releases both the subscriptions and the injected Realm.
 */
package xad.xerox.com.ui.activity

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Environment
import android.util.Log

import androidx.core.content.ContextCompat

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import java.io.File

import javax.inject.Inject

import xad.xerox.com.helper.viewModel.MainViewModel
import xad.xerox.com.models.Document
import xad.xerox.com.models.User

class MainModelImpl @Inject constructor(val disposables: CompositeDisposable,
                                        val sharedPreferences: SharedPreferences,
                                        val mainViewModel: MainViewModel,
                                        val realm: Realm): MainModel,
        MainModel.MainModelCallback {

    /**
     * Calling any result path before addCallback throws UninitializedPropertyAccessException.
     */
    lateinit var callback: MainModel.MainCallback

    override fun addCallback(mainCallback: MainModel.MainCallback) {
        callback = mainCallback
        mainViewModel.mainViewModelPresenter.onRegisterMainModelCallback(this)
    }

    override fun onDeleteDownloadedFiles(context: Context) {
        // Returns silently unless both read and write storage permissions are granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            return

        val xeroxFolder = File(Environment.getExternalStorageDirectory().path + File.separator + "xerox")

        if (xeroxFolder.exists() && xeroxFolder.isDirectory) {
            // Deletes each entry directly inside the "xerox" folder, then the folder itself.
            for (file in xeroxFolder.listFiles()) {
                file.delete()
            }

            xeroxFolder.delete()
        }
    }

    override fun onDestroy() {
        // A disposed CompositeDisposable disposes anything added later, so this instance should
        // not start new work after onDestroy.
        if (!disposables.isDisposed)
            disposables.dispose()

        if (!realm.isClosed)
            realm.close()

        mainViewModel.mainViewModelPresenter.onUnregisterMainModelCallback()
    }

    override fun onError(error: Int) {
        callback.onError(error)
    }

    override fun onError(error: String) {
        callback.onError(error)
    }

    override fun onFileRequeueCallback(fileId: String) {
        // Requeued files and finished uploads both lead to the same step: starting the converting
        // worker for that file id.
        mainViewModel.mainViewModelPresenter.onStartConvertingWorker(fileId)
    }

    override fun onFileUploadedCallback(fileId: String) {
        mainViewModel.mainViewModelPresenter.onStartConvertingWorker(fileId)
    }

    override fun onLoadUserInformation() {
        val loadUserInformationObservable = Single.create<User> {
            // Opens its own Realm on the io thread, since a Realm instance is bound to the thread
            // that opened it.
            val realm = Realm.getDefaultInstance()
            var user = User()
            try {
                realm.executeTransaction { transactionRealm ->
                    val realmUser = transactionRealm.where(User::class.java).equalTo("subId", sharedPreferences.getString("SUB_ID", "")).findFirst()

                    realmUser?.let {
                        // copyFromRealm detaches the object, so it stays readable on the main
                        // thread after this Realm closes.
                        user = transactionRealm.copyFromRealm(it)
                    }
                }
            } catch (e: Throwable) {
                realm.close()
                it.onError(e)
            } finally {
                realm.close()
                it.onSuccess(user)
            }
        }

        disposables.add(loadUserInformationObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<User>() {
                    override fun onSuccess(user: User) {
                        callback.onUserInformationLoaded(user.name ?: "", user.email ?: "")
                    }

                    override fun onError(e: Throwable) {
                        // A null exception message is passed on as an empty string.
                        callback.onError(e.message ?: "")
                    }
                }))
    }

    override fun onRefreshCredits() {
        mainViewModel.mainViewModelPresenter.onRefreshCredits()
    }

    override fun onSignOut(context: Context) {
        val deleteAllUserDataObservable = Completable.create {
            val realm = Realm.getDefaultInstance()
            try {
                realm.executeTransaction {
                    // Removes every User and every Document in one transaction, so both tables are
                    // cleared together or not at all.
                    realm.where(User::class.java).findAll().deleteAllFromRealm()

                    realm.where(Document::class.java).findAll().deleteAllFromRealm()
                }
            } catch (error: Throwable) {
                realm.close()
                it.onError(error)
            } finally {
                realm.close()
                it.onComplete()
            }
        }

        disposables.add(deleteAllUserDataObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        onUserSignedOut()
                    }

                    override fun onError(error: Throwable) {
                        // Local sign-out still finishes after a failed wipe, so the UI leaves the
                        // signed-in state either way.
                        Log.e("ERROR", error.message.toString())
                        onUserSignedOut()
                    }
                }))

    }

    override fun onTokenRefreshed() {
        mainViewModel.mainViewModelPresenter.onSetUpXeroxStorageApi()
    }

    override fun onUserSignedOut() {
        mainViewModel.mainViewModelPresenter.onSigningOut()
        // The presenter is told before preferences are cleared and the UI callback fires.
        mainViewModel.mainViewModelPresenter.onChangeEmptyState(false)
        // Clears every preference, including SUB_ID, and then restores AGREEMENT_PASSED as true so
        // that flag survives sign-out. apply writes asynchronously.
        sharedPreferences.edit().clear().putBoolean("AGREEMENT_PASSED", true).apply()
        callback.onUserSignedOut()
    }

    override fun setUpXeroxStorageApi() {
        mainViewModel.mainViewModelPresenter.onSetUpXeroxStorageApi()
    }
}
