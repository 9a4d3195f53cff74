/*
 * Shows a list of languages in a RecyclerView and hands item count, row binding and clicks to
 * LanguagesPresenter, so the adapter keeps no data of its own. Each row is inflated through data
 * binding.
 */
package xad.xerox.com.ui.fileSettings.languages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import xad.xerox.com.R
import xad.xerox.com.databinding.RecyclerLanguageItemBinding

/**
 * @description : Recycler adapter for Languages
 *
 */
class RecyclerLanguagesAdapter @Inject constructor(
    val languagesPresenter: LanguagesPresenter
) : RecyclerView.Adapter<RecyclerLanguagesAdapter.LanguageViewHolder>() {
    /**
     * The row count comes from the presenter, so it must match the positions
     * onBindLanguageItemAtPos can bind.
     */
    override fun getItemCount(): Int = languagesPresenter.onGetLanguagesSize()

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        languagesPresenter.onBindLanguageItemAtPos(holder, position)
        holder.binder.root.setOnClickListener {
            // adapterPosition is read when the tap happens, not taken from position, so a row that
            // has moved reports its current index.
            languagesPresenter.onLanguageItemClick(holder.adapterPosition)
        }

        // The radio button handles its own taps, so it gets the same handler to act like a tap on
        // the row.
        holder.binder.languageItemRadioBtn.setOnClickListener {
            languagesPresenter.onLanguageItemClick(holder.adapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder =
        LanguageViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.recycler_language_item, parent, false))

    inner class LanguageViewHolder(val binder: RecyclerLanguageItemBinding) : RecyclerView.ViewHolder(binder.root)
}
