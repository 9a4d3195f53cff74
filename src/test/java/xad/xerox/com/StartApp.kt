/*
 * Launches the app, waits until it leaves the splash destination plus 1.5 s more, then prints the
 * destination label and every shown non-blank text before rendering the window into a PNG.
 */
package xad.xerox.com

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import xad.xerox.com.AppHarness.destination

/**
 * The README's start command (`mvn -B test -Dtest=StartApp`): launches the app as the launcher
 * does, against the backend stand-in, prints the screen shown and its texts, and writes a PNG of
 * the window to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val activity = AppHarness.launch().get()
        // Allows up to 5 s for navigation to leave the splash screen.
        AppHarness.waitUntil("the first screen", 5000) { activity.destination() != R.id.splashFragment }
        val settled = System.currentTimeMillis() + 1500
        AppHarness.waitUntil("the screen to settle") { System.currentTimeMillis() > settled }
        println("Destination: " + activity.navController.currentDestination?.label)
        visibleTexts(activity.window.decorView).forEach { println("  " + it) }

        val root = activity.window.decorView
        // An ARGB_8888 bitmap at the window's laid-out size. NATIVE graphics mode makes the draw
        // produce real pixels, and PNG ignores the quality value 100.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start.png").absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $png")
    }

    /**
     * Depth-first: a view that is not shown drops its whole subtree, a TextView gives its text
     * unless blank, a group recurses, and any other view gives nothing.
     */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
