/*
 * Screen that shows the chosen file and language and starts the upload for conversion. The Dagger
 * component is built when the fragment object is created, and it injects the presenter in
 * onCreate. That must happen before onCreateView, which calls the presenter at once. onCreateView
 * reads file_path from the arguments, hands it to the presenter and asks it to check the current
 * language. The view methods onChosenDocumentCallback and onLanguageCallback write into the
 * binding, so they rely on onCreateView having run first.
 */
package xad.xerox.com.ui.fileSettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import xad.xerox.com.R
import xad.xerox.com.databinding.FragmentFileSettingsBinding
import xad.xerox.com.di.fileSettings.DaggerFileSettingsComponent
import xad.xerox.com.di.fileSettings.FileSettingsComponent
import xad.xerox.com.di.fileSettings.FileSettingsModule
import xad.xerox.com.ui.activity.MainActivity

class FileSettingsFragment : Fragment(), FileSettingsView {

    @Inject
    lateinit var fileSettingsPresenter: FileSettingsPresenter

    lateinit var binder: FragmentFileSettingsBinding

    /**
     * This is built at construction time from MainActivity.mainComponent, so that component must
     * already exist when the fragment is instantiated.
     */
    var fileSettingsComponent: FileSettingsComponent =
        DaggerFileSettingsComponent.builder()
            .mainComponent(MainActivity.mainComponent)
            .fileSettingsModule(FileSettingsModule(this))
            .build()

    override fun onChosenDocumentCallback(documentName: String) {
        binder.fileName.text = documentName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Injection happens here so that fileSettingsPresenter is set before onCreateView uses it.
        fileSettingsComponent.inject(this)
    }
    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        (activity as? MainActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as? MainActivity)?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binder = DataBindingUtil.inflate(inflater, R.layout.fragment_file_settings,
            container, false)
        // arguments!! throws if the fragment has no arguments, and fromBundle throws
        // IllegalArgumentException if file_path is missing or null.
        val args= FileSettingsFragmentArgs.fromBundle(arguments!!)

        fileSettingsPresenter.onChosenDocumentPathCallback(args.filePath)
        fileSettingsPresenter.onCheckCurrentlyChosenLanguage()

        binder.languageName.setOnClickListener {
            fileSettingsPresenter.onOpenLanguagesFragment()
        }


        binder.cancelBtn.setOnClickListener {
            activity?.onBackPressed()
        }

        binder.convertBtn.setOnClickListener {
            fileSettingsPresenter.onUploadDocumentToApi()

            // The screen is closed straight after the presenter is asked to upload, in the same
            // click.
            activity?.onBackPressed()
        }

        return binder.root
    }

    override fun onLanguageCallback(language: Int) {
        // language is a string resource ID, and it is turned into its text here.
        binder.languageName.text = resources.getString(language)
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.showActionBar()
    }

    override fun onOpenLanguagesFragment() {
        findNavController().navigate(R.id.action_fileSettingsFragment_to_languagesFragment)
    }
}
