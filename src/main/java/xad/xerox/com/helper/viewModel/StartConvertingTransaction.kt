/*
 * Starts conversion of a Document inside a Realm transaction. The fileId is used both to find the
 * row and as its convertingWorkerId, so a second start for the same id is detected by the first
 * query.
 */
package xad.xerox.com.helper.viewModel

import android.util.Log

import io.realm.Realm

import xad.xerox.com.models.Document
import xad.xerox.com.models.DocumentState

class StartConvertingTransaction(private val fileId: String) : Realm.Transaction {

    override fun execute(realm: Realm) {

        val converting = realm.where(Document::class.java)
            .equalTo("convertingWorkerId", fileId)
            .findFirst()
        // Any row already holding this id as convertingWorkerId throws, which rolls back the
        // transaction before any field changes.
        converting?.apply {
            throw IllegalStateException("Document $fileId is already in converting")
        }

        // An unknown fileId raises no error and leaves the database unchanged.
        realm.where(Document::class.java).equalTo("fileId", fileId)
            .findFirst()?.apply {
                Log.d("Converting", "Starting $fileId")
                this.convertingWorkerId = fileId
                this.state = DocumentState.CONVERTING.name
                realm.copyToRealmOrUpdate(this)
            }

    }
}
