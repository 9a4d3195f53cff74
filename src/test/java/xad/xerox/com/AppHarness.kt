package xad.xerox.com

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.startup.InitializationProvider
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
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

    fun MainActivity.click(id: Int) {
        findViewById<View>(id).performClick()
    }

    fun MainActivity.type(id: Int, text: String) {
        findViewById<EditText>(id).setText(text)
    }

    /** An account made on the backend, as if the user had registered elsewhere. */
    fun createAccount(email: String, password: String = "secret1", fullName: String = "Ada Lovelace") {
        val connection = URL("http://127.0.0.1:${backend.port()}/api/Signup/auth").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use {
            it.write("""{"email":"$email","password":"$password","fullName":"$fullName"}""".toByteArray())
        }
        assertEquals(200, connection.responseCode)
    }

    /** Agrees, signs in and answers the storage permission request as the user would. */
    fun MainActivity.signIn(email: String, password: String = "secret1", grantStorage: Boolean = true) {
        waitUntil("login or agreement") { destination() == R.id.loginFragment || agreementLoaded() }
        if (destination() == R.id.agreementFragment) click(R.id.agreement_agree_btn)
        waitUntil("login") { destination() == R.id.loginFragment }
        type(R.id.login_username_edit_text, email)
        type(R.id.login_password_edit_text, password)
        click(R.id.login_enter_btn)
        waitUntil("permission request") { shadowOf(this).lastRequestedPermission != null }
        val request = shadowOf(this).lastRequestedPermission
        val result = if (grantStorage) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        if (grantStorage) shadowOf(application).grantPermissions(*request.requestedPermissions)
        onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result })
        waitUntil("documents") { destination() == R.id.documentsFragment }
    }

    fun MainActivity.agreementLoaded(): Boolean =
        destination() == R.id.agreementFragment && findViewById<View>(R.id.agreement_content_wrapper)?.visibility == View.VISIBLE
}
