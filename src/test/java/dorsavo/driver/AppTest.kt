package dorsavo.driver

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import dorsavo.driver.ui.MainActivity
import dorsavo.stubs.backend.BackendStub
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/**
 * Base of the app's tests: the backend stand-in runs on https://localhost, the app's backend URL
 * setting points at it, and MainActivity is launched the way the host launches it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppTest {
    val backend: BackendStub = BackendStub.start()
    val context: Context get() = ApplicationProvider.getApplicationContext()
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    @Before
    fun pointAppAtBackend() {
        backend.reset()
        context.getSharedPreferences("default_prefs", Context.MODE_PRIVATE).edit()
            .putString("backend_url", "https://localhost").commit()
    }

    fun launch(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return activity
    }

    /** Runs the main looper until [done] holds (network and database work run on other threads). */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "Timed out; on ${destinationName()}, showing ${texts()}" }
            Thread.sleep(20)
        }
    }

    /** Lets queued work on the main looper and short background calls finish. */
    fun idle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    val navController get() = activity.navController

    fun destination(): Int? = navController.currentDestination?.id

    fun destinationName(): String? = destination()?.let { context.resources.getResourceEntryName(it) }

    fun waitFor(destinationId: Int) = waitUntil { destination() == destinationId }

    /** The fragment on screen in the nav host. */
    fun screen(): Fragment = (activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!

    fun <T : View> view(id: Int): T = screen().requireView().findViewById<T>(id)
        ?: activity.findViewById(id)

    fun click(id: Int) {
        view<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun type(id: Int, text: String) {
        view<EditText>(id).setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts the screen shows, dialogs included. */
    fun texts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        shadowOf(Looper.getMainLooper()).idle()
        org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }
            .forEach { d -> d.window?.decorView?.let(::walk) }
        walk(activity.window.decorView)
        return out
    }
}
