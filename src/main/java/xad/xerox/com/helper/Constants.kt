package xad.xerox.com.helper

import android.content.res.Resources
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.util.Locale
import xad.xerox.com.R

object Constants {

    // Work input keys; the workers read the same literals.
    const val DOCUMENT_ID = "xad.xerox.com.DocumentId"
    const val DOCUMENT_NUM_ID = "xad.xerox.com.Document.numId"
    const val DOCUMENT_DOWNLOAD_PATH = "DOCUMENT_DOWNLOAD_PATH"

    /**
     * Language label string ids mapped to the language codes sent as mp3Language. Listed in the
     * order the languages screen shows them.
     */
    @JvmField
    val localesHashMap: HashMap<Int, String> = linkedMapOf(
        R.string.english_label to "en",
        R.string.french_label to "fr",
        R.string.german_label to "de",
        R.string.spanish_label to "es",
        R.string.italian_label to "it"
    )

    fun getLocalesHashMap(): Map<Int, String> = localesHashMap

    /** The device's language code, used as the agreement's locale. */
    val currentLocale: String
        get() = Locale.getDefault().language

    /** The last path segment without its extension. */
    fun getFileNameFromPath(path: String?): String =
        Uri.decode(path ?: "").substringAfterLast('/').substringBeforeLast('.')

    /** Appends a raised registered sign to the title. */
    fun setUpTradeMark(textView: TextView) {
        val text = SpannableStringBuilder(textView.text).append("®")
        text.setSpan(SuperscriptSpan(), text.length - 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(RelativeSizeSpan(0.5f), text.length - 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = text
    }

    /**
     * Why a conversion was not approved. Status 2 means the credits did not cover the document;
     * a title, when given, names the document first.
     */
    fun checkApprovalStatusError(approvalStatus: Int, resources: Resources, title: String?): String {
        val error = resources.getString(if (approvalStatus == 2) R.string.noCredits else R.string.something_went_wrong)
        return if (title.isNullOrEmpty()) error else "$title: $error"
    }

    fun expand(view: View) {
        view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.visibility = View.VISIBLE
        view.requestLayout()
    }

    fun collapse(view: View) {
        view.visibility = View.GONE
    }
}
