/*
 * Shows the registers held by the shared activation view model, lets the user filter them by name
 * or office name, and asks for confirmation before reassigning one. initViews wires the toolbar,
 * pull-to-refresh, the list and the search box, and registerObservers sends every ReassignState to
 * onStateChanged. onStateChanged refreshes the list, the spinner and the error display, and moves
 * to the PIN screen when a reassigned event arrives. A row tap opens a dialog whose positive
 * button calls reactivateRegister, and the result comes back only through the observed state.
 */
package dorsavo.driver.ui.activation

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dorsavo.analytics.TrackEvent
import dorsavo.driver.R
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.session.RegisterForReactivation
import dorsavo.driver.databinding.FragmentReassignBinding
import dorsavo.driver.ext.hideKeyboard
import dorsavo.driver.ext.showKeyboard
import dorsavo.driver.ext.sharedGraphViewModel
import dorsavo.driver.ui.activation.adapter.ReassignItemView
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding
import dorsavo.driver.ui.global.dialog.ConfirmationDialog
import dorsavo.driver.ui.global.view.divider.Decorator
import dorsavo.driver.ui.global.view.divider.DividerDrawer
import dorsavo.driver.ui.global.view.divider.Gap

class ReassignRegisterFragment
    : BaseFragment(R.layout.fragment_reassign, true) {
    // The same instance serves the observed reassignState, the refresh fetch and the reactivation
    // call, looked up with the activation graph id.
    private val viewModel: ActivateRegisterViewModel by sharedGraphViewModel(R.id.navigationActivation)

    private val binding by viewBinding(FragmentReassignBinding::bind)
    // Created with the fragment, so it outlives each view; onDestroyView detaches it from the
    // RecyclerView.
    private val adapter = FastItemAdapter<ReassignItemView>()

    // Only a missing device token gets its own message; every other error goes to the base
    // handling.
    override fun handleError(error: ErrorWrapper) {
        when (error) {
            is ErrorWrapper.DeviceTokenNotFound -> showMessage(getString(R.string.error_device_token))
            else -> super.handleError(error)
        }
    }

    override fun initViews() = with(binding) {
        setupToolbar()
        swipeRefreshLayout.setOnRefreshListener { refreshRegisters() }
        setupRecycler(rvList)
        bindSearchInput(etSearch)
    }

    // A null list leaves the current items shown, so a progress or error update does not blank the
    // screen.
    private fun onStateChanged(state: ReassignState) = with(state) {
        data?.let { adapter.setNewList(it) }
        // The PIN screen is reached here and not from the dialog, so navigation waits for the view
        // model to report success.
        isReassigned?.handleEvent {
            findNavController().navigate(R.id.action_reassignFragment_to_registerPinFragment)
        }
        setRefreshing(inProgress)
        handleError(error)
    }

    override fun onDestroyView() {
        // Detaching unregisters the old RecyclerView from the adapter field, which lives on after
        // the view is destroyed.
        binding.rvList.adapter = null
        super.onDestroyView()
    }

    private fun setupRecycler(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // Returning false tells FastAdapter the click was not consumed.
        adapter.onClickListener = { _, _, item, _ ->
            showReassignDialog(item.register)
            false
        }
        recyclerView.addItemDecoration(
            Decorator.Builder()
                .underlay(DividerDrawer(requireContext(), Gap()))
                .build()
        )
    }

    override fun registerObservers() {
        super.registerObservers()

        viewModel.reassignState.observe(viewLifecycleOwner) { onStateChanged(it) }
    }

    // With clear, the text and the filter are reset to empty before a new watcher is attached.
    private fun bindSearchInput(editText: EditText, clear: Boolean = false) {
        if (clear) {
            editText.setText("")
            filterRegisters("")
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Every change refilters with the full current text, not only the changed part.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                filterRegisters(s.toString())
        })
    }

    // The predicate matches case-insensitively on name or office name. For example, "mal" keeps a
    // register whose office is "Mall East". An empty filter is contained in every string, so it
    // keeps all items, and a null constraint keeps none.
    private fun filterRegisters(filter: String) {
        adapter.itemFilter.filterPredicate = { item: ReassignItemView, constraint: CharSequence? ->
            constraint != null && (item.register.name.contains(constraint, ignoreCase = true)
                    || item.register.officeName.contains(constraint, ignoreCase = true))
        }
        adapter.filter(filter)
    }

    private fun setupToolbar() = with(binding.toolbar) {
        setTitle(R.string.title_select_register)
        // The back tap is logged with the screen state before leaving.
        initLeftButton(icon = R.drawable.ic_back_arrow_icon) {
            eventTracker.trackEvent(
                TrackEvent(
                    name = "Activation_back",
                    params = mapOf("screen_state" to "reassign_register")
                )
            )
            findNavController().navigateUp()
        }
        initRightButton(icon = R.drawable.ic_search_bold) {
            toggleSearch(binding.etSearch)
        }
    }

    // Visibility is flipped first, and the branch below reads the new value. Showing opens the
    // keyboard and swaps in the close icon. Hiding restores the search icon, empties the query so
    // the full list returns, and closes the keyboard.
    private fun toggleSearch(editText: EditText) {
        editText.visibility = if (editText.visibility == View.VISIBLE) {
            View.GONE
        } else {
            View.VISIBLE
        }
        if (editText.visibility == View.VISIBLE) {
            editText.showKeyboard()
            binding.toolbar.rightButton.setImageResource(R.drawable.ic_menu_close)
        } else {
            binding.toolbar.rightButton.setImageResource(R.drawable.ic_search_bold)
            bindSearchInput(editText, true)
            editText.hideKeyboard()
        }
    }

    private fun showReassignDialog(register: RegisterForReactivation) =
        with(ConfirmationDialog.Builder()) {
            setNegativeButton(R.string.button_cancel)
            // The register name is put into the formatted message.
            setMessage(getString(R.string.format_reassign_dialog, register.name))
            setPositiveButton(R.string.button_reassign, R.color.button_dialog_green) {
                // Only the remoteId is sent; the list and navigation update later through
                // reassignState.
                viewModel.reactivateRegister(register.remoteId)
                eventTracker.trackEvent(
                    TrackEvent(
                        name = "Activation_reassign_register_popup_closed",
                        params = mapOf("result" to "reassign")
                    )
                )
            }
            // The cancel path only logs; no view model call is made.
            setNegativeButton(R.string.button_cancel) {
                eventTracker.trackEvent(
                    TrackEvent(
                        name = "Activation_reassign_register_popup_closed",
                        params = mapOf("result" to "cancel")
                    )
                )
            }
            setIcon(R.drawable.dialog_reassign_icon)
            build()
        }.show(childFragmentManager, "reassign dialog")

    // The spinner stays on until a later state sets inProgress to false.
    private fun refreshRegisters() = viewModel.fetchRegistersList()

    private fun setRefreshing(refreshing: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = refreshing
    }
}
