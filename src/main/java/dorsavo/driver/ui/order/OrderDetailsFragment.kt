/*
 * Shows one delivery order to the driver and drives its checkout, fulfillment, not-home and cancel
 * flows. The view model is built from the navigation arguments, reloads on resume or swipe, and
 * publishes OrderDetailsState, which onStateChanged renders into views. One-time actions carried
 * in the state become navigation, dialogs or analytics events. Confirmation dialogs and the
 * more-actions sheet are shown in childFragmentManager and call back into the view model. The
 * sheet's choice comes back through the fragment result listener set up in initViews.
 */
package dorsavo.driver.ui.order

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dorsavo.analytics.TrackEvent
import dorsavo.driver.R
import dorsavo.driver.core.utils.toCurrency
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.order.OrderItem
import dorsavo.driver.data.model.order.patient.Patient
import dorsavo.driver.databinding.FragmentOrderDetailsBinding
import dorsavo.driver.ext.getAvailablePatientPhone
import dorsavo.driver.ext.getGenderImage
import dorsavo.driver.ext.getPatientName
import dorsavo.driver.ext.getPx
import dorsavo.driver.ext.getProductType
import dorsavo.driver.ext.isInTransit
import dorsavo.driver.ext.makeOutlined
import dorsavo.driver.ext.navigateWithDelay
import dorsavo.driver.ext.openNavigation
import dorsavo.driver.ext.resources
import dorsavo.driver.ext.toast
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding
import dorsavo.driver.ui.global.dialog.ConfirmationDialog
import dorsavo.driver.ui.global.view.divider.Decorator
import dorsavo.driver.ui.global.view.divider.OffsetDrawer
import dorsavo.driver.ui.order.adapter.OrderItemView
import dorsavo.driver.ui.order.view.PhoneType
import dorsavo.driver.ui.order.view.ProductInfoFragment
import dorsavo.driver.utils.PhoneUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import retrofit2.HttpException
import java.util.Locale

class OrderDetailsFragment : BaseFragment(R.layout.fragment_order_details) {

    private val navArgs: OrderDetailsFragmentArgs by navArgs()
    /**
     * The view model factory reads navArgs lazily, so the fragment arguments must hold
     * externalOrderId and order before viewModel is first touched, which already happens in
     * onCreate.
     */
    private val viewModel: OrderDetailsViewModel by viewModel { parametersOf(navArgs.externalOrderId, navArgs.order)}
    private val binding by viewBinding(FragmentOrderDetailsBinding::bind)
    /**
     * The adapter is a field, so it outlives view recreation; onDestroyView detaches it so the
     * destroyed RecyclerView is not kept reachable through it.
     */
    private val orderItemAdapter: FastItemAdapter<OrderItemView> = FastItemAdapter()

    override fun initViews() {
        binding.content.makeOutlined()
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.fetchOrderDetails() }
        binding.rvOrderItems.setupRecyclerView()
        // The listener is scoped to viewLifecycleOwner and receives the choice made in the
        // more-actions sheet. The value under "order_action" is compared by identity with the enum
        // constants, so any other value is ignored.
        childFragmentManager.setFragmentResultListener("order_actions_request", viewLifecycleOwner){
                requestKey, bundle ->
            val orderActionType = bundle.getSerializable("order_action")
            when {
                orderActionType === OrderMoreActionType.NOT_HOME -> viewModel.checkIfNotHome()
                orderActionType === OrderMoreActionType.CANCEL_ORDER -> showCancelDialog(viewModel.order)
                orderActionType === OrderMoreActionType.SOS -> toast("Not implemented")
            }
        }
        binding.tvAddress.setOnClickListener {
            // Nothing happens when the current state has no order yet.
            viewModel.state.value?.order?.let { it.openNavigation(requireContext()) }
        }
        binding.tvAddress.setOnLongClickListener {
            // Copies the formatted address exactly as displayed; returning true consumes the long
            // press so the click handler that opens navigation does not also fire.
            PhoneUtils.copyTextToClipboard(requireContext(), binding.tvAddress.text.toString())
            return@setOnLongClickListener true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order id is used as the notification id, so only a notification posted under that id
        // is removed when the screen opens.
        cancelNotification(viewModel.orderId)
    }

    override fun onDestroyView() {
        binding.rvOrderItems.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the order after returning from checkout, fulfillment
        // or a dialog.
        viewModel.fetchOrderDetails()
    }

