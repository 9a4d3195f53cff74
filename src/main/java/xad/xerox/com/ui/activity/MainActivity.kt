/*
 * Hosts the app's toolbar, navigation drawer and navigation graph, and acts as the MainView that
 * the injected MainPresenter drives. onCreate builds the Dagger component and injects the
 * presenter before any presenter call, then routes setup of four local broadcast receivers through
 * the presenter. Each receiver reacts to an upload, conversion or token event from elsewhere in
 * the app and reports it back to the presenter. The activity also starts PlayService and binds to
 * it so that sign-out can stop playback. onDestroy requests the matching receiver unregistrations
 * and releases the binding.
 */
package xad.xerox.com.ui.activity

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.crashlytics.android.Crashlytics
import io.fabric.sdk.android.Fabric
import javax.inject.Inject
import xad.xerox.com.R
import xad.xerox.com.databinding.ActivityMainBinding
import xad.xerox.com.di.DaggerMainComponent
import xad.xerox.com.di.MainComponent
import xad.xerox.com.di.MainModule
import xad.xerox.com.ui.XeroxApplication
import xad.xerox.com.ui.docs.DocumentsFragment
import xad.xerox.com.ui.services.PlayService

class MainActivity : AppCompatActivity(), MainView {

    companion object {
        /**
         * Stored statically and replaced on every onCreate, so it only holds a value once an
         * instance of this activity has been created.
         */
        lateinit var mainComponent: MainComponent
    }

    lateinit var binding: ActivityMainBinding

    @Inject
    lateinit var mainPresenter: MainPresenter

    /**
     * Non-null only between onServiceConnected and a disconnect or onDestroy, so every use goes
     * through a safe call.
     */
    var playService: PlayService? = null
    /**
     * Nulled in onServiceDisconnected as well as onDestroy; onDestroy checks it so unbindService
     * runs at most once per binding.
     */
    var serviceConnection: ServiceConnection? = null

    lateinit var navController: NavController

    /**
     * Inflated in onCreate and read by onShowUserName and onShowUserEmail to reach the drawer
     * header's text views.
     */
    lateinit var headerView: View

