package dorsavo.driver

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import dorsavo.driver.ui.MainActivity
import dorsavo.stubs.backend.BackendStub
import com.github.michaelbull.result.get
import com.google.firebase.messaging.FirebaseMessaging
import dorsavo.driver.repository.login.LoginRepository
import dorsavo.driver.repository.register.RegisterRepository
import dorsavo.driver.storage.settings.GeneralSettingsProvider
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration

/**
 * Base of the app's tests: the backend stand-in runs on https://localhost, the app's backend URL
 * setting points at it, and MainActivity is launched the way the host launches it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppTest {
    /**
     * This getter runs BackendStub.start() once for each test instance.
     */
    val backend: BackendStub = startBackend
    val context: Context get() = RuntimeEnvironment.getApplication()
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    @Before
    fun pointAppAtBackend() {
        // Runs before each test, so no test depends on state the previous one left behind.
        backend.reset()
        // commit() writes synchronously, so the URL is stored before the activity is launched.
        context.getSharedPreferences("default_prefs", Context.MODE_PRIVATE).edit()
            .putString("backend_url", "https://localhost").commit()
    }

    /**
     * A device that logged in and was activated as register [registerId] before, done through the
     * app's own repositories the way the login and reassign screens do it.
     */
    fun signIn(email: String = "driver@greenleaf.test", password: String = "drive123", registerId: Int = 21) =
        runBlocking {
            val koin = GlobalContext.get()
            val login = koin.get<LoginRepository>()
            val registers = koin.get<RegisterRepository>()
            koin.get<GeneralSettingsProvider>().setVideoShown()
            // Each get()!! throws when its step returns an error, so a failed sign-in stops at the
            // step that broke.
            login.getHostByEmail(email).get()!!
            login.login(email, password).get()!!
            // This push token identifies the device to the backend. Tests compare the register's
            // stored "token" against it.
            val token = FirebaseMessaging.getInstance().token.result
            registers.reactivateRegister(token, registerId).get()!!
            registers.getRegisterStatus(token).get()!!
        }

    /** Runs [block] on the backend stand-in's state under its lock. */
    fun <T> backendState(block: dorsavo.stubs.backend.BackendState.() -> T): T = synchronized(backend) { backend.state.block() }

    fun order(externalOrderId: Int): JSONObject = backendState { order(externalOrderId) }

    /** Launches the app and leaves the promo suggestion of the first start with "Not now". */
    fun openLogin() {
        launch()
        waitFor(R.id.promoFragment)
        click(R.id.btnNotNow)
        waitFor(R.id.loginFragment)
    }

    fun logIn(email: String = "driver@greenleaf.test", password: String = "drive123") {
        type(R.id.etEmail, email)
        type(R.id.etPass, password)
        click(R.id.btnLogin)
    }

    /** The register's PIN sign-in, as the PIN screen does it, for tests that start behind it. */
    fun pinSignIn(pin: String = "1234") = runBlocking {
        GlobalContext.get().get<RegisterRepository>().registerSignin(pin, FirebaseMessaging.getInstance().token.result).get()!!
    }

    /** Location allowed and the GPS provider on, as the screens behind the PIN check them (or both off). */
    fun allowLocation(allowed: Boolean = true) {
        if (allowed) shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, allowed)
    }

    /** Types [pin] on the PIN screen's keypad. */
    fun enterPin(pin: String = "1234") = pin.forEach {
        // The digit's offset from '0' indexes the key list: '7' - '0' = 7 picks R.id.key7. Any
        // non-digit character falls outside the list.
        click(listOf(R.id.key0, R.id.key1, R.id.key2, R.id.key3, R.id.key4, R.id.key5, R.id.key6, R.id.key7, R.id.key8, R.id.key9)[it - '0'])
    }

    fun launch(): MainActivity {
        // setup() takes the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return activity
    }

    /** Runs the main looper until [done] holds (network and database work run on other threads). */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        // The timeout uses wall-clock time, not looper time, because background threads need real
        // time to finish.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // The looper is idled before each check, so UI updates posted from other threads are
            // applied first.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // The failure message names the screen and its texts, showing where the flow stopped.
            check(System.currentTimeMillis() < end) { "Timed out; on ${destinationName()}, showing ${texts()}" }
            Thread.sleep(20)
        }
    }

    companion object {
        /** One test JVM at a time holds the stand-in's port; the lock lasts as long as the JVM. */
        /**
         * Each test JVM takes a loopback address of its own (127.0.0.N, held by a file lock) for the
         * stand-in's port 443, and resolves localhost to it through the JVM's hosts file.
         */
        private val addressLock by lazy {
            (2..50).asSequence().map { n ->
                n to RandomAccessFile(File(System.getProperty("java.io.tmpdir"), "dorsavo-backend-$n.lock"), "rw").channel.tryLock()
            }.first { it.second != null }
        }
        private val address: String by lazy {
            // This is the first N from 2 to 50 whose lock file this JVM could lock. The lock is
            // never released. first() throws when all 49 are held.
            val n = addressLock.first
            // This overwrites the whole hosts file. If jdk.net.hosts.file is unset, File(null)
            // throws here.
            File(System.getProperty("jdk.net.hosts.file")).writeText("127.0.0.$n localhost\n")
            "127.0.0.$n".also { System.setProperty("dorsavo.backend.address", it) }
        }
        private val startBackend: BackendStub get() = address.let { BackendStub.start() }
    }

    /** Lets queued work on the main looper and short background calls finish. */
    fun idle() = repeat(10) {
        // Ten rounds with 20 ms sleeps take about 200 ms of real time.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    val navController get() = activity.navController

    /**
     * Before launch() there is no controller, and reading activity would throw, so null means no
     * screen yet.
     */
    fun destination(): Int? = if (::controller.isInitialized) navController.currentDestination?.id else null

    fun destinationName(): String? = destination()?.let { context.resources.getResourceEntryName(it) }

    /** Lets the app's short delays (navigateWithDelay, scanner resume) pass. */
    fun pass(ms: Long = 300) {
        // idleFor advances the looper's clock, so posts delayed by up to ms fire without waiting
        // in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        idle()
    }

    /** Waits, letting the app's short navigation delays pass, until [destinationId] shows. */
    fun waitFor(destinationId: Int) = waitUntil { pass(); destination() == destinationId }

    /** The fragment on screen in the nav host. */
    fun screen(): Fragment = (activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!

    /**
     * The current fragment is searched first, then the whole activity for views the fragment
     * doesn't hold.
     */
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
            // Hidden views are skipped together with everything inside them.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Dialogs have windows of their own, outside the activity's decor view.
        org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }
            .forEach { d -> d.window?.decorView?.let(::walk) }
        if (::controller.isInitialized) walk(activity.window.decorView)
        return out
    }
}