    override fun registerObservers() {
        super.registerObservers()
        viewModel.state.observe(viewLifecycleOwner) { onStateChanged(it) }
    }

    /**
     * Both a Retrofit HttpException with code 404 and ErrorWrapper.Order.NotFound lead to the same
     * exit dialog; every other error goes to the base handling.
     */
    override fun handleError(error: ErrorWrapper) {
        when (error) {
            is ErrorWrapper.ThrowableError -> when {
                (error.throwable as? HttpException)?.code() == 404 -> showNotFoundDialog()
                else -> super.handleError(error)
            }
            is ErrorWrapper.Order.NotFound -> showNotFoundDialog()
            else -> super.handleError(error)
        }
    }

    /**
     * Order data is rendered first, then each one-time action is run through handleEvent, and
     * error handling and the refresh indicator are applied last for every emission.
     */
    private fun onStateChanged(state: OrderDetailsState) {
        renderOrder(state.order, state.isOnDemandOffice)
        state.actionCheckout?.handleEvent {
            navigateToCheckout(it)
            trackCheckout(it)
        }
        // A confirmed not-home leaves the screen and logs the analytics event.
        state.actionNotHomeConfirmed?.handleEvent {
            findNavController().navigateUp()
            eventTracker.trackEvent(TrackEvent("Order_profile_not_at_home"))
        }
        state.actionNotHomeConfirmation?.handleEvent { showNotHomeDialog() }
        state.actionCheckoutConfirmation?.handleEvent { showCheckoutDialog() }
        state.actionFulfillmentStarted?.handleEvent { navigateToFulfillment(state.order) }
        state.actionOrderCancelled?.handleEvent { findNavController().navigateUp() }
        handleError(state.error)
        setRefreshing(state.inProgress)
    }

    private fun renderOrder(order: Order?, isOnDemandOffice: Boolean) {
        with(binding) {
            order?.let {
                binding.tvAddress.text = formatAddress(it)
                tvOrderItems.text = getString(R.string.order_details_items_count, it.orderItems.size)
                // The credit row is made visible only for a positive amount, for example 2.5
                // formatted with toCurrency; this block never hides it.
                it.appliedSweedeCredits.takeIf { it > 0.0 }?.let {
                    binding.tvAppliedSweedeCredit.text = getString(R.string.order_details_sweede_credits, it.toCurrency())
                    binding.llSweedeCredit.visibility = View.VISIBLE
                }
                val comment = it.formattedComment
                binding.tvComment.text = comment
                binding.groupComment.isVisible = comment.isNotEmpty()
                // When the delivery phone equals the patient's available phone only the delivery
                // view is initialised; otherwise both phone views are set up, each using the same
                // isShowPhoneNumber result.
                if (order.deliveryPhone == order.getAvailablePatientPhone()) {
                    binding.pdvDeliveryPhone.init(it, PhoneType.DELIVERY, viewModel.isShowPhoneNumber(order))
                } else {
                    binding.pdvDeliveryPhone.init(it, PhoneType.DELIVERY, viewModel.isShowPhoneNumber(order))
                    binding.pdvPatientPhone.init(it, PhoneType.PATIENT, viewModel.isShowPhoneNumber(order))
                }
                bindOrderItems(it)
                renderToolbar(it, isOnDemandOffice)
                bindPatient(it.patient)
                // The value is read once per render, so the button label and its click action
                // always match until the next state arrives.
                val needFulfillment = viewModel.isNeedToFulfill()
                binding.btnAction.apply {
                    text = getString(if (needFulfillment) R.string.button_fulfill else R.string.button_check_out)
                    setOnClickListener {
                        when {
                            needFulfillment -> viewModel.fulfillOrder()
                            else -> viewModel.checkoutOrder()
                        }
                    }
                }
                binding.vTotalAmount.render(it)
            }
            // Button visibility and more actions are updated even when the order is still null.
            btnAction.isVisible = viewModel.isActionsVisible()
            renderMoreActions()
        }
    }

