/*
 * Shows the package control help as a dialog with a transparent theme. Tapping anywhere on its
 * content navigates back up and closes it.
 */
package dorsavo.driver.ui.pcq

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import dorsavo.driver.R
import dorsavo.driver.databinding.FragmentPackageControlHelpBinding
import dorsavo.driver.ui.base.viewBinding

@Instrumented
class PackageControlHelpFragment : DialogFragment(R.layout.fragment_package_control_help),TraceFieldInterface {

    /**
     * Holds the trace that the New Relic agent passes in through _nr_setTrace. Nothing else in
     * this class reads it.
     */
    @JvmField
    var _nr_trace: Trace? = null

    override fun _nr_setTrace(trace: Trace?) {
        _nr_trace = trace
    }

    private val binding by viewBinding(FragmentPackageControlHelpBinding::bind)

    override fun getTheme() = R.style.TransparentDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is on the root view, so a tap anywhere on the dialog's layout pops this
        // destination.
        binding.root.setOnClickListener {
            findNavController().navigateUp()
        }
    }
}
