/*
 * Launches the app three times in a row and checks where the start screen routes each launch; each
 * step relies on what the one before left behind: first the accepted agreement, then the signed-in
 * account.
 */
package xad.xerox.com

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import xad.xerox.com.AppHarness.agreementLoaded
import xad.xerox.com.AppHarness.click
import xad.xerox.com.AppHarness.destination
import xad.xerox.com.AppHarness.signIn

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /** Splash routes: a fresh install, an agreed one without a user, and a signed-in one. */
    @Test
    fun splashRoutesByAgreementAndSignedInUser() {
        val first = AppHarness.launch().get()
        AppHarness.waitUntil("agreement") { first.agreementLoaded() }
        first.click(R.id.agreement_agree_btn)
        AppHarness.waitUntil("login") { first.destination() == R.id.loginFragment }

        val second = AppHarness.launch().get()
        // Expects the agreement accepted on the first launch to be remembered, so login appears
        // without it.
        AppHarness.waitUntil("login") { second.destination() == R.id.loginFragment }
        AppHarness.createAccount("start@example.com")
        second.signIn("start@example.com")

        val third = AppHarness.launch().get()
        // The user signed in during the second launch should skip login entirely.
        AppHarness.waitUntil("documents") { third.destination() == R.id.documentsFragment }
        assertEquals(R.id.documentsFragment, third.destination())
    }
}
