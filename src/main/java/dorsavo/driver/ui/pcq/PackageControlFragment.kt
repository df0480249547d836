/*
 * Shows the packages available for one order item, lets the driver raise or lower each package's
 * quantity, and reports the fulfilled result back to the previous screen. Add and remove taps go
 * through onQuantityChanged to the view model, which publishes PackageControlState. renderState
 * redraws the name, counter, button and list from each state. On a success event the items are
 * returned as a fragment result and the screen closes.
 */
package dorsavo.driver.ui.pcq

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import dorsavo.analytics.TrackEvent
import dorsavo.driver.R
import dorsavo.driver.data.model.order.OrderItem
import dorsavo.driver.databinding.FragmentPackageControlBinding
import dorsavo.driver.ext.getColor
import dorsavo.driver.ext.getExpectedQty
import dorsavo.driver.ext.getNamePostfix
import dorsavo.driver.ext.makeOutlined
import dorsavo.driver.ext.resources
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding
import dorsavo.driver.ui.global.view.divider.Decorator
import dorsavo.driver.ui.global.view.divider.DividerDrawer
import dorsavo.driver.ui.global.view.divider.Gap
import dorsavo.driver.ui.global.view.divider.PaddingDrawer
import dorsavo.driver.ui.pcq.adapter.PackageItemView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PackageControlFragment :
    BaseFragment(R.layout.fragment_package_control) {

    /**
     * Both delegates are lazy, so args is resolved only when the view model is first created, even
     * though it is declared below.
     */
    val viewModel by viewModel<PackageControlViewModel> {
        parametersOf(args.packages.toList(), args.orderItem)
    }

    val args by navArgs<PackageControlFragmentArgs>()
    val binding by viewBinding(FragmentPackageControlBinding::bind)

    override fun initViews() {
        setupRecycler()

        binding.content.makeOutlined()
        binding.toolbar.run {
            initLeftButton(R.drawable.ic_back_arrow_icon) {
                findNavController().navigateUp()
                eventTracker.trackEvent(TrackEvent("Fulfillment_package_selection_closed"))
            }
            setTitle(R.string.title_packages)
            initRightButton(R.drawable.ic_question_mark) {
                findNavController().navigate(
                    PackageControlFragmentDirections
                        .actionPackageControlFragmentToPackageControlHelpFragment()
                )
            }
        }

        // Fulfillment runs in the view model, and its outcome comes back through state.onSuccess
        // or state.error in renderState.
        binding.btnMarkAsFulfilled.setOnClickListener {
            viewModel.fulfillOrderItem()
            eventTracker.trackEvent(TrackEvent("Fulfillment_package_selection_fulfilled"))
        }
    }

    /**
     * The adapter is created with the fragment, so it already exists when setupRecycler attaches
     * it and when renderState fills it.
     */
    val itemAdapter = FastItemAdapter<PackageItemView>()

    fun setupRecycler() {
        binding.rvPackageItems.run {
            layoutManager = LinearLayoutManager(context)

            addItemDecoration(
                Decorator.Builder()
                    .underlay(DividerDrawer(requireContext(), Gap()))
                    .build()
            )

            addItemDecoration(
                Decorator.Builder()
                    .offset(PaddingDrawer(bottom = 80))
                    .build()
            )

            adapter = itemAdapter
        }

        itemAdapter.addEventHook(
            object : ClickEventHook<PackageItemView>() {

                // Only the remove and add buttons get the click hook, and view holders of any
                // other type get no listener at all.
                override fun onBindMany(
                    viewHolder: RecyclerView.ViewHolder
                ): List<View>? {
                    return if (viewHolder is PackageItemView.ViewHolder) {
                        with(viewHolder.binding) { return listOf(btnRemove, btnAdd) }
                    } else {
                        null
                    }
                }

                override fun onClick(
                    v: View,
                    position: Int,
                    fastAdapter: FastAdapter<PackageItemView>,
                    item: PackageItemView
                ) {
                    // Each tap changes the quantity by exactly one unit. A click from any other
                    // view id returns without tracking or changing anything.
                    val qty = when (v.id) {
                        R.id.btnRemove -> -1
                        R.id.btnAdd -> 1
                        else -> return
                    }
                    onQuantityChanged(position, qty)
                }
            })
    }

    fun onQuantityChanged(position: Int, qty: Int) {
        // A positive delta is logged as "add", and any other delta is logged as "substract".
        eventTracker.trackEvent(
            TrackEvent(
                "Fulfillment_package_selection_item",
                mapOf("result" to if (qty > 0) "add" else "substract")
            )
        )

        viewModel.addQty(position, qty)
    }

    override fun registerObservers() {
        super.registerObservers()
        viewModel.state.observe(viewLifecycleOwner, ::renderState)
    }

    fun renderState(state: PackageControlState) {
        // This runs before renderTotalItems, which sets the button's enabled state again from the
        // counts once progress has finished.
        setProgressState(state.inProgress)

        val orderItem = state.fulfillmentOrderItem
        binding.tvItemName.text = orderItem
            .run { name + getNamePostfix(resources) }

        // While a request is in progress the counter is not redrawn and every row is treated as
        // still able to add.
        val hasItemsToFulfill = when (state.inProgress) {
            true -> true
            false -> renderTotalItems(state.fulfilledItemsCount, orderItem)
        }

        // The whole list is replaced on each state, using the latest package quantities.
        itemAdapter.setNewList(
            state.packages.map {
                PackageItemView(it, hasItemsToFulfill)
            }
        )

        // The items go into the result bundle as a parcelable array under ARG_IS_SUCCESS, keyed by
        // KEY_FULFILL_PACKAGE, before the screen is popped.
        state.onSuccess?.handleEvent {
            setFragmentResult(KEY_FULFILL_PACKAGE, Bundle().apply {
                putParcelableArray(ARG_IS_SUCCESS, it.toTypedArray())
            })
            findNavController().navigateUp()
        }

        handleError(state.error)
    }

    /**
     * @return true if ordered qty more than fulfilled qty
     */
    @SuppressLint("SetTextI18n")
    fun renderTotalItems(fulfilledCount: Int, orderItem: OrderItem): Boolean {
        // toInt drops any fractional part of the expected quantity, so 2.5 is shown and compared
        // as 2.
        val itemQty = orderItem.getExpectedQty().toInt()
        binding.run {
            tvOrderedAmount.text =
                SpannableString("$fulfilledCount/$itemQty").apply {
                    val color = when {
                        // Only an exact match is grey. Any count below or above the ordered
                        // quantity is orange.
                        fulfilledCount == itemQty -> R.color.grey_80
                        else -> R.color.orange_30
                    }
                    // The span runs from 0 up to the slash, so only the fulfilled count is
                    // colored. For "2/5" just the "2" is colored.
                    setSpan(
                        ForegroundColorSpan(binding.getColor(color)),
                        0,
                        indexOf("/"),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            tvPieces.text = binding.resources.getQuantityString(R.plurals.pieces_unit, itemQty)

            // This overrides the enabled state set in setProgressState, so the button is active
            // only when the counts match exactly.
            btnMarkAsFulfilled.isEnabled = itemQty == fulfilledCount
        }

        // For example, 2 of 5 gives true, while 5 of 5 or 6 of 5 gives false. Each PackageItemView
        // receives this value.
        return fulfilledCount < itemQty
    }

    fun setProgressState(inProgress: Boolean) {
        binding.run {
            btnMarkAsFulfilled.isEnabled = !inProgress
            toolbar.showProgress(inProgress)
        }
    }

    /**
     * Whatever screen listens for this fragment result must use these same keys to read the
     * returned items.
     */
    companion object {
        const val KEY_FULFILL_PACKAGE = "package_control"
        const val ARG_IS_SUCCESS = "is_success"
    }
}