    var uploadBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Acts only when FILE_NAME is non-empty; FILE_ID is then forwarded, e.g. FILE_NAME
            // "a.pdf" with FILE_ID "42" reports "42" as uploaded.
            if (intent != null && !intent.getStringExtra("FILE_NAME").isNullOrEmpty() && intent.getStringExtra("FILE_NAME")!!.isNotEmpty()) {
                if (intent.getStringExtra("FILE_ID")!!.isNotEmpty()) {
                    mainPresenter.onFileUploadedCallback(intent.getStringExtra("FILE_ID")!!)
                }
            }
        }
    }

    var uploadStartedBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Uses the same extras check as the upload receiver, but its effect is to scroll the
            // documents list to the top.
            if (intent != null && !intent.getStringExtra("FILE_NAME").isNullOrEmpty() && intent.getStringExtra("FILE_NAME")!!.isNotEmpty()) {
                if (intent.getStringExtra("FILE_ID")!!.isNotEmpty()) {
                    mainPresenter.onScrollDocumentsListToTop()
                }
            }
        }
    }

    var convertingBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && !intent.getStringExtra("FILE_ID").isNullOrEmpty() && intent.getStringExtra("FILE_ID")!!.isNotEmpty()) {
                // CONVERTING_DOCUMENT_ACTION selects the effect: 0 requeues the file id and 1
                // refreshes credits. A missing extra reads as -1, so nothing happens.
                if (intent.getIntExtra("CONVERTING_DOCUMENT_ACTION", -1) == 0) {
                    mainPresenter.onFileRequeueCallback(intent.getStringExtra("FILE_ID")!!)
                } else if (intent.getIntExtra("CONVERTING_DOCUMENT_ACTION", -1) == 1) {
                    mainPresenter.onRefreshCredits()
                }
            }
        }
    }

    var tokenRefreshBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Reacts to every broadcast on its action, with no check of the intent's extras.
            mainPresenter.onTokenRefreshed()
        }
    }

    override fun onBackPressed() {
        // Back closes an open drawer first and only otherwise falls through to normal back
        // navigation.
        if (binding.mainDrawerLayout.isDrawerOpen(GravityCompat.START))
            binding.mainDrawerLayout.closeDrawer(GravityCompat.START)
        else super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Documents and login are top-level destinations, so they show the drawer icon instead of
        // an up arrow. The fallback returning false leaves the event unhandled when navigateUp
        // cannot pop.
        val appBar = AppBarConfiguration.Builder(setOf(R.id.documentsFragment, R.id.loginFragment))
                .setDrawerLayout(binding.mainDrawerLayout)
                .setFallbackOnNavigateUpListener { false }
                .build()
        return NavigationUI.navigateUp(navController, appBar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Fabric.with(this, Crashlytics())
        // The module receives this activity and the app-wide graph supplies the parent component.
        mainComponent = DaggerMainComponent.builder()
                .mainModule(MainModule(this@MainActivity))
                .appComponent(XeroxApplication.graph)
                .build()
        mainComponent.inject(this@MainActivity)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        setSupportActionBar(binding.mainToolbar)
        // Receiver setup is requested from the presenter here; onDestroy requests the matching
        // unregistrations.
        mainPresenter.onRegisterUploadStartedReceiver()
        mainPresenter.onRegisterUploadReceiver()
        mainPresenter.onRegisterTokenRefreshedReceiver()
        mainPresenter.onRegisterConvertingReceiver()
        mainPresenter.onSetUpVersionNumber()
        headerView = binding.mainNavigationView.inflateHeaderView(R.layout.navigation_header)
        // The drawer stays locked closed until onInitDrawerToggleWithLayout unlocks it.
        binding.mainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        navController = findNavController(R.id.main_navigation_fragment)
        binding.mainToolbar.setTitleTextColor(ContextCompat.getColor(applicationContext, R.color.colorWhite))
        binding.mainNavigationView.setNavigationItemSelectedListener { menuItem ->
            if (menuItem.itemId == R.id.sign_out) {
                // Sign-out stops any media through the bound service, then closes the drawer and
                // locks it again.
                playService?.playServicePresenter?.onStopMedia()
                mainPresenter.onSignOutClick(applicationContext)
                binding.mainDrawerLayout.closeDrawers()
                binding.mainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            } else {
                // Navigating only when the item differs from the current destination avoids
                // stacking a second copy of the same screen. Returning true marks the item as
                // handled.
                if (navController.currentDestination?.id != menuItem.itemId)
                    NavigationUI.onNavDestinationSelected(menuItem, navController)
                if (binding.mainDrawerLayout.isDrawerOpen(GravityCompat.START))
                    binding.mainDrawerLayout.closeDrawer(GravityCompat.START)
            }
            return@setNavigationItemSelectedListener true
        }

        val serviceIntent = Intent(this@MainActivity, PlayService::class.java)
        // The service is started explicitly because the bind below passes flags 0, and a bind
        // without BIND_AUTO_CREATE does not create the service itself.
        startService(serviceIntent)

        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                // A binder of any other type leaves playService null rather than throwing.
                val binder = service as? PlayService.PlayServiceBinder
                playService = binder?.getService()
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                // Clearing the connection here makes onDestroy skip unbindService for it.
                playService = null
                serviceConnection = null
            }
        }

        val bindingIntent = Intent(applicationContext, PlayService::class.java)
        this@MainActivity.bindService(bindingIntent, serviceConnection!!, 0)

        // Passing the drawer layout lets the toolbar's home button open the drawer on top-level
        // destinations.
        NavigationUI.setupActionBarWithNavController(this@MainActivity, navController, binding.mainDrawerLayout)

    }

    override fun onDestroy() {
        super.onDestroy()
        mainPresenter.onDestroy()
        mainPresenter.onUnregisterUploadStartedReceiver()
        mainPresenter.onUnregisterUploadReceiver()
        mainPresenter.onUnregisterTokenRefreshedReceiver()
        mainPresenter.onUnregisterConvertingReceiver()
        // Unbinds only while the connection is still held, i.e. the service has not already
        // disconnected.
        if (serviceConnection != null) {
            this@MainActivity.unbindService(serviceConnection!!)
            serviceConnection = null
            playService = null
        }
    }

    override fun onInitDrawerToggleWithLayout() {
        // Unlocks the drawer that onCreate locked closed and swaps the home indicator for the
        // hamburger icon.
        binding.mainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_hamburgher)
    }

    override fun onShowUserName(name: String) {
        headerView.findViewById<TextView>(R.id.header_username).text = name
    }

    override fun onShowUserEmail(email: String) {
        headerView.findViewById<TextView>(R.id.header_email).text = email
    }

    override fun onScrollDocumentsListToTop() {
        // Only acts while the documents screen is shown. It takes the first fragment of the nav
        // host's child manager, and any other fragment type makes this a no-op.
        if (navController.currentDestination?.id == R.id.documentsFragment)
            (supportFragmentManager.findFragmentById(R.id.main_navigation_fragment)?.childFragmentManager?.fragments?.getOrNull(0) as? DocumentsFragment)?.onScrollToTop()
    }

    override fun onError(error: Int) {
        // Takes a string resource id and resolves it to text before showing a long toast.
        Toast.makeText(applicationContext, resources.getString(error), Toast.LENGTH_LONG).show()
    }

    override fun onError(message: String) {
        Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()
    }

    override fun onRegisterUploadReceiver() {
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(this, uploadBroadcastReceiver, IntentFilter("xad.xerox.com.FileUploadedBroadcast"), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onUnregisterUploadReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. Catching it makes repeated or unmatched unregistration only log, and the
        // same pattern is used by each unregister method below.
        try {
            unregisterReceiver(uploadBroadcastReceiver)
        } catch (ex: IllegalArgumentException) {
            Log.e("ERROR", "REGISTER ALREADY UNREGISTERED ${ex.message}")
        }
    }

    override fun onUnregisterUploadStartedReceiver() {
        try {
            unregisterReceiver(uploadStartedBroadcastReceiver)
        } catch (ex: IllegalArgumentException) {
            Log.e("ERROR", "REGISTER ALREADY UNREGISTERED ${ex.message}")
        }
    }

    override fun onUnregisterTokenRefreshedReceiver() {
        try {
            unregisterReceiver(tokenRefreshBroadcastReceiver)
        } catch (ex: IllegalArgumentException) {
            Log.e("ERROR", "REGISTER ALREADY UNREGISTERED ${ex.message}")
        }
    }

    override fun onRegisterUploadStartedReceiver() {
        ContextCompat.registerReceiver(this, uploadStartedBroadcastReceiver, IntentFilter("xad.xerox.com.FileUploadStartedBroadcast"), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onRegisterTokenRefreshedReceiver() {
        ContextCompat.registerReceiver(this, tokenRefreshBroadcastReceiver, IntentFilter("xad.xerox.com.TokenRefreshedFromWorkerBroadcast"), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onSetUpVersionNumber() {
    }

    override fun onUnregisterConvertingReceiver() {
        try {
            unregisterReceiver(convertingBroadcastReceiver)
        } catch (ex: IllegalArgumentException) {
            Log.e("ERROR", "REGISTER ALREADY UNREGISTERED ${ex.message}")
        }
    }

    override fun onRegisterConvertingReceiver() {
        ContextCompat.registerReceiver(this, convertingBroadcastReceiver, IntentFilter("xad.xerox.com.FileConvertingBroadcast"), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDocumentChosen(mediaPath: String) {

    }

    override fun onOpenLoginFragment() {
        // Popping documentsFragment inclusively removes it from the back stack, so back from login
        // does not return to the documents list.
        val options = NavOptions.Builder()
                .setPopUpTo(R.id.documentsFragment, true).build()
        try {
            // The action only exists from the documents destination; from anywhere else navigate
            // throws IllegalArgumentException, which is logged and ignored.
            navController.navigate(R.id.action_documentsFragment_to_loginFragment, null, options)
        } catch (ex: IllegalArgumentException) {
            Log.e("ERROR", "${ex.message}")
        }
    }

    fun hideActionBar() {
        // The safe call covers the time before setSupportActionBar in onCreate, when there is no
        // support action bar.
        getSupportActionBar()?.hide()
    }

    fun showActionBar() {
        getSupportActionBar()?.show()
    }

}
