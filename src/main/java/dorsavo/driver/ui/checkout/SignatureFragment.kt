/*
 * Tracks through the pad's listener whether it holds a signature, and enables Done only when it is
 * signed and no upload is running. Done uploads the SignatureView through the view model. On the
 * upload event the fragment posts true under "set_signature" and navigates up; leaving any other
 * way posts nothing.
 */
package dorsavo.driver.ui.checkout

import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dorsavo.driver.R
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.checkout.view.OnSignedListener
import dorsavo.driver.ui.checkout.view.SignatureView
import dorsavo.driver.ui.global.view.Toolbar
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Takes the customer's signature, uploads it and reports the result to checkout.
 */
class SignatureFragment : BaseFragment(R.layout.fragment_signature) {

    private val args: SignatureFragmentArgs by navArgs()
    /**
     * The view model is keyed by the order id from the arguments; orderNumber is used only for the
     * title.
     */
    private val viewModel: SignatureViewModel by viewModel { parametersOf(args.orderId) }

    /**
     * These look the view up on every access and require a created view, so they work only between
     * view creation and destruction.
     */
    private val toolbar get() = requireView().findViewById<Toolbar>(R.id.toolbar)
    private val vSignature get() = requireView().findViewById<SignatureView>(R.id.vSignature)
    private val btnDone get() = requireView().findViewById<Button>(R.id.btnSignatureDone)

    override fun initViews() {
        toolbar.setTitle(getString(R.string.order_format_title, args.orderNumber))
        vSignature.setOnSignedListener(object : OnSignedListener {
            // Starting a stroke changes nothing; only a completed or cleared signature updates the
            // signed flag.
            override fun onStartSigning() {}
            override fun onSigned() = viewModel.setSigned(true)
            override fun onClear() = viewModel.setSigned(false)
        })
        requireView().findViewById<Button>(R.id.btnSignatureClear).setOnClickListener { vSignature.clear() }
        btnDone.setOnClickListener { viewModel.uploadSignature(vSignature) }
    }

    override fun registerObservers() {
        super.registerObservers()
        viewModel.state.observe(viewLifecycleOwner) { state ->
            btnDone.isEnabled = state.signed && !state.inProgress
            toolbar.showProgress(state.inProgress)
            state.eventSignatureUploaded?.handleEvent {
                setFragmentResult(REQUEST_KEY, bundleOf(RESULT_SIGNATURE to true))
                findNavController().navigateUp()
            }
            handleError(state.error)
        }
    }

    companion object {
        const val REQUEST_KEY = "set_signature_fragment"
        const val RESULT_SIGNATURE = "set_signature"
    }
}
