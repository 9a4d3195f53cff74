/*
 * Shows a fixed privacy-policy web page inside a WebView, with an up arrow in the action bar.
 * onCreate turns on the options menu so that onCreateOptionsMenu runs and sets the up indicator.
 * onCreateView builds the binding and starts loading the page. onResume shows the action bar
 * again, because other screens such as RegisterFragment hide it.
 */
package xad.xerox.com.ui.privacyStatement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import xad.xerox.com.R
import xad.xerox.com.databinding.FragmentPrivacyStatementBinding
import xad.xerox.com.ui.activity.MainActivity

class PrivacyStatementFragment : Fragment() {

    lateinit var binder:FragmentPrivacyStatementBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the up arrow is never set.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        (activity as? MainActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as? MainActivity)?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       binder= DataBindingUtil.inflate(inflater,R.layout.fragment_privacy_statement, container,false)
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        binder.privacyWebView.webViewClient = WebViewClient()
        // DOM storage is turned on so that pages that use localStorage can work.
        binder.privacyWebView.settings.domStorageEnabled = true
        binder.privacyWebView.loadUrl("https://www.vendor.example/en-us/about/privacy-policy")
        return binder.root
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.showActionBar()
    }

}
