package xad.xerox.com

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import xad.xerox.com.AppHarness.destination

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun freshInstallOpensTheAgreement() {
        val activity = AppHarness.launch().get()
        AppHarness.waitUntil("agreement") { activity.destination() == R.id.agreementFragment }
    }
}
