/*
 * Shows the About screen. It inflates a data-bound layout, applies trademark formatting to the
 * title, and fills the version text from the installed package. It also makes the host
 * MainActivity show its action bar with an up arrow.
 */
package xad.xerox.com.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import xad.xerox.com.R
import xad.xerox.com.databinding.FragmentAboutBinding
import xad.xerox.com.helper.Constants
import xad.xerox.com.ui.activity.MainActivity

class AboutFragment : Fragment() {

    lateinit var binder: FragmentAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu never runs, and the up-arrow setup there would be
        // skipped.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        (activity as? MainActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as? MainActivity)?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binder = DataBindingUtil.inflate(inflater, R.layout.fragment_about, container, false)
        Constants.setUpTradeMark(binder.aboutTitle)
        onSetUpVersionNumber()
        return binder.root
    }

    override fun onResume() {
        super.onResume()

        (activity as? MainActivity)?.showActionBar()
    }

    /**
     * Reads binder, so it may only be called after onCreateView has assigned it.
     */
    fun onSetUpVersionNumber() {
        // Joins the version label, a space and the package versionName. If the activity or its
        // package info is unavailable, the text ends in 0 instead.
        binder.aboutVersion.text = resources.getString(R.string.version) + " " +
                (activity?.packageManager?.getPackageInfo(activity?.packageName, 0)?.versionName ?: 0)
    }
}
