/*
 * Robolectric tests of MainActivity's navigation drawer: the header shows the signed-in user,
 * items open the about, privacy and licence screens, and sign-out resets the app. Each test
 * assigns activity from AppHarness.launch, and the drawer getter reads through it, so helpers can
 * only run after that. The drawer's slide only moves when frame() steps it, so every wait for it
 * to open or close calls frame() on each poll. Sign-out is checked by its effects: playback stops,
 * conversion work ends, Realm is emptied, preferences are cleared and the drawer locks.
 */
package xad.xerox.com

import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import io.realm.Realm
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import xad.xerox.com.AppHarness.destination
import xad.xerox.com.AppHarness.signIn
import xad.xerox.com.models.Document
import xad.xerox.com.models.User
import xad.xerox.com.ui.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
class DrawerTest {

    /**
     * Read through the current activity on each call, so it follows the activity this test
     * launched.
     */
    private val drawer get() = activity.binding.mainDrawerLayout
    private lateinit var activity: MainActivity

    private fun drawerOpen() = drawer.isDrawerOpen(GravityCompat.START)
    /**
     * Locked closed is the mode seen while signed out, and it keeps the hamburger from opening the
     * drawer.
     */
    private fun locked() = drawer.getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED

    /** The drawer slides on drawn frames, which this host does not draw by itself. */
    private fun frame() {
        // Each call advances the main looper clock by one 16 ms frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        // computeScroll advances the drawer's settling slide by one step.
        drawer.computeScroll()
    }

    /** The toolbar's navigation (hamburger) button, as the user taps it on the documents screen. */
    private fun tapHamburger() {
        // The drawer is only unlocked after sign-in, so a tap before then would not open it.
        AppHarness.waitUntil("drawer unlocked") { !locked() }
        val toolbar = activity.binding.mainToolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        AppHarness.waitUntil("drawer open") { frame(); drawerOpen() }
    }

    private fun select(id: Int) {
        // performIdentifierAction runs the item as a tap on it would, including closing the
        // drawer.
        activity.binding.mainNavigationView.menu.performIdentifierAction(id, 0)
        AppHarness.waitUntil("drawer closed") { frame(); !drawerOpen() }
    }

    /**
     * The header is the navigation view's first header view.
     */
    private fun header(id: Int) = activity.binding.mainNavigationView.getHeaderView(0).findViewById<TextView>(id).text.toString()

    private fun await(destination: Int) = AppHarness.waitUntil("destination") { activity.destination() == destination }

    @Test
    fun drawerShowsUserOpensScreensAndSignsOut() {
        // Two accounts with different names let the test check that the header changes after
        // signing in as the second one.
        AppHarness.createAccount("drawer-a@example.com", fullName = "Grace Hopper")
        AppHarness.createAccount("drawer-b@example.com", fullName = "Alan Turing")
        activity = AppHarness.launch().get()
        activity.signIn("drawer-a@example.com")
        tapHamburger()
        // The header is filled after the drawer opens, so the email is waited for before either
        // field is read.
        AppHarness.waitUntil("header") { header(R.id.header_email).isNotEmpty() }
        assertEquals("Grace Hopper", header(R.id.header_username))
        assertEquals("drawer-a@example.com", header(R.id.header_email))

        select(R.id.aboutFragment)
        await(R.id.aboutFragment)
        activity.onBackPressed()
        await(R.id.documentsFragment)

        tapHamburger()
        select(R.id.privacyStatementFragment)
        await(R.id.privacyStatementFragment)
        // The WebView shadow records the URL the privacy screen loaded.
        val url = shadowOf(activity.findViewById<WebView>(R.id.privacy_web_view)).lastLoadedUrl
        assertTrue(url, url.startsWith("https://") && url.endsWith("privacy-policy"))
        // True means the up navigation was handled, returning to the documents screen.
        assertTrue(activity.onSupportNavigateUp())
        await(R.id.documentsFragment)

        tapHamburger()
        select(R.id.licenceAgreementFragment)
        await(R.id.licenceAgreementFragment)
        // The licence text is filled asynchronously.
        AppHarness.waitUntil("licence text") { activity.findViewById<TextView>(R.id.agreement_notice).text.isNotEmpty() }
        assertTrue(activity.findViewById<TextView>(R.id.agreement_notice).text.startsWith("End User Licence Agreement"))
        activity.onBackPressed()
        await(R.id.documentsFragment)

        tapHamburger()
        select(R.id.sign_out)
        await(R.id.loginFragment)
        // After sign-out the drawer is locked closed again.
        assertTrue(locked())

        activity.signIn("drawer-b@example.com")
        tapHamburger()
        // The header must switch to the second user rather than keep the first one's details.
        AppHarness.waitUntil("new header") { header(R.id.header_email) == "drawer-b@example.com" }
        assertEquals("Alan Turing", header(R.id.header_username))
    }

