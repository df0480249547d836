/*
 * Lets the driver pick a vehicle and an opening amount, then asks the shared ShiftViewModel to
 * toggle the shift state. Two dialogs shown on childFragmentManager report back through fragment
 * results: the amount result is written into the amount field, and the vehicle result is handed to
 * the view model. Each ShiftState from the view model is rendered in full, and the submit button
 * is rebound so it acts on that state. initViews registers both result listeners before it asks
 * for fetchVehicles.
 */
package dorsavo.driver.ui.shift

import android.annotation.SuppressLint
import androidx.navigation.fragment.findNavController
import dorsavo.driver.R
import dorsavo.driver.core.utils.AmountTextWatcher
import dorsavo.driver.core.utils.toCurrency
import dorsavo.driver.data.model.session.User
import dorsavo.driver.data.model.session.Vehicle
import dorsavo.driver.databinding.FragmentOpenShiftBinding
import dorsavo.driver.ext.hideKeyboard
import dorsavo.driver.ext.makeOutlined
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OpenShiftFragment : BaseFragment(R.layout.fragment_open_shift) {

    /**
     * Koin takes this from the host activity's scope, so the instance is shared with other
     * fragments of that activity rather than tied to this fragment.
     */
    private val viewModel: ShiftViewModel by sharedViewModel()
    private val binding: FragmentOpenShiftBinding by viewBinding(FragmentOpenShiftBinding::bind)
    /**
     * Attached to the amount field in initViews; its amount is what submit sends, not the value in
     * the result bundle.
     */
    private lateinit var textWatcher: AmountTextWatcher

    override fun initViews() {
        binding.content.makeOutlined()
        textWatcher = AmountTextWatcher(binding.etEnterAmount)

        binding.etVehicle.setOnClickListener {
            hideKeyboard()
            SelectVehicleFragment().show(childFragmentManager, "select_vehicle_list")
        }
        binding.etEnterAmount.setOnClickListener {
            hideKeyboard()
            OpenShiftAmountFragment().show(childFragmentManager, "open_shift_open_amount")
        }

        registerAmountResultListener()
        registerVehicleResultListener()
        viewModel.fetchVehicles()
    }

    override fun registerObservers() {
        super.registerObservers()
        viewModel.state
            .observe(viewLifecycleOwner, ::renderState)
    }

    private fun renderState(state: ShiftState) {
        // The listener is replaced on every state, so a click checks the vehicle of the most
        // recent state rather than the one from when the view was created.
        binding.btnSubmit.setOnClickListener {
            if (state.currentVehicle == null) {
                showMessage(
                    message = getString(R.string.error_text_please_select_vehicle),
                    title = getString(R.string.error_title_unable_to_proceed)
                )
            } else {
                viewModel.toggleShiftState(textWatcher.amount, state.currentVehicle?.id)
            }
        }
        // Navigation back happens through the statusChanged wrapper once the view model reports a
        // change.
        state.statusChanged?.handleEvent { findNavController().navigateUp() }
        bindUser(state.user)
        showVehicle(state.currentVehicle)
        handleError(state.error)
        showProgress(state.inProgress)
    }

    /**
     * The dialog is shown on childFragmentManager, so it must set its result under this key on
     * that same manager.
     */
    private fun registerAmountResultListener() {
        // Tied to viewLifecycleOwner, the listener is removed when the view is destroyed;
        // getDouble yields 0.0 if the key is absent, so the field would then show zero as
        // currency.
        childFragmentManager.setFragmentResultListener(
            "open_shift_amount_fragment",
            viewLifecycleOwner
        ) { _, data ->
            data.getDouble("result_amount").let { amount ->
                binding.etEnterAmount.setText(amount.toCurrency())
            }
        }
    }

    private fun registerVehicleResultListener() {
        // getParcelable returns null when the bundle has no vehicle, and that null goes to
        // selectVehicle unchanged.
        childFragmentManager.setFragmentResultListener(
            "open_shift_vehicle_fragment",
            viewLifecycleOwner
        ) { _, data ->
            viewModel.selectVehicle(data.getParcelable("result_vehicle"))
        }
    }

    private fun bindUser(user: User?) {
        binding.run {
            // A null user leaves the toolbar title and subtitle as they were.
            user?.let {
                toolbar.setTitle(R.string.button_open_shift)
                toolbar.setSubTitle(it.firstName + " " + it.lastName)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showVehicle(vehicle: Vehicle?) {
        binding.run {
            // A null vehicle keeps whatever text the field already shows.
            vehicle?.let { etVehicle.setText(it.make + " " + it.model + " " + it.licensePlate) }
        }
    }

    private fun showProgress(progress: Boolean) {
        binding.toolbar.showProgress(progress)
    }
}