    private fun renderToolbar(order: Order, isOnDemandOffice: Boolean) {
        // The whole root background marks in-transit orders with the current-order color.
        binding.root.setBackgroundResource(
            when {
                order.isInTransit -> R.color.order_toolbar_current_order
                else -> R.color.order_toolbar_other_order
            },
        )
        // Only "doorstep" and "curbside" have an icon; for any other value setIcon is not called,
        // so the toolbar keeps whatever icon it had.
        val deliveryMethodIconRes = when (order.deliveryMethod) {
            "doorstep" -> R.drawable.ic_doorstep
            "curbside" -> R.drawable.ic_curbside
            else -> null
        }
        val deliveryMethodLabel = getString(
            when (order.deliveryMethod) {
                "doorstep" -> R.string.order_doorstep_title
                "curbside" -> R.string.order_curbside_title
                else -> R.string.order_unknown_title
            },
        )
        // If the resolved label is blank the subtitle is just the formatted total; otherwise label
        // and total are combined through format_delivery_subheader.
        val totalWithDeliveryMethod = when {
            deliveryMethodLabel.isBlank() -> order.totalAmount.toCurrency()
            else -> getString(
                R.string.format_delivery_subheader,
                deliveryMethodLabel,
                order.totalAmount.toCurrency(),
            )
        }
        binding.toolbar.apply {
            deliveryMethodIconRes?.let { setIcon(it) }
            initLeftButton(icon = R.drawable.ic_back_arrow_icon) {
                eventTracker.trackEvent(TrackEvent("Order_profile_back"))
                findNavController().navigateUp()
            }
            setTitle(order.number)
            // The fulfillment status is shown only for on-demand office orders.
            if (isOnDemandOffice) {
                setFulfillmentStatus(order)
            }
            setSubtitle(totalWithDeliveryMethod)
        }
    }

    private fun bindOrderItems(order: Order) {
        // Each order item gets its own click handler; setNewList replaces the whole list on every
        // render.
        val orderItems = order.orderItems.map {
            OrderItemView(
                item = it,
                onClick = { showProductInfo(it) },
            )
        }
        orderItemAdapter.setNewList(orderItems)
    }