    /** A drawer item for the screen shown keeps that screen; another one stacks on it and Back unwinds. */
    @Test
    fun sameScreenIsNotPushedTwice() {
        AppHarness.createAccount("drawer-twice@example.com")
        activity = AppHarness.launch().get()
        activity.signIn("drawer-twice@example.com")
        tapHamburger()
        select(R.id.aboutFragment)
        await(R.id.aboutFragment)
        // The primary navigation fragment of the nav host's child manager is the fragment now
        // shown.
        val about = activity.supportFragmentManager.findFragmentById(R.id.main_navigation_fragment)!!
            .childFragmentManager.primaryNavigationFragment
        // The drawer is opened directly here, since the toolbar button on the about screen need
        // not be the hamburger.
        drawer.openDrawer(GravityCompat.START)
        AppHarness.waitUntil("drawer open") { frame(); drawerOpen() }
        select(R.id.aboutFragment)
        // The same instance means selecting the shown screen pushed no new copy.
        assertSame(about, activity.supportFragmentManager.findFragmentById(R.id.main_navigation_fragment)!!
            .childFragmentManager.primaryNavigationFragment)
        drawer.openDrawer(GravityCompat.START)
        AppHarness.waitUntil("drawer open") { frame(); drawerOpen() }
        select(R.id.licenceAgreementFragment)
        await(R.id.licenceAgreementFragment)
        // Back returns to about and then documents, so licence was stacked on about.
        activity.onBackPressed()
        await(R.id.aboutFragment)
        activity.onBackPressed()
        await(R.id.documentsFragment)
    }

    private val base get() = "http://127.0.0.1:${AppHarness.backend.port()}"

    /** A one-page job sent to the backend for this user (as from another device); returns its id. */
    private fun upload(id: String, token: String, conversionMillis: Long): String {
        // The conversion delay is set only around this upload, and the previous value is put back
        // afterwards.
        val before = AppHarness.backend.conversionDelayMillis
        AppHarness.backend.conversionDelayMillis = conversionMillis
        AppHarness.upload(token, id, id = id)
        AppHarness.backend.conversionDelayMillis = before
        return id
    }

    /** Sign-out stops playback, cancels the work, wipes Realm and keeps only AGREEMENT_PASSED. */
    @Test
    fun signOutStopsPlaybackCancelsWorkAndWipesData() {
        val email = "drawer-out@example.com"
        AppHarness.createAccount(email)
        val token = AppHarness.token(email)
        // Zero delay: the played job converts at once and can be streamed.
        val played = upload("drawer-played", token, 0)
        // A ten-minute conversion keeps its CONVERTING_WORK unfinished, so sign-out has running
        // work to cancel.
        upload("drawer-pending", token, 600_000)
        val app = RuntimeEnvironment.getApplication()
        // The media info must match the streamed URL and bearer header the app uses; 60 s keeps
        // the player going until sign-out.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("$base/files/$played.wav"),
            mapOf("Authorization" to "Bearer $token")), ShadowMediaPlayer.MediaInfo(60000, 0))
        activity = AppHarness.launch().get()
        // Taken after launch, which started the service.
        val service = AppHarness.playService
        activity.signIn(email)

        val list = activity.findViewById<RecyclerView>(R.id.docs_recycler_view)
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.document_title)?.text == played }
        AppHarness.waitUntil("played row") { row() != null }
        row()!!.findViewById<View>(R.id.document_info_wrapper).performClick()
        // Advancing the looper clock by 100 ms per poll lets the shadow player's scheduled
        // preparation and start run.
        AppHarness.waitUntil("playing") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); service.mediaPlayer?.isPlaying == true }
        val work = WorkManager.getInstance(app)
        AppHarness.waitUntil("converting work") { work.getWorkInfosByTag("CONVERTING_WORK").get().any { !it.state.isFinished } }
        // This instance stays open across sign-out, so the counts below show what the wipe left.
        val realm = Realm.getDefaultInstance()
        assertTrue(realm.where(Document::class.java).findAll().size > 0)

        tapHamburger()
        select(R.id.sign_out)
        await(R.id.loginFragment)
        assertFalse(service.mediaPlayer?.isPlaying == true)
        assertTrue(work.getWorkInfosByTag("CONVERTING_WORK").get().all { it.state.isFinished })
        assertEquals(0, realm.where(User::class.java).findAll().size)
        assertEquals(0, realm.where(Document::class.java).findAll().size)
        realm.close()
        // Only AGREEMENT_PASSED remains, so the stored token and every other preference are gone.
        assertEquals(mapOf("AGREEMENT_PASSED" to true), app.getSharedPreferences("XEROX_PREFERENCES", 0).all)
        assertTrue(locked())
        // Back from login stays on login.
        activity.onBackPressed()
        assertEquals(R.id.loginFragment, activity.destination())
    }
}
