/*
 * Inside a Realm write transaction, finds the first Document whose downloadingWorkerId matches,
 * clears that id to an empty string and sets the state back to NOT_DOWNLOADED. No match means no
 * change.
 */
package xad.xerox.com.helper.viewModel

import io.realm.Realm

import xad.xerox.com.models.Document
import xad.xerox.com.models.DocumentState

class CancelDownloadingTransaction(private val workerId: String) : Realm.Transaction {

    override fun execute(realm: Realm) {

        realm
            .where(Document::class.java)
            .equalTo("downloadingWorkerId", workerId)
            .findFirst()
            ?.apply {
                downloadingWorkerId = ""
                state = DocumentState.NOT_DOWNLOADED.name
                realm.copyToRealmOrUpdate(this)
            }

    }

}