    private fun bindPatient(patient: Patient?) {
        patient?.let {
            binding.tvPatientName.text = it.getPatientName()
            val patientPhotoPlaceholderImage = it.getGenderImage()
            with(binding) {
                val imageUrl = viewModel.buildPatientPhotoUrl(patient)
                when {
                    // A photo is loaded only if the URL is non-empty, is not the literal text
                    // "null" and does not contain "nophoto"; otherwise the gender placeholder is
                    // set directly. Corners are rounded by 15dp converted to pixels.
                    imageUrl.isNotEmpty() && imageUrl != "null" && !imageUrl.contains("nophoto") -> ivPatientPhoto.load(imageUrl) {
                        transformations(
                            RoundedCornersTransformation(
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    15f,
                                    resources.displayMetrics,
                                ),
                            ),
                        )
                        // Coil shows the placeholder while loading and the fallback when the
                        // request data is null.
                        placeholder(patientPhotoPlaceholderImage)
                        fallback(patientPhotoPlaceholderImage)
                    }
                    else -> ivPatientPhoto.setImageResource(patientPhotoPlaceholderImage)
                }
            }
        }
    }

    private fun navigateToCheckout(order: Order) {
        val navController = findNavController()
        val directions = OrderDetailsFragmentDirections.actionOrderDetailsFragmentToCheckoutFragment(
            order.externalOrderId,
            order,
        )
        // Navigate only while this screen is still the current destination
        if (navController.currentDestination?.id == R.id.orderDetailsFragment) {
            // Navigation throws when an action is not defined for the current destination, so a
            // repeated checkout event after leaving this screen would crash without this check.
            navController.navigate(directions)
        }
    }

    private fun navigateToFulfillment(order: Order?) {
        order?.let {
            // A null order means no navigation.
            navigateWithDelay(OrderDetailsFragmentDirections.actionOrderDetailsFragmentToNavigationFulfillment(it))
        }
    }

    private fun setRefreshing(isInProgress: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = isInProgress
    }

    private fun showCheckoutDialog() {
        val checkoutConfirmation = ConfirmationDialog.Builder().apply {
            setMessage(getString(R.string.text_checkout_confirmation))
            setNegativeButton(R.string.button_no)
            // The confirmed path calls checkoutOrder with force = true, while the action button
            // calls it without force.
            setPositiveButton(R.string.button_yes) { viewModel.checkoutOrder(force = true) }
        }
        checkoutConfirmation.build().show(childFragmentManager, "checkout_confirmation")
    }

    private fun showCancelDialog(order: Order) {
        val cancelOrder = ConfirmationDialog.Builder().apply {
            setMessage(getString(
                R.string.order_details_dialog_text_cancel_order,
                order.number
            ))
            // Only the positive button cancels; the view model then reports actionOrderCancelled,
            // which closes this screen.
            setPositiveButton(R.string.button_yes_cancel) { viewModel.cancelOrder() }
            setNegativeButton(R.string.button_no)
            setIcon(R.drawable.dialog_alert_icon)
        }
        cancelOrder.build().show(childFragmentManager, "order_cancel")
    }

    private fun showNotHomeDialog() {
        val notHomeConfirmation = ConfirmationDialog.Builder().apply {
            setTitle(getString(R.string.title_not_home))
            setMessage(getString(R.string.text_not_home_confirmation))
            setNegativeButton(R.string.button_no)
            // Confirming calls setNotHome; the resulting actionNotHomeConfirmed leaves the screen.
            setPositiveButton(R.string.button_yes) { viewModel.setNotHome() }
        }
        notHomeConfirmation.build().show(childFragmentManager, "not_home_confirmation")
    }

    private fun showNotFoundDialog() {
        val notFoundDialog = ConfirmationDialog.Builder().apply {
            setIcon(R.drawable.dialog_alert_icon)
            setMessage(getString(R.string.error_order_not_found))
            setPositiveButton(R.string.button_ok) { findNavController().navigateUp() }
        }
        // Not cancelable, so the only way out is OK, which navigates up from an order that no
        // longer exists.
        notFoundDialog.build().apply { isCancelable = false }.show(childFragmentManager, "not_found_dialog")
    }

    /**
     * Null or empty parts are skipped. City is lowercased, then only its first letter capitalised,
     * e.g. "12 Main St", "SAN DIEGO", "CA", "92101" gives "12 Main St, San diego, CA 92101".
     */
    private fun formatAddress(order: Order): String = buildString {
        append(order.deliveryAddress)
        order.deliveryCity?.takeUnless { it.isEmpty() }
            ?.let { append(", " + it.lowercase(Locale.getDefault()).capitalize(Locale.getDefault())) }
        order.deliveryState?.takeUnless { it.isEmpty() }?.let { append(", $it") }
        order.deliveryZip?.takeUnless { it.isEmpty() }?.let { append(" $it") }
    }

    private fun renderMoreActions() {
        // The list is computed on each render; the button is hidden when it is empty. On click the
        // actions are passed as an array under "order_actions", and the chosen one returns through
        // the "order_actions_request" listener in initViews.
        val actions = viewModel.generateMoreActions()
        binding.btnMoreActions.apply {
            isVisible = actions.isNotEmpty()
            setOnClickListener {
                eventTracker.trackEvent(TrackEvent("Shifts_more"))
                val bundle = Bundle().apply {
                    putSerializable(
                        "order_actions",
                        actions.toTypedArray(),
                    )
                }
                OrderDetailsActionsFragment()
                    .apply { arguments = bundle }
                    .show(childFragmentManager, "shift_more_actions")
            }
        }
    }

    /**
     * Discount and credit flags are sent as "true" or "false" strings, e.g. 3 items with no item
     * discount gives items_quantity "3" and item_discount "false".
     */
    private fun trackCheckout(order: Order) {
        eventTracker.trackEvent(
            TrackEvent(
                "Order_profile_check_out",
                mapOf(
                    Pair("items_quantity", order.orderItems.size.toString()),
                    Pair("item_discount", (order.itemDiscount > 0.0F).toString()),
                    Pair("cart_discount", (order.cartSumDiscount > 0.0F).toString()),
                    Pair("sweede_credit", (order.appliedSweedeCredits > 0.0).toString()),
                ),
            ),
        )
    }

    private fun showProductInfo(item: OrderItem) {
        // Only MMJ items open the product info sheet; a click on any other item does nothing.
        if(item.isMmj) {
            val details = ProductInfoFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("product_type", item.getProductType())
                }
            }
            details.show(childFragmentManager,"product_info_fragment")
        }
    }

    private fun cancelNotification(orderId: Int) {
        (context?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)
            ?.cancel(orderId)
    }

    private fun RecyclerView.setupRecyclerView() {
        layoutManager = LinearLayoutManager(context)
        // 15 is converted with getPx; the decorator sets the second and fourth OffsetDrawer values
        // to this margin and the other two to 0 for every item.
        val margin = 15.getPx()
        addItemDecoration(
            Decorator.Builder()
                .offset(OffsetDrawer(0, margin, 0, margin))
                .build(),
        )
        adapter = orderItemAdapter
    }
}
