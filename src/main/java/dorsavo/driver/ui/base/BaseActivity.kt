/*
 * Base class for screens. It injects a CompositeTracker through Koin and reports each start and
 * stop to New Relic's ApplicationStateMonitor. It implements BaseErrorHandler.showMessage with a
 * ConfirmationDialog, so subclasses get the interface's handleError logic without further code.
 */
package dorsavo.driver.ui.base

import androidx.appcompat.app.AppCompatActivity
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import dorsavo.analytics.trackers.CompositeTracker
import dorsavo.driver.R
import dorsavo.driver.ui.global.dialog.ConfirmationDialog
import org.koin.android.ext.android.inject

@Instrumented
abstract class BaseActivity : AppCompatActivity(),
    BaseErrorHandler, TraceFieldInterface {

    @JvmField
    var _nr_trace: Trace? = null

    val eventTracker: CompositeTracker by inject()

    override fun _nr_setTrace(trace: Trace?) {
        try {
            _nr_trace = trace
        } catch (e: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
        // Starts here and stops in onStop are reported in pairs, one of each per visible period of
        // the activity.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    override fun showMessage(
        message: String?,
        title: String?,
        isCancelable: Boolean,
        action: (() -> Unit)?
    ) {
        ConfirmationDialog.Builder()
            .apply {
                // A null message falls back to a generic text, so the dialog never shows an empty
                // body.
                setMessage(message ?: getString(R.string.error_empty_message))
                setTitle(title)
                setPositiveButton(R.string.button_ok, action = action)
            }
            .build()
            .apply {
                this.isCancelable = isCancelable
                show(supportFragmentManager, ConfirmationDialog::class.java.simpleName)
            }
    }

}
