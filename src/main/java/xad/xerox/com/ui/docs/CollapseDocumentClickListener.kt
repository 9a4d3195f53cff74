package xad.xerox.com.ui.docs

import android.view.View

    /**
     * Click listener that consumes clicks without doing anything
     */
    internal object CollapseDocumentClickListener : View.OnClickListener {
        /**
         * Empty body. Setting a click listener makes the view clickable, so taps stop here.
         */
        override fun onClick(v: View) {
        }
    }
