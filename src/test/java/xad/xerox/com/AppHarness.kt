package xad.xerox.com

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import xad.stub.server.BackendServer
import xad.xerox.com.ui.activity.MainActivity
import xad.xerox.com.ui.services.PlayService

/**
 * The host's part of a run: the backend stand-in with the base-URL settings pointing at it, what
 * Android does for a new process and before the launcher activity, the launcher intent, and the
 * services the app starts.
 */
object AppHarness {

    val backend: BackendServer by lazy {
        BackendServer.start(0).also {
            System.setProperty("xerox.identity.url", "http://127.0.0.1:${it.port()}/")
            System.setProperty("xerox.storage.url", "http://127.0.0.1:${it.port()}/")
        }
    }

    private var application: Application? = null
    private lateinit var service: ServiceController<PlayService>
    private var serviceCreated = false

    /** The play service of the current app, once the app has started it. */
    val playService: PlayService get() = service.get()

    fun launch(): ActivityController<MainActivity> {
        backend
        val app = RuntimeEnvironment.getApplication()
        if (app !== application) newProcess(app)
        val intent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, MainActivity::class.java.name)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // Robolectric only records the service that the activity starts; Android runs it.
        val started = shadowOf(app).nextStartedService
        assertEquals(PlayService::class.java.name, started?.component?.className)
        if (!serviceCreated) service.create().also { serviceCreated = true }
        service.withIntent(started).startCommand(0, 1)
        return activity
    }

    /**
     * What Android gives a new process: no library singletons left from an earlier test's app,
     * the startup provider run, and the play service that a bind reaches once the app starts it.
     * MediaPlayer's duration before a source is set is 0, as on Android.
     */
    private fun newProcess(app: Application) {
        application = app
        for ((type, name) in listOf(WorkManagerImpl::class.java to "sDefaultInstance",
                WorkManagerImpl::class.java to "sDelegatedInstance", AppInitializer::class.java to "sInstance"))
            type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "xad.xerox.com.androidx-startup")
        val noSource = DataSource.toDataSource("no source")
        ShadowMediaPlayer.addMediaInfo(noSource, ShadowMediaPlayer.MediaInfo(0, 0))
        ShadowMediaPlayer.setCreateListener { _, player -> player.doSetDataSource(noSource) }
        val intent = Intent(app, PlayService::class.java)
        service = Robolectric.buildService(PlayService::class.java, intent)
        serviceCreated = false
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, PlayService::class.java), service.get().onBind(intent))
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

    // ---- the backend, as the user's other devices would use it ----

    fun call(method: String, path: String, token: String? = null, type: String? = null, body: ByteArray? = null): String {
        val connection = URL("http://127.0.0.1:${backend.port()}/$path").openConnection() as HttpURLConnection
        connection.requestMethod = method
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", type)
            connection.outputStream.use { it.write(body) }
        }
        assertEquals(200, connection.responseCode)
        return connection.inputStream.use { String(it.readBytes()) }
    }

    private fun enc(text: String) = URLEncoder.encode(text, "UTF-8")

    /** An account made on the backend, as if the user had registered elsewhere. */
    fun createAccount(email: String, password: String = "secret1", fullName: String = "Ada Lovelace") {
        call("POST", "api/Signup/auth", null, "application/json",
            """{"email":"$email","password":"$password","fullName":"$fullName"}""".toByteArray())
    }

    fun token(email: String, password: String = "secret1"): String =
        Regex("\"access_token\"\\s*:\\s*\"([^\"]+)\"").find(call("POST", "connect/token", null, "application/x-www-form-urlencoded",
            "grant_type=password&username=${enc(email)}&password=${enc(password)}".toByteArray()))!!.groupValues[1]

    fun pdf(pages: Int) = ("%PDF-1.4\n" + (1..pages).joinToString("") { "$it 0 obj << /Type /Page >> endobj\n" }).toByteArray()

    /** A PDF of that many pages uploaded for conversion by the token's user; returns its job id. */
    fun upload(token: String, title: String, pages: Int = 1, id: String = UUID.randomUUID().toString()): String {
        val body = "--b0\r\nContent-Disposition: form-data; name=\"File\"; filename=\"$title.pdf\"\r\n\r\n".toByteArray() +
            pdf(pages) + "\r\n--b0--\r\n".toByteArray()
        call("POST", "api/v1/jobs?jobId=$id&filename=${enc("$title.pdf")}&title=${enc(title)}&localizedLanguage=en" +
            "&mp3Language=en&timeZoneOffsetMinutes=0", token, "multipart/form-data; boundary=b0", body)
        return id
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
        if (grantStorage) shadowOf(application).grantPermissions(*shadowOf(this).lastRequestedPermission.requestedPermissions)
        answerPermissions { if (grantStorage) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        waitUntil("documents") { destination() == R.id.documentsFragment }
    }

    /** Answers the last permission request as the system does: the request ends, then the results arrive. */
    fun MainActivity.answerPermissions(result: (String) -> Int) {
        val request = shadowOf(this).lastRequestedPermission
        Activity::class.java.getDeclaredField("mHasCurrentPermissionsRequest").apply { isAccessible = true }.setBoolean(this, false)
        onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            request.requestedPermissions.map(result).toIntArray())
    }

    fun MainActivity.agreementLoaded(): Boolean =
        destination() == R.id.agreementFragment && findViewById<View>(R.id.agreement_content_wrapper)?.visibility == View.VISIBLE
}
