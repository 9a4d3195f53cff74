package xad.xerox.com

import android.content.Intent
import android.os.Looper
import androidx.startup.InitializationProvider
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import xad.stub.server.BackendServer
import xad.xerox.com.ui.activity.MainActivity

/**
 * The host's part of a run: the backend stand-in with the base-URL settings pointing at it, what
 * Android does before the launcher activity (the startup provider), and the launcher intent.
 */
object AppHarness {

    val backend: BackendServer by lazy {
        BackendServer.start(0).also {
            System.setProperty("xerox.identity.url", "http://127.0.0.1:${it.port()}/")
            System.setProperty("xerox.storage.url", "http://127.0.0.1:${it.port()}/")
        }
    }

    fun launch(): ActivityController<MainActivity> {
        backend
        Robolectric.setupContentProvider(InitializationProvider::class.java, "xad.xerox.com.androidx-startup")
        val intent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /** Runs the main looper until the condition holds, while background work goes on. */
    fun waitUntil(what: String, timeoutMillis: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("Timed out waiting for $what")
    }

    fun MainActivity.destination(): Int? = navController.currentDestination?.id
}
