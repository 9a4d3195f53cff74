/*
 * Fragment that lists the available languages in a RecyclerView with a radio button on each row.
 * It builds its own Dagger component from the activity's main component, injects the presenter and
 * adapter in onCreate, and then wires the list in onCreateView. Row count and binding are left to
 * the presenter through the adapter. The presenter calls back into onUpdateRecyclerView whenever
 * the chosen language is reported or changed.
 */
package xad.xerox.com.ui.fileSettings.languages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import xad.xerox.com.R
import xad.xerox.com.databinding.FragmentLanguagesBinding
import xad.xerox.com.di.fileSettings.languages.DaggerLanguagesComponent
import xad.xerox.com.di.fileSettings.languages.LanguagesComponent
import xad.xerox.com.di.fileSettings.languages.LanguagesModule
import xad.xerox.com.helper.Constants
import xad.xerox.com.ui.activity.MainActivity

class LanguagesFragment : Fragment(), LanguagesView
{
	lateinit var binder: FragmentLanguagesBinding
	@Inject lateinit var languagesPresenter: LanguagesPresenter
	@Inject lateinit var recyclerLanguagesAdapter: RecyclerLanguagesAdapter
	lateinit var layoutManager: LinearLayoutManager

	// Built when the fragment object is created, so MainActivity.mainComponent must already be set
	// by then; the module receives this fragment to act as the LanguagesView.
	var languagesComponent: LanguagesComponent = DaggerLanguagesComponent.builder()
		.mainComponent(MainActivity.mainComponent)
		.languagesModule(LanguagesModule(this))
		.build()

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)
		setHasOptionsMenu(true)
		// Injection happens here, before onCreateView, which uses the presenter and adapter.
		languagesComponent.inject(this)
	}
	// Turns on the toolbar's up arrow with a custom icon while this fragment is shown; the safe
	// casts skip this when the host is not MainActivity.
	override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?)
	{
		(activity as? MainActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
		(activity as? MainActivity)?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow)

		super.onCreateOptionsMenu(menu, inflater)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
	{
		binder = DataBindingUtil.inflate(inflater, R.layout.fragment_languages, container, false)
		// The adapter is attached first, the language map is supplied next, and only then is the
		// saved language requested. That request reaches onUpdateRecyclerView through the model
		// and presenter, so the refresh finds the list already filled.
		setUpRecyclerView()
		onSetUpLanguages()
		languagesPresenter.onRequestCurrentLanguage()

		return binder.root
	}

	private fun setUpRecyclerView()
	{
		layoutManager = LinearLayoutManager(context)
		binder.languagesRecyclerView.setHasFixedSize(true)
		binder.languagesRecyclerView.layoutManager = layoutManager
		binder.languagesRecyclerView.adapter = recyclerLanguagesAdapter
	}
	// The cast assumes the map from Constants is a HashMap; any other map type throws
	// ClassCastException here.
	private fun onSetUpLanguages() { languagesPresenter.onSetUpLanguagesList(Constants.getLocalesHashMap() as HashMap<Int, String>) }

	override fun onUpdateRecyclerView() = recyclerLanguagesAdapter.notifyDataSetChanged()
}
