/*
 * Shows the agreement the user must accept before reaching login. The fragment builds its Dagger
 * component, injects the presenter and shared preferences, and turns button clicks into presenter
 * calls. The presenter answers through the view methods here, which toggle the progress bar and
 * content, show the text with clickable web links, or show an error toast. Agreeing stores a flag
 * and moves to login, declining finishes the activity, and the loaded text survives recreation
 * through the saved instance state.
 */
package xad.xerox.com.ui.agreement

import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import javax.inject.Inject

import xad.xerox.com.R
import xad.xerox.com.databinding.FragmentAgreementBinding
import xad.xerox.com.di.agreement.AgreementComponent
import xad.xerox.com.di.agreement.AgreementModule
import xad.xerox.com.di.agreement.DaggerAgreementComponent
import xad.xerox.com.helper.Constants
import xad.xerox.com.ui.activity.MainActivity

class AgreementFragment : Fragment(), AgreementView {
    //---------------------------------------------------------------------------------------------//
    @Inject lateinit var agreementPresenter: AgreementPresenter
    /**
     * Set in onCreateView; every view method below reads it, so presenter callbacks must arrive
     * only after the view has been inflated.
     */
    lateinit var binder: FragmentAgreementBinding
    @Inject lateinit var sharedPreferences: SharedPreferences

    //---------------------------------------------------------------------------------------------//

    var agreementComponent: AgreementComponent = DaggerAgreementComponent.builder().
            mainComponent(MainActivity.mainComponent).agreementModule(AgreementModule(this)).build()

    //---------------------------------------------------------------------------------------------//
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection uses the component built when this fragment object was created from
        // MainActivity.mainComponent, so that component must already exist when the fragment is
        // constructed; the presenter and preferences are usable only after this line.
        agreementComponent.inject(this)
    }

    //---------------------------------------------------------------------------------------------//
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binder = DataBindingUtil.inflate(inflater, R.layout.fragment_agreement, container, false)
        Constants.setUpTradeMark(binder.agreementTitle)
        // Tints the indeterminate spinner with the primary dark colour; context!! relies on the
        // fragment being attached while its view is created.
        binder.agreementProgressBar.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(context!!, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN)
        binder.agreementNotice.movementMethod = LinkMovementMethod.getInstance()
        binder.agreementAgreeBtn.setOnClickListener { agreementPresenter.onAgreeBtnClick() }
        binder.agreementDisagreeBtn.setOnClickListener { agreementPresenter.onDisagreeBtnClick() }
        return binder.root
    }

    //---------------------------------------------------------------------------------------------//
    override fun onDestroy() {
        super.onDestroy()
        agreementPresenter.onDestroy()
    }

    //---------------------------------------------------------------------------------------------//
    override fun onHideContent() {
        binder.agreementContentWrapper.visibility = View.GONE
    }

    //---------------------------------------------------------------------------------------------//
    override fun onHideProgress() {
        binder.agreementProgressBar.visibility = View.GONE
    }

    //---------------------------------------------------------------------------------------------//
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.run {
            // Hides the up arrow and shows the action bar only when the host is MainActivity; any
            // other host is left untouched.
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            showActionBar()
        }
    }

    //---------------------------------------------------------------------------------------------//
    override fun onSaveInstanceState(outState: Bundle) {
        // Stores whatever text the presenter currently holds, which onViewCreated reads back under
        // the same key.
        outState.putString("AGREEMENT_TEXT", agreementPresenter.onGetCurrentAgreement())
        super.onSaveInstanceState(outState)
    }

    //---------------------------------------------------------------------------------------------//
    override fun onShowContent(agreement : String) {
        binder.agreementNotice.text = agreement
        binder.agreementContentWrapper.visibility = View.VISIBLE
        // Linkify scans the text already set, so it has to run after the assignment above; only
        // web URLs become links.
        Linkify.addLinks(binder.agreementNotice, Linkify.WEB_URLS)
    }

    //---------------------------------------------------------------------------------------------//
    override fun onShowError(error: Int) {
        Toast.makeText(context, resources.getString(error), Toast.LENGTH_LONG).show()
    }

    //---------------------------------------------------------------------------------------------//
    override fun onShowProgress() {
        binder.agreementProgressBar.visibility = View.VISIBLE
    }

    //---------------------------------------------------------------------------------------------//
    override fun onUserAgreed() {
        (activity as? MainActivity)?.hideActionBar()
        // Marks the agreement as passed in shared preferences; apply writes the change
        // asynchronously.
        sharedPreferences.edit()?.putBoolean("AGREEMENT_PASSED", true)?.apply()
        // Popping up to agreementFragment inclusively removes it from the back stack, so Back from
        // login does not return here.
        val navOptions = NavOptions.Builder().setPopUpTo(R.id.agreementFragment, true).build()
        findNavController().navigate(R.id.action_agreementFragment_to_loginFragment, null, navOptions)
    }

    //---------------------------------------------------------------------------------------------//
    override fun onUserDeclined() {
        activity?.finish()
    }

    //---------------------------------------------------------------------------------------------//
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A saved non-empty agreement is restored instead of being loaded again
        if (savedInstanceState != null && savedInstanceState.getString("AGREEMENT_TEXT")
                ?.takeIf { text -> text.isNotEmpty() }?.let {
                // The let block's result decides the branch. When the saved text is null or empty,
                // the chain yields null and control falls through to the locale-based load below.
                // Otherwise the restored text goes straight to the presenter and the method
                // returns.
                agreementPresenter.onAgreementLoaded(it)} != null)
            return
        agreementPresenter.onLoadAgreement(Constants.currentLocale)
    }

    //---------------------------------------------------------------------------------------------//
}
