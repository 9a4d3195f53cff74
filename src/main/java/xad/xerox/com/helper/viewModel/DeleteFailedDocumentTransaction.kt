/*
 * Marks the first Document with the given fileId as FAILED_DELETING within the caller's
 * transaction. The row is kept, and an unknown fileId changes nothing.
 */
package xad.xerox.com.helper.viewModel

import io.realm.Realm

import xad.xerox.com.models.Document
import xad.xerox.com.models.DocumentState

class DeleteFailedDocumentTransaction(private val fileId: String) : Realm.Transaction {

    override fun execute(realm: Realm) {

        realm
            .where(Document::class.java)
            .equalTo("fileId", fileId)
            .findFirst()
            ?.apply {
                state = DocumentState.FAILED_DELETING.name
                realm.copyToRealmOrUpdate(this)
            }

    }

}
