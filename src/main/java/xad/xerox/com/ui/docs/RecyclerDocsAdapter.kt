/*
 * Shows a live Realm collection of Document objects in a RecyclerView with two row kinds: items
 * whose type is 1 get the balance layout, and all others get the document layout. getItemViewType
 * picks the kind and onCreateViewHolder inflates the matching binding. onBindViewHolder then
 * passes the holder and item to DocumentsPresenter, which fills the row and handles its clicks.
 * The adapter keeps no state beyond the collection it is given.
 */
package xad.xerox.com.ui.docs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import io.realm.OrderedRealmCollection
import io.realm.RealmRecyclerViewAdapter
import javax.inject.Inject
import xad.xerox.com.R
import xad.xerox.com.databinding.RecyclerBalanceItemBinding
import xad.xerox.com.databinding.RecyclerDocsItemBinding
import xad.xerox.com.models.Document
import xad.xerox.com.models.DocumentState

/**
 * Both true flags tell the Realm adapter to refresh on its own, both when the collection changes
 * and when an item in it is modified.
 */
class RecyclerDocsAdapter @Inject constructor(val documentsPresenter: DocumentsPresenter, documents: OrderedRealmCollection<Document>) : RealmRecyclerViewAdapter<Document, RecyclerView.ViewHolder>(
    documents, true, true) {

    init {
        // Stable IDs let RecyclerView keep row views across these automatic refreshes, and they
        // come from getItemId below.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // If getItem returns null, ID 1 is used, so such a row shares its ID with any document
        // whose numId is 1.
        return getItem(position)?.numId ?: 1L
    }

    override fun getItemViewType(position: Int): Int {
        // type 1 is the balance row, everything else is a document row
        return if(getItem(position)?.type == 1) {
            1
        } else
            2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is DocsViewHolder) {
            val currentItem = getItem(position)
            if(currentItem != null) {
                // Holders are recycled, so the document stored on the holder is replaced on every
                // bind to match the row now shown.
                holder.doc = currentItem
                documentsPresenter.bindDocumentOnPos(holder, currentItem)

                // Listeners are set again on each bind so that each click captures the item
                // currently in this row, not the one from an earlier bind.
                holder.binder.documentIcon.setOnClickListener {
                    documentsPresenter.onActionBtnClick(holder, currentItem)
                }

                holder.binder.documentInfoWrapper.setOnClickListener {
                    documentsPresenter.documentClick(holder, currentItem)
                }
            }
        } else if(holder is BalanceViewHolder) {
            val currentItem = getItem(position)
            if(currentItem != null) {
                documentsPresenter.bindBalanceAtPos(holder, currentItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == 1) {
            val balanceDataBinder = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.recycler_balance_item, parent, false) as RecyclerBalanceItemBinding
            BalanceViewHolder(balanceDataBinder)
        } else {
            val dataBinder = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.recycler_docs_item, parent, false) as RecyclerDocsItemBinding
            // New document holders start as NOT_DOWNLOADED with an empty id and a new Document,
            // and onBindViewHolder puts the real document in.
            DocsViewHolder(dataBinder, DocumentState.NOT_DOWNLOADED.name, "", Document())
        }
    }

    inner class DocsViewHolder(val binder: RecyclerDocsItemBinding,
                               var documentState: String,
                               var documentId: String,
                               var doc: Document) : RecyclerView.ViewHolder(binder.root)

    inner class BalanceViewHolder(val binder: RecyclerBalanceItemBinding) : RecyclerView.ViewHolder(binder.root)
}
