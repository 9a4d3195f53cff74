/*
 * Shows the licence agreement text for the current locale, with a progress bar while it loads. The
 * fragment builds its own Dagger component from MainActivity's component and injects the presenter
 * in onCreate. Once the view exists, it asks the presenter for the live data and then starts the
 * load. The presenter drives the screen through the LicenceAgreementView methods, and the
 * agreement arrives as (locale, text) pairs from a LiveData that is observed against the view
 * lifecycle.
 */
package xad.xerox.com.ui.licenseAgreement

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import javax.inject.Inject
import xad.xerox.com.R
import xad.xerox.com.databinding.FragmentLicenceAgreementBinding
import xad.xerox.com.di.licence.DaggerLicenceComponent
import xad.xerox.com.di.licence.LicenceModule
import xad.xerox.com.ui.activity.MainActivity

/**
 * @description : Licence Agreement Fragment
 *
 */
class LicenceAgreementFragment : Fragment(), LicenceAgreementView {
    lateinit var binder: FragmentLicenceAgreementBinding

    @Inject
    lateinit var licenceAgreementPresenter: LicenceAgreementPresenter
    /**
     * The component is built when the fragment is constructed, so MainActivity.mainComponent must
     * already be set by then; LicenceModule receives this fragment.
     */
    var licenceAgreementComponent = DaggerLicenceComponent.builder()
        .mainComponent(MainActivity.mainComponent)
        .licenceModule(LicenceModule(this))
        .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before any view callback, because onViewCreated and the view methods use
        // licenceAgreementPresenter.
        licenceAgreementComponent.inject(this)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        (activity as? MainActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as? MainActivity)?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binder = DataBindingUtil.inflate(inflater, R.layout.fragment_licence_agreement, container, false)
        // Tints the spinning progress drawable with the primary dark colour; SRC_IN keeps the
        // drawable's shape and replaces its colour.
        binder.agreementProgressBar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(context!!, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN)
        return binder.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter unregister the licence callback from the main view model when the
        // fragment is destroyed.
        licenceAgreementPresenter.onDestroy()
    }

    override fun onHideContent() {
        binder.agreementContentWrapper.visibility = View.GONE
    }

    override fun onHideProgress() {
        binder.agreementProgressBar.visibility = View.GONE
    }

    override fun onObserveAgreement(liveData: LiveData<Pair<String, String>>) {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so binder
        // is not touched after that.
        liveData.observe(viewLifecycleOwner, Observer {
            licenceAgreementPresenter.onAgreementObserved(it.first, it.second)
        })
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.showActionBar()
    }

    override fun onShowContent(agreement: String) {
        binder.agreementNotice.text = agreement
        binder.agreementContentWrapper.visibility = View.VISIBLE
        // Linkify runs after the text is set and turns web URLs in the agreement into clickable
        // links.
        Linkify.addLinks(binder.agreementNotice, Linkify.WEB_URLS)

    }

    override fun onShowError(error: Int) {
        // error is a string resource id that is resolved before it is shown.
        Toast.makeText(context, resources.getString(error), Toast.LENGTH_LONG).show()
    }

    override fun onShowProgress() {
        binder.agreementProgressBar.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These calls wait until the view exists because the callbacks they trigger use binder and
        // viewLifecycleOwner.
        licenceAgreementPresenter.onRequestLiveData()
        licenceAgreementPresenter.onLoadAgreement()
    }
}
