/*
 * Drives the onboarding screens against the shared backend under Robolectric: the licence
 * agreement, the login and register field checks, sign-in and registration, the login links and
 * the drawer's About screen. Each test launches MainActivity through AppHarness and polls with
 * waitUntil for a destination or view state before asserting, because loading and network calls
 * finish asynchronously. toLogin is the common entry: it accepts the English agreement on a new
 * launch and hands back the activity on the login screen. Outcomes are read from the app's
 * preferences file, the default Realm and the latest toast.
 */
package xad.xerox.com

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonParser
import io.realm.Realm
import java.io.File
import java.util.Base64
import java.util.Locale
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import xad.xerox.com.AppHarness.agreementLoaded
import xad.xerox.com.AppHarness.click
import xad.xerox.com.AppHarness.destination
import xad.xerox.com.AppHarness.signIn
import xad.xerox.com.AppHarness.type
import xad.xerox.com.AppHarness.waitUntil
import xad.xerox.com.models.DocumentState
import xad.xerox.com.models.User
import xad.xerox.com.ui.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    /**
     * The prefix every agreement notice must start with. Checks use startsWith, so the rest of the
     * text may differ, and the same prefix proves the German-locale fallback.
     */
    private val english = "End User Licence Agreement (test copy)"

    /**
     * Converts the view's CharSequence to a String, dropping any spans, so it can be compared with
     * assertEquals or startsWith.
     */
    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Opens the same private preferences file the assertions read: the agreement flag, the tokens,
     * SUB_ID and the chosen language.
     */
    private fun prefs() =
        RuntimeEnvironment.getApplication().getSharedPreferences("XEROX_PREFERENCES", Context.MODE_PRIVATE)

    /**
     * Only the latest toast is kept. A step that shows no new toast would return the previous
     * text, so each check relies on a fresh toast.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** Accounts outlive a test on the shared backend, so each test uses its own address. */
    private fun newEmail(tag: String) = "onboard-$tag-${UUID.randomUUID()}@example.com"

    /** A one-page PDF uploaded over HTTP as another device of the user would; returns (sub, documentId). */
    private fun uploadOnBackend(email: String): Pair<String, String> {
        // The token is a JWT. Its middle dot-separated segment is base64url JSON, and the sub
        // claim names the user's storage folder in signInRestoresArchivedDownloads.
        val token = AppHarness.token(email)
        // Index 1 is the payload segment. The URL decoder matches the URL-safe alphabet and does
        // not require padding.
        val claims = String(Base64.getUrlDecoder().decode(token.split(".")[1]))
        return JsonParser.parseString(claims).asJsonObject["sub"].asString to AppHarness.upload(token, "a")
    }

    /** Agrees to the (English) agreement on a fresh install and waits for the login screen. */
    private fun toLogin(): MainActivity = AppHarness.launch().get().apply {
        // Polls until the agreement content has loaded, so the notice is not read while still
        // empty.
        waitUntil("agreement") { agreementLoaded() }
        assertTrue(text(R.id.agreement_notice).startsWith(english))
        // Agree is what stores AGREEMENT_PASSED and moves to login, as
        // agreementDisagreeFinishesAndAgreeOpensLogin asserts.
        click(R.id.agreement_agree_btn)
        waitUntil("login") { destination() == R.id.loginFragment }
    }

    /**
     * True only when the licence fragment is the current destination and its content wrapper is
     * visible, meaning the text has arrived. The ?. call makes a missing wrapper count as not
     * shown.
     */
    private fun MainActivity.licenceShown() = destination() == R.id.licenceAgreementFragment &&
        findViewById<View>(R.id.agreement_content_wrapper)?.visibility == View.VISIBLE

    /** Taps the link span of the login's terms line that covers the given text. */
    private fun MainActivity.tapLink(link: String) {
        // The terms line is a Spanned that carries several ClickableSpans. The span whose covered
        // substring equals link exactly is chosen; first throws if none matches, which fails the
        // test.
        val view = findViewById<TextView>(R.id.login_terms_of_use)
        val text = view.text as Spanned
        // onClick is called directly with the TextView instead of simulating a touch on its
        // coordinates.
        text.getSpans(0, text.length, ClickableSpan::class.java)
            .first { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() == link }.onClick(view)
    }

    /** The EULA is shown; Disagree finishes; Agree stores the flag and opens login. */
    @Test
    fun agreementDisagreeFinishesAndAgreeOpensLogin() {
        // A first launch, with the agreement not yet accepted, lands on the agreement screen.
        val declined = AppHarness.launch().get()
        waitUntil("agreement") { declined.agreementLoaded() }
        assertTrue(declined.text(R.id.agreement_notice).startsWith(english))
        assertEquals("Scan to Audio®", declined.text(R.id.agreement_title))
        // Disagree must finish the activity rather than navigate anywhere.
        declined.click(R.id.agreement_disagree_btn)
        assertTrue(declined.isFinishing)

        // toLogin launches again and waits for the agreement, so it would time out if Disagree had
        // let the app skip that screen.
        toLogin()
        // The default is false, so a missing key fails the check.
        assertTrue(prefs().getBoolean("AGREEMENT_PASSED", false))
    }

    /** Audio kept in the user's folder (from an earlier install) is restored when the server still lists it. */
    @Test
    fun signInRestoresArchivedDownloads() {
        val email = newEmail("restore")
        AppHarness.createAccount(email)
        val (sub, documentId) = uploadOnBackend(email)
        // Lays out <external storage>/xerox/<sub>/<documentId> before sign-in, as an earlier
        // install would have left it.
        val folder = File(Environment.getExternalStorageDirectory(), "xerox/$sub").apply { mkdirs() }
        val audio = File(folder, documentId).apply { writeText("audio") }
        // A file whose name matches no document on the server. The exact-list assertion below
        // proves it is ignored.
        File(folder, "unknown-id").writeText("audio")
        AppHarness.launch().get().signIn(email)
        // Keeps only the user's documents of type 2, where the restored audio is expected. The !!
        // operators turn a missing user or document list into a test failure.
        val docs = Realm.getDefaultInstance().where(User::class.java).equalTo("subId", sub).findFirst()!!.documents!!.filter { it.type == 2 }
        // Exactly one entry, carrying the uploaded id, so the unknown-id file produced none.
        assertEquals(listOf(documentId), docs.map { it.fileId })
        assertEquals(DocumentState.DOWNLOADED.name, docs[0].state)
        // The stored path is the pre-existing file's absolute path.
        assertEquals(audio.absolutePath, docs[0].path)
    }

    /** An unreachable server shows the generic error; a locale the server lacks (404) falls back to "en". */
    @Test
    fun agreementErrorsAndFallbackToEnglish() {
        val storage = AppHarness.backend.let { System.getProperty("xerox.storage.url") }
        // The default locale is JVM-wide, so it is saved for the finally block to put back for
        // later tests.
        val saved = Locale.getDefault()
        try {
            // Loopback port 1 refuses connections here, so the agreement request fails and the
            // generic error toast is awaited.
            System.setProperty("xerox.storage.url", "http://127.0.0.1:1/")
            val offline = AppHarness.launch().get()
            waitUntil("error toast") { toast() == "Something went wrong. Please try again." }
            // After the failure, the progress bar must be gone rather than left spinning.
            assertEquals(View.GONE, offline.findViewById<View>(R.id.agreement_progress_bar).visibility)
            // The URL is restored before the next launch so the locale part reaches the backend
            // again. finally repeats this in case an assertion throws first.
            System.setProperty("xerox.storage.url", storage)

            // With German as the default, toLogin itself asserts an English notice, and the
            // licence screen below must show English too.
            Locale.setDefault(Locale.GERMANY)
            val activity = toLogin()
            activity.tapLink("Terms of Service")
            waitUntil("licence text") { activity.licenceShown() }
            assertTrue(activity.text(R.id.agreement_notice).startsWith(english))
        } finally {
            // Both settings are restored even when an assertion throws, since they would otherwise
            // leak into other tests.
            System.setProperty("xerox.storage.url", storage)
            Locale.setDefault(saved)
        }
    }

    /** Login's terms link opens the licence agreement, its text from the view model's LiveData. */
    @Test
    fun loginTermsLinkShowsLicenceAgreement() {
        val activity = toLogin()
        activity.tapLink("Terms of Service")
        // Waits on licenceShown rather than the destination alone, because the text arrives after
        // navigation.
        waitUntil("licence text") { activity.licenceShown() }
        assertTrue(activity.text(R.id.agreement_notice).startsWith(english))
    }

    /** Login's privacy link sends an ACTION_VIEW chooser for the policy page. */
    @Test
    fun loginPrivacyLinkSendsViewChooser() {
        val activity = toLogin()
        activity.tapLink("Privacy Policy")
        // Pops the first intent the activity started. The link must start a chooser, not the VIEW
        // intent itself.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The wrapped intent travels in EXTRA_INTENT, and !! fails the test if it is absent.
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        // Only a fragment of the URL is checked, so the host is not pinned.
        assertTrue(view.dataString!!.contains("privacy-policy"))
    }

    /** Sign in with the storage permission denied still opens documents, user and tokens stored. */
    @Test
    fun signInWithStorageDeniedStoresUserAndOpensDocuments() {
        val email = newEmail("signin")
        AppHarness.createAccount(email, fullName = "Grace Hopper")
        // grantStorage = false signs in without the storage permission, and the user must still be
        // stored.
        AppHarness.launch().get().signIn(email, grantStorage = false)
        val prefs = prefs()
        // The empty default makes a missing key fail the isNotEmpty check below.
        val subId = prefs.getString("SUB_ID", "")!!
        assertTrue(subId.isNotEmpty())
        assertTrue(prefs.getString("TOKEN", "")!!.isNotEmpty())
        assertTrue(prefs.getString("REFRESH_TOKEN", "")!!.isNotEmpty())
        // The chosen language is stored as a string resource id, compared with
        // R.string.english_label itself rather than its text.
        assertEquals(R.string.english_label, prefs.getInt("CHOSEN_LANGUAGE_INT", 0))
        // SUB_ID from preferences is the key that finds the user in Realm.
        val user = Realm.getDefaultInstance().where(User::class.java).equalTo("subId", subId).findFirst()!!
        assertEquals(email, user.email)
        assertEquals("Grace Hopper", user.name)
    }

    /** Field checks in the code's order, then an OAuth error shown inline until the next edit. */
    @Test
    fun loginFieldChecksAndOAuthError() {
        val email = newEmail("wrong")
        AppHarness.createAccount(email)
        val activity = toLogin()
        // Types both fields, taps Enter and returns the latest toast.
        fun attempt(email: String, password: String): String {
            activity.type(R.id.login_username_edit_text, email)
            activity.type(R.id.login_password_edit_text, password)
            activity.click(R.id.login_enter_btn)
            return toast()
        }
        // The cases show the order of the checks: both fields empty, then email empty, then
        // password empty, then length, then email format. "abc" (3 characters) fails length before
        // the bad email is judged, while "abcd" passes length, so the format error appears.
        assertEquals("Please enter your email and password.", attempt("", ""))
        assertEquals("Please enter your email address.", attempt("", "abc"))
        assertEquals("Please enter your password.", attempt("not-an-email", ""))
        assertEquals("The password must be at least 4 characters long.", attempt("not-an-email", "abc"))
        assertEquals("The email address is not valid.", attempt("not-an-email", "abcd"))

        // A well-formed address with a wrong password passes the local checks and reaches the
        // server. The rejection shows inline instead of as a toast.
        attempt(email, "wrong-password")
        waitUntil("inline error") { activity.findViewById<View>(R.id.login_error_text).visibility == View.VISIBLE }
        assertEquals("Wrong email or password.", activity.text(R.id.login_error_text))
        // After the failure, the Enter button is visible again and the screen stays on login.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.login_enter_btn).visibility)
        assertEquals(R.id.loginFragment, activity.destination())
        // An edit to the password hides the error as INVISIBLE, not GONE.
        activity.type(R.id.login_password_edit_text, "secret")
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.login_error_text).visibility)
    }

    /** Register from login: sign up, token, userinfo, user stored, documents opened. */
    @Test
    fun registerCreatesUserAndOpensDocuments() {
        val email = newEmail("register")
        val activity = toLogin()
        // Register is reached through login's text link.
        activity.click(R.id.login_register_text)
        waitUntil("register") { activity.destination() == R.id.registerFragment }
        activity.type(R.id.register_username_edit_text, "Alan Turing")
        activity.type(R.id.register_email_edit_text, email)
        activity.type(R.id.register_password, "secret1")
        activity.type(R.id.register_confirm_password, "secret1")
        // A successful registration also signs in, ending on the documents screen.
        activity.click(R.id.register_enter_btn)
        waitUntil("documents") { activity.destination() == R.id.documentsFragment }
        // SUB_ID, written by the register flow, links preferences to the Realm user.
        val subId = prefs().getString("SUB_ID", "")!!
        val user = Realm.getDefaultInstance().where(User::class.java).equalTo("subId", subId).findFirst()!!
        assertEquals(email, user.email)
        assertEquals("Alan Turing", user.name)
        // Kept so that an expired access token can be refreshed.
        assertFalse(prefs().getString("REFRESH_TOKEN", "").isNullOrEmpty())
    }

    /** Field checks in the code's order, with the length filled in, then a server error shown. */
    @Test
    fun registerFieldChecksAndServerError() {
        val taken = newEmail("taken")
        // Created beforehand so the final attempt uses an address that is already taken.
        AppHarness.createAccount(taken)
        val activity = toLogin()
        activity.click(R.id.login_register_text)
        waitUntil("register") { activity.destination() == R.id.registerFragment }
        // Fills all four fields, taps Enter and returns the latest toast.
        fun attempt(name: String, email: String, password: String, confirm: String): String {
            activity.type(R.id.register_username_edit_text, name)
            activity.type(R.id.register_email_edit_text, email)
            activity.type(R.id.register_password, password)
            activity.type(R.id.register_confirm_password, confirm)
            activity.click(R.id.register_enter_btn)
            return toast()
        }
        // Order shown by the cases: all empty, then name, email presence, email format, password
        // presence, password length, confirm presence, confirm length, then match. "abcd" against
        // "abc" trips the length rule before the mismatch, while "abcd" against "abce" reaches the
        // match check.
        assertEquals("Please fill in all the fields.", attempt("", "", "", ""))
        // With only an email given, the missing name is reported before the invalid email.
        assertEquals("Please enter your name.", attempt("", "bad", "", ""))
        assertEquals("Please enter your email address.", attempt("Ann", "", "", ""))
        assertEquals("The email address is not valid.", attempt("Ann", "bad", "", ""))
        assertEquals("Please enter a password.", attempt("Ann", "a@example.com", "", ""))
        assertEquals("The password must be at least 4 characters long.", attempt("Ann", "a@example.com", "abc", ""))
        assertEquals("Please confirm your password.", attempt("Ann", "a@example.com", "abcd", ""))
        assertEquals("The password must be at least 4 characters long.", attempt("Ann", "a@example.com", "abcd", "abc"))
        assertEquals("The passwords do not match.", attempt("Ann", "a@example.com", "abcd", "abce"))

        // Valid fields send the request. The server's message arrives later as a toast, so it is
        // awaited.
        attempt("Ann", taken, "abcd", "abcd")
        waitUntil("server error") { toast() == "An account with this email already exists" }
        // After the error, the button is usable again and the screen stays on register.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.register_enter_btn).visibility)
        assertEquals(R.id.registerFragment, activity.destination())
    }

    /** The drawer's About item shows the trademarked title and the version name. */
    @Test
    fun aboutFromDrawerShowsTitleAndVersion() {
        val email = newEmail("about")
        AppHarness.createAccount(email)
        val activity = AppHarness.launch().get()
        activity.signIn(email)
        // Runs the drawer item's action without opening the drawer. The menu item id is the About
        // destination id.
        activity.findViewById<NavigationView>(R.id.main_navigation_view).menu.performIdentifierAction(R.id.aboutFragment, 0)
        waitUntil("about") { activity.destination() == R.id.aboutFragment }
        assertEquals("Scan to Audio®", activity.text(R.id.about_title))
        assertEquals("Version 1.0", activity.text(R.id.about_version))
    }
}
