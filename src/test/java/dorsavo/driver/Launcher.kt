package dorsavo.driver

import android.graphics.Bitmap
import androidx.core.view.drawToBitmap
import org.junit.Test
import java.io.File

/**
 * The host's part for a manual start (not one of the tests): starts the backend stand-in, launches
 * MainActivity, prints the visible screen's texts and saves a screenshot.
 * Run with: mvn -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
class Launcher : AppTest() {
    @Test
    fun start() {
        launch()
        // The destination is null until navigation has settled on a first screen.
        waitUntil { destination() != null }
        idle()
        println("SCREEN ${destinationName()}: ${texts()}")
        // The relative path resolves against the working directory.
        val out = File("target/screenshots").apply { mkdirs() }.resolve("start.png")
        // PNG is lossless, so the quality argument of 100 is ignored.
        out.outputStream().use { activity.window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SCREENSHOT ${out.absolutePath}")
    }
}
