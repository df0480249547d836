/*
 * Drives the order-fulfillment screen, where a driver fills an order's items by scanning barcodes
 * with the camera or tapping row buttons, against a countdown shown as text and a progress bar.
 * The view model is built from the order in the navigation args and owns the timer and a state
 * object. renderState rebuilds the list and reacts to one-off events such as time over, cancel
 * requests, package lookups and barcode errors. A scan pauses detection, asks the view model to
 * fulfill by barcode, updates the matching row in place and resumes scanning two seconds later.
 * When an item needs a package, the screen opens a package picker and applies the fragment result
 * it sends back, and camera permission state decides whether the scanner preview or a permission
 * button is shown.
 */
package dorsavo.driver.ui.fulfillment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.PermissionChecker
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.allPermanentlyDenied
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.fondesa.kpermissions.request.PermissionRequest
import com.google.mlkit.vision.barcode.common.Barcode
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.expandable.getExpandableExtension
import com.mikepenz.fastadapter.listeners.ClickEventHook
import dorsavo.analytics.TrackEvent
import dorsavo.barcodex.utils.BarcodeXAnalyzerCallBack
import dorsavo.driver.R
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.fulfillment.FulfillmentItem
import dorsavo.driver.data.model.fulfillment.Package
import dorsavo.driver.data.model.order.OrderItem
import dorsavo.driver.databinding.FragmentOrderFulfillmentBinding
import dorsavo.driver.ext.isFulfillmentCompleted
import dorsavo.driver.ext.showSnackbar
import dorsavo.driver.storage.settings.GeneralSettingsProvider
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding
import dorsavo.driver.ui.fulfillment.adapter.FulfillmentItemView
import dorsavo.driver.ui.global.dialog.ConfirmationDialog
import dorsavo.driver.ui.global.view.divider.Decorator
import dorsavo.driver.ui.global.view.divider.OffsetDrawer
import dorsavo.driver.ui.global.view.divider.PaddingDrawer
import dorsavo.driver.utils.PhoneUtils
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FulfillmentFragment :
    BaseFragment(R.layout.fragment_order_fulfillment) {

    private val navArgsLazy: NavArgsLazy<FulfillmentFragmentArgs> =
        navArgs()
    private val args: FulfillmentFragmentArgs by navArgsLazy
    /**
     * The view model receives args.order as its constructor parameter, so the navigation args must
     * be readable when viewModel is first touched, which onCreate does right after super.onCreate.
     */
    private val viewModelLazy = viewModel<FulfillmentViewModel> {
        parametersOf(args.order)
    }
    private val viewModel: FulfillmentViewModel by viewModelLazy
    private val bindingDelegate = viewBinding(FragmentOrderFulfillmentBinding::bind)
    private val binding by bindingDelegate
    /**
     * Read from settings once, on the first scan that uses it; a change to the setting during this
     * fragment's life is not seen.
     */
    private val playSoundOnScanLazy = lazy {
        get<GeneralSettingsProvider>().isScannerSoundResponse
    }
    val isPlaySoundOnScan: Boolean by playSoundOnScanLazy

    /**
     * Built in onCreate; initViews, onViewCreated and onDestroyView all use it, so it must be set
     * before any view is created.
     */
    private lateinit var permissionRequest: PermissionRequest
    /**
     * Set by the permission display methods; when true, the permission button opens app settings
     * instead of requesting again.
     */
    private var isPermanentlyDenied: Boolean = false
    /**
     * Holds one FulfillmentItemView per order item. Rows are mutated in place and refreshed with
     * notifyItemChanged payloads; only renderState replaces the whole list.
     */
    private val adapter = FastItemAdapter<FulfillmentItemView>()
    /**
     * Formats remaining milliseconds as minutes and seconds, both for the timer label and for the
     * analytics time_left value.
     */
    private val timeFormat: SimpleDateFormat =
        SimpleDateFormat("mm'm' : ss's'", Locale.getDefault())
    /**
     * Back presses ask the view model for cancellation instead of leaving; the confirmation dialog
     * then appears through onCancelRequestedEvent in renderState. It is registered against the
     * view lifecycle in initViews.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.requestCancelFulfillment()
        }
    }
    private var barcodeAnalyzerCallback = object : BarcodeXAnalyzerCallBack {

        // Only the first detected barcode with a raw value is used. Detection is paused at once so
        // the same code is not handled again while the request runs. It is resumed by
        // scheduleResumeScanner after a success or a non-package error, or by
        // onFulfillByPackageEvent.
        override fun onDetected(barcodes: List<Barcode>) {
            // Detections that arrive while the fragment is not visible are dropped.
            if (isVisible) {
                barcodes.firstOrNull()?.rawValue?.let { value ->
                    binding.vScanner.pauseDetection()
                    fulfillItemByBarcode(value)
                    PhoneUtils.beepAndVibrate(
                        context = requireContext(),
                        isPlay = isPlaySoundOnScan
                    )
                }
            }
        }

        // Analyzer failures are only printed; the scanning state is left unchanged.
        override fun onFailed(exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * The toolbar container is the view the base fragment uses for the top window inset.
     */
    override fun getViewToApplyTopWindowInset(): View = binding.llToolbar

    /**
     * Records a fulfilled unit on an existing row and animates it. The row's list position is read
     * first, then the new item is appended, and only then is completeness checked, so the new unit
     * counts. If this append completes the item the payload is "flip"; otherwise it is "plus_one"
     * and the row's onAnimationEnd is cleared.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun addFulfilledItem(fulfilledItem: FulfillmentItem, itemView: FulfillmentItemView) {
        itemView.inProgress = false
        val position = adapter.getAdapterPosition(itemView)
        itemView.orderItem.fulfilledItems.add(fulfilledItem)

        // The payload picks the row animation: flip once complete, otherwise a +1
        val payload = if (itemView.orderItem.isFulfillmentCompleted()) "flip" else "plus_one"
        if (payload != "flip") {
            itemView.onAnimationEnd = null
        }

        adapter.notifyItemChanged(position, payload)
        // The Mark fulfilled button appears once no row is left incomplete.
        updateFulfillButtonVisibility()
    }

    /**
     * Reads permissionRequest, so it relies on onCreate having built it; the initial status picks
     * either the scanner preview or the permission button before any user action.
     */
    override fun initViews() {
        with(binding) {
            btnCancel.setOnClickListener(::onCancelClick)
            setupRecycler(rvFulfillment)
            btnFulfillmentHelp.setOnClickListener(::onHelpClick)
            btnCameraPermissions.setOnClickListener(::onPermissionButtonClick)
            btnMarkFulfilled.setOnClickListener(::onMarkFulfilledClick)
            btnFlashlight.setOnClickListener(::onFlashlightClick)
        }
        handlePermissionStatus(permissionRequest.checkStatus())
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
        // Result listeners for the two package-selection screens are registered here, so results
        // are received when those screens return.
        registerPackageResultListener()
        registerPackageControlListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionRequest =
            permissionsBuilder(Manifest.permission.CAMERA).build()

        // Only an order not already in "processing" starts a new fulfillment; a processing one is
        // resumed by fetching its details. This runs once per fragment instance, not on each view
        // recreation.
        if(args.order.fulfillStatus != "processing"){
            viewModel.startFulfillment()
        } else {
            viewModel.fetchOrderDetails()
        }
    }

    override fun onDestroyView() {
        // Removes the listener added in onViewCreated, so a recreated view does not stack a second
        // listener on the same request.
        permissionRequest.removeAllListeners()
        super.onDestroyView()
    }

    /**
     * Manual add from a row button: the row shows progress while the view model attempts one unit.
     * On success the row's position is looked up again from the row itself, since it may have
     * moved during the request, and the row is always flipped. On error the row is refreshed at
     * the original position and the error goes through handleError, which may open package
     * selection.
     */
    fun onItemFulfillment(position: Int, itemView: FulfillmentItemView) {
        eventTracker.trackEvent(
            TrackEvent(name = "Fulfillment_item_swipe_add_pressed")
        )
        itemView.inProgress = true
        adapter.notifyItemChanged(position)

        viewModel.attemptToFulfillItem(
            position = position,
            item = itemView.orderItem,
            onSuccess = { fulfilledItem ->
                itemView.orderItem.fulfilledItems.add(fulfilledItem)
                itemView.inProgress = false
                adapter.notifyItemChanged(adapter.getAdapterPosition(itemView), "flip")
                updateFulfillButtonVisibility()
            },
            onError = { error ->
                itemView.inProgress = false
                adapter.notifyItemChanged(position)
                handleError(error)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with removeAllListeners in onDestroyView; results of permissionRequest.send()
        // arrive in onPermissionResult.
        permissionRequest.addListener(::onPermissionResult)
    }

    override fun registerObservers() {
        super.registerObservers()
        with(viewModel) {
            state.observe(viewLifecycleOwner, ::renderState)
            binding.vScanner.torchStatus.observe(viewLifecycleOwner, ::bindTorchState)
            // Timer text and bar show only while time is left; both hide when the state is null or
            // millisUntilFinished is 0 or less.
            countDownTimerState.observe(viewLifecycleOwner) { countDownState ->
                with(binding) {
                    binding.tvFulfillmentTimer.isVisible =
                        countDownState != null && countDownState.millisUntilFinished > 0
                    binding.pbList.isVisible =
                        countDownState != null && countDownState.millisUntilFinished > 0
                    countDownState?.let { state ->
                        tvFulfillmentTimer.text = getString(
                            R.string.fulfillment_timer,
                            timeFormat.format(state.millisUntilFinished)
                        )
                        // The bar colour comes from the colour resource id in colorScheme,
                        // resolved with the current theme.
                        pbList.setIndicatorColor(
                            pbList.resources.getColor(
                                state.colorScheme, pbList.context.theme
                            )
                        )
                        // Progress is counted in whole seconds, truncated: 125900 ms gives 125.
                        // pbList.max is set in renderState from the order's fulfillmentTimeLeft.
                        pbList.progress = TimeUnit.SECONDS
                            .convert(state.millisUntilFinished, TimeUnit.MILLISECONDS)
                            .toInt()
                    }
                }
            }
        }
    }

    /**
     * Camera not granted: the flashlight is hidden and the button either requests again or, when
     * the denial is permanent, opens app settings. The explanation text is shown only in the
     * permanent case.
     */
    private fun showCameraPermissionDenied(isPermanentlyDenied: Boolean) {
        this.isPermanentlyDenied = isPermanentlyDenied
        with(binding) {
            tvCameraPermissions.isVisible = isPermanentlyDenied
            btnCameraPermissions.isVisible = true
            btnFlashlight.isGone = true
            btnCameraPermissions.setText(
                if (isPermanentlyDenied) {
                    R.string.button_fulfillment_permission_settings
                } else {
                    R.string.fulfillment_permission_camera
                }
            )
        }
    }

    /**
     * Clears the permanent-denial flag and sets up the scanner. It is called from the initial
     * check, from permission results and from every onResume while the permission is granted.
     */
    private fun showCameraPreview() {
        this.isPermanentlyDenied = false
        with(binding) {
            btnCameraPermissions.isGone = true
            tvCameraPermissions.isGone = true
            btnFlashlight.isVisible = true
        }
        setupScanner()
    }

    /**
     * Opens this app's system details page, addressed by a package URI built from the activity's
     * package name, where the camera permission can be granted by hand.
     */
    private fun openAppSettings() {
        Intent().apply {
            this.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            this.data = Uri.fromParts("package", activity?.packageName, null)
            startActivity(this)
        }
    }

    /**
     * Permanent denial is checked before grant; anything else, including a plain denial, shows the
     * request button.
     */
    private fun handlePermissionStatus(status: List<PermissionStatus>) {
        when {
            status.allPermanentlyDenied() -> showCameraPermissionDenied(true)
            status.allGranted() -> showCameraPreview()
            else -> showCameraPermissionDenied(false)
        }
    }

    /**
     * Fulfillment errors that need a specific reaction are handled here. Any other error goes to
     * the base handler and is logged as an analytics event, with "Empty message" when it has no
     * message.
     */
    override fun handleError(error: ErrorWrapper) {
        when (error) {
            is ErrorWrapper.Fulfillment.MetrcPackageSelection -> {
                // Metrc items cannot be added by barcode: the row stops its progress with an
                // "error" payload and a snackbar explains.
                resetItemProgress(error.position, "error")
                showSnackbar(getString(R.string.text_metrc_product_only_barcode))
                eventTracker.trackEvent(
                    TrackEvent(name = "Fulfillment_toast_metrc_scanning_barcode")
                )
            }
            is ErrorWrapper.Fulfillment.NeedPackageSelection -> {
                // The item must be matched to one of the given packages; the outcome comes back
                // through registerPackageResultListener.
                navigateToPackageControl(error.item, error.packages)
            }
            is ErrorWrapper.Fulfillment.ManualPackageSelection -> {
                // Manual selection only informs the user; the row's progress is cleared without a
                // payload.
                showManualSelectionDialog()
                resetItemProgress(error.position)
            }
            is ErrorWrapper.Fulfillment.Expired -> {
                // An expired fulfillment shows a non-cancelable message whose action leaves the
                // screen.
                showMessage(
                    message = error.message,
                    isCancelable = false,
                    action = { closeScreen() }
                )
            }
            else -> {
                super.handleError(error)
                val messageError = error.message ?: "Empty message"
                eventTracker.trackEvent(
                    TrackEvent(name = "Fulfillment_toast_already_scanned_item",
                    params = mapOf("error" to messageError))
                )
            }
        }

    }

    /**
     * Confirming stops the fulfillment in the view model and logs the time left; declining only
     * closes the dialog.
     */
    private fun showCancelConfirmation() {
        ConfirmationDialog.Builder()
            .setTitle(getString(R.string.title_fulfillment_confirm_cancel))
            .setIcon(R.drawable.ic_fulfillment_stop)
            .setMessage(getString(R.string.text_fulfillment_confirm_cancel))
            .setNegativeButton(R.string.button_no)
            .setPositiveButton(R.string.button_yes, R.color.red_30) {
                viewModel.cancelFulfillment()
                trackFulfillmentEvent(name = "Fulfillment_closed")
            }
            .build()
            .show(childFragmentManager, "cancel_confirmation")
    }

    private fun showManualSelectionDialog() {
        ConfirmationDialog.Builder()
            .setTitle(getString(R.string.title_package_control_manual_selection))
            .setMessage(getString(R.string.text_package_control_manual_selection))
            .setPositiveButton(R.string.button_ok)
            .build()
            .show(childFragmentManager, "manual_selection")
    }

    /**
     * Scanning stays paused while the user decides, and the dialog cannot be dismissed without a
     * choice. Adding time resumes detection two seconds later; cancelling ends the fulfillment.
     */
    private fun showTimeOverDialog() {
        binding.vScanner.pauseDetection()
        ConfirmationDialog.Builder()
            .setTitle(getString(R.string.title_fulfillment_timer_over))
            .setIcon(R.drawable.ic_fulfillment_time_over)
            .setMessage(getString(R.string.text_fulfillment_timer_over))
            .setNegativeButton(R.string.button_cancel_fulfilling) {
                viewModel.cancelFulfillment()
            }
            .setPositiveButton(R.string.button_add_time, R.color.blue_40) {
                viewModel.addMoreTime()
                scheduleResumeScanner()
            }
            .build()
            .apply { isCancelable = false }
            .show(childFragmentManager, "timer_alert")
        eventTracker.trackEvent(TrackEvent(name = "Fulfillment_time_over"))
    }

    private fun onCancelClick(view: View) {
        viewModel.requestCancelFulfillment()
    }

    private fun onHelpClick(view: View) {
        findNavController()
            .navigate(R.id.action_fulfillmentFragment_to_fulfillmentHelpFragment)
    }

    /**
     * The action follows the last permission display: app settings when the denial is permanent, a
     * new request otherwise.
     */
    private fun onPermissionButtonClick(view: View) {
        if (isPermanentlyDenied) {
            openAppSettings()
        } else {
            permissionRequest.send()
        }
    }

    /**
     * Completion is requested from the view model; the screen closes when onResultEvent arrives in
     * renderState.
     */
    private fun onMarkFulfilledClick(view: View) {
        viewModel.completeFulfillment()
        trackFulfillmentEvent(name = "Fulfillment_mark_as_fulfilled")
    }

    /**
     * Attaches the remaining time to the event, formatted like the on-screen timer. Any exception,
     * including one from formatting when there is no timer state yet, is printed and the event is
     * not sent.
     */
    private fun trackFulfillmentEvent(name: String) {
        try {
            val timerState = viewModel.countDownTimerState.value
            val timeLeft = timeFormat.format(timerState?.millisUntilFinished)
            eventTracker.trackEvent(
                TrackEvent(
                    name = name,
                    params = mapOf("time_left" to getString(R.string.fulfillment_timer, timeLeft))
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onFlashlightClick(view: View) {
        binding.vScanner.toggleTorch()
    }

    /**
     * Null torch states are ignored; each non-null value updates the icon and sends an analytics
     * event with "on" or "off".
     */
    private fun bindTorchState(isOn: Boolean?) {
        if (isOn != null) {
            binding.btnFlashlight.setImageResource(
                if (isOn) {
                    R.drawable.ic_flashlight_on
                } else {
                    R.drawable.ic_flashlight_off
                }

            )
            eventTracker.trackEvent(
                TrackEvent(name = "Fulfillment_flashlight", mapOf("state" to if (isOn) "on" else "off"))
            )
        }
    }

    private fun onPermissionResult(permissions: List<PermissionStatus>) {
        handlePermissionStatus(permissions)
    }

    /**
     * Opens the package picker for a scanned barcode; the chosen package comes back through
     * registerPackageControlListener.
     */
    private fun navigateToBarcodePackageSelector(it: BarcodePackage) {
        findNavController().navigate(
            FulfillmentFragmentDirections.actionFulfillmentFragmentToBarcodePackageSelectorFragment(
                packages = it.packages.toTypedArray(),
                barcode = it.barcode
            )
        )
    }

    private fun navigateToPackageControl(item: OrderItem, packages: List<Package>) {
        findNavController().apply {
            val action = FulfillmentFragmentDirections
                .actionFulfillmentFragmentToPackageControlFragment(
                    orderId = args.order.externalOrderId,
                    orderItem = item,
                    packages = packages.toTypedArray()
                )
            // Navigates only while this fragment is the current destination, so a repeated error
            // does not try to start the action from the package screen.
            if(currentDestination?.id == R.id.fulfillmentFragment) {
                navigate(action)
            }

        }
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    private fun closeScreen() {
        findNavController().navigateUp()
    }

    /**
     * The bar is hidden while its mode changes and then shown again. It is indeterminate while the
     * state is in progress and shows timer progress otherwise.
     */
    private fun setProgressVisible(inProgress: Boolean) {
        with(binding.pbList) {
            hide()
            isIndeterminate = inProgress
            show()
        }
    }

    /**
     * On success, the fulfilled item is applied to its row and scanning resumes after two seconds;
     * failures reach renderState as barcode error events, which either resume the scanner or keep
     * it paused.
     */
    private fun fulfillItemByBarcode(barcode: String) {
        viewModel.fulfillByBarcode(barcode) { item ->
            fulfillItemByOrderItemId(item)
            scheduleResumeScanner()
        }
    }

    /**
     * Rows are matched by externalOrderItemId against the fulfilled item's orderItemId; with no
     * match nothing happens.
     */
    private fun fulfillItemByOrderItemId(item: FulfillmentItem) {
        adapter.adapterItems.find { it.orderItem.externalOrderItemId == item.orderItemId }
            ?.let { fulfillmentItemView -> addFulfilledItem(item, fulfillmentItemView) }
    }

    /**
     * When no row exists at the position, nothing is refreshed.
     */
    private fun resetItemProgress(position: Int, payload: String? = null) {
        adapter.getItem(position)?.let {
            it.inProgress = false
            adapter.notifyItemChanged(position, payload)
        }
    }

    /**
     * Replaces the whole list with the state's rows, then handles the pending events. Mark
     * fulfilled shows only when there is at least one row and none is incomplete; for example,
     * three rows with one still incomplete keep it hidden.
     */
    private fun renderState(state: FulfillmentState) {
        adapter.setNewList(state.fulfillmentItems)
        val unfulfilledItem = state.fulfillmentItems.find(::filterUnfulfilledItem)
        with(binding) {
            pbList.max = state.order?.fulfillmentTimeLeft?.toInt() ?: 0
            btnMarkFulfilled.isVisible = state.fulfillmentItems.isNotEmpty()
                    && unfulfilledItem == null
            state.order?.let { order ->
                tvOrderNumber.text = getString(R.string.fulfillment_title, order.number)
            }
        }
        with(state) {
            onTimeIsUpEvent?.handleEvent { showTimeOverDialog() }
            onCancelRequestedEvent?.handleEvent { showCancelConfirmation() }
            onResultEvent?.handleEvent { isSuccess ->
                if (isSuccess) navigateBack() else closeScreen()
            }
            onBarcodePackagesEvent?.handleEvent(::navigateToBarcodePackageSelector)
            // NeedPackageByBarcodeSelection keeps the scanner paused and asks for the packages
            // behind the barcode, which arrive as onBarcodePackagesEvent. Other barcode errors
            // show a snackbar and resume scanning after two seconds.
            onBarcodeErrorEvent?.handleEvent { wrapper ->
                when (wrapper.errorWrapper) {
                    is ErrorWrapper.Fulfillment.NeedPackageByBarcodeSelection -> {
                        binding.vScanner.pauseDetection()
                        viewModel.getPackagesByBarcode(wrapper.barcode)
                    }
                    else -> {
                        showSnackbar(
                            wrapper.errorWrapper.message ?: getString(R.string.error_empty_message)
                        )
                        scheduleResumeScanner()
                    }
                }
            }
            // A package picked for a barcode has been fulfilled, so scanning resumes at once and
            // the row gets the new unit.
            onFulfillByPackageEvent?.handleEvent { item ->
                binding.vScanner.resumeDetection()
                fulfillItemByOrderItemId(item)
            }
            // The state's error goes through the same handling as request errors.
            handleError(error)
        }
        setProgressVisible(state.inProgress)
    }

    private fun filterUnfulfilledItem(item: FulfillmentItemView): Boolean {
        return !item.orderItem.isFulfillmentCompleted()
    }

    /**
     * Two decorations stack: the content padding from resources applied as an offset between rows,
     * and a bottom padding of 80 from PaddingDrawer.
     */
    private fun setupRecycler(recyclerView: RecyclerView) {
        with(recyclerView) {
            layoutManager = LinearLayoutManager(context)
            val offset = resources.getDimensionPixelSize(R.dimen.default_content_padding)
            addItemDecoration(
                Decorator.Builder()
                    .offset(OffsetDrawer(offset))
                    .build()
            )
            addItemDecoration(
                Decorator.Builder()
                    .offset(PaddingDrawer(bottom = 80))
                    .build()
            )
            // Click hooks bind to the delete, add and package-quantity views of each row's view
            // holder; other holder types get no hooks.
            this@FulfillmentFragment.adapter.addEventHook(object : ClickEventHook<FulfillmentItemView>() {
                override fun onBindMany(viewHolder: RecyclerView.ViewHolder): List<View>? {
                    if (viewHolder is FulfillmentItemView.ViewHolder) {
                        return with(viewHolder.binding) {
                            listOf(tvDeleteItem, tvAddItem, llPackageQty)
                        }
                    }
                    return null
                }

                override fun onClick(
                    view: View,
                    position: Int,
                    fastAdapter: FastAdapter<FulfillmentItemView>,
                    item: FulfillmentItemView
                ) {
                    when (view.id) {
                        R.id.tvAddItem -> onItemFulfillment(position, item)
                        R.id.tvDeleteItem -> onOrderItemDeleted(position, item)
                        R.id.llPackageQty -> {
                            // Package quantity toggles the row's expandable section at that
                            // position.
                            fastAdapter.getExpandableExtension().toggleExpandable(position, true)
                        }
                    }
                }
            })
            adapter = this@FulfillmentFragment.adapter
        }
    }

    /**
     * Asks for confirmation first, and both buttons log the popup result. On delete, the row shows
     * progress while the view model removes the item. On success only the progress flag and the
     * button visibility are updated; on error the row is refreshed and the error is handled.
     */
    fun onOrderItemDeleted(position: Int, itemView: FulfillmentItemView) {
        eventTracker.trackEvent(
            TrackEvent(name = "Fulfillment_item_swipe_delete_pressed")
        )
        val confirmDialog = ConfirmationDialog.Builder()
            .setIcon(R.drawable.ic_fulfillment_delete)
            .setTitle(getString(R.string.title_fulfillment_confirm_delete_item))
            .setMessage(getString(R.string.text_fulfillment_confirm_delete_item))
            .setNegativeButton(R.string.button_cancel) {
                eventTracker.trackEvent(
                    TrackEvent(name = "Fulfillment_item_delete_popup_closed", mapOf("result" to "cancel"))
                )
            }
            .setPositiveButton(R.string.button_delete, R.color.red_30) {
                // NO_POSITION (-1) means the row is no longer bound. The delete request is then
                // skipped, but the delete result is still logged.
                if (position != RecyclerView.NO_POSITION) {
                    adapter.getItem(position)?.apply { inProgress = true }
                    adapter.notifyItemChanged(position)
                    viewModel.deleteOrderItem(
                        orderItemId = itemView.orderItem.externalOrderItemId,
                        onSuccess = {
                            itemView.inProgress = false
                            updateFulfillButtonVisibility()
                        },
                        onError = { error ->
                            itemView.inProgress = false
                            adapter.notifyItemChanged(position)
                            handleError(error)
                        }
                    )
                }
                eventTracker.trackEvent(
                    TrackEvent(name = "Fulfillment_item_delete_popup_closed", mapOf("result" to "delete"))
                )
            }
            .build()
        confirmDialog.show(childFragmentManager, "delete_item")
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateFulfillButtonVisibility() {
        // Skipped once the fragment is no longer added, since request callbacks may arrive after
        // it leaves.
        if (isAdded) {
            val unfulfilledItem = adapter.adapterItems.find(::filterUnfulfilledItem)
            binding.btnMarkFulfilled.isVisible = unfulfilledItem == null
        }
    }

    /**
     * The scanner is bound to the view lifecycle and reports to barcodeAnalyzerCallback.
     */
    private fun setupScanner() {
        with(binding.vScanner) {
            setup(viewLifecycleOwner, barcodeAnalyzerCallback)
        }
    }

    /**
     * Checked again on every resume, so a permission granted in system settings shows the preview
     * on return.
     */
    override fun onResume() {
        super.onResume()
        if (PermissionChecker.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PermissionChecker.PERMISSION_GRANTED
        ) {
            showCameraPreview()
        }
    }

    override fun onPause() {
        // Turns the torch off whenever the screen pauses.
        binding.vScanner.enableTorch(false)
        super.onPause()
    }

    /**
     * The default delay is 2000 ms. The coroutine runs in the fragment's lifecycleScope and
     * resumes detection after the wait.
     */
    private fun scheduleResumeScanner(delay: Long = TimeUnit.SECONDS.toMillis(2)) {
        lifecycleScope.launch {
            delay(delay)
            binding.vScanner.resumeDetection()
        }
    }

    /**
     * The package screen returns the fulfilled items under "is_success". The target row is found
     * by the first item's orderItemId, and those items replace the row's fulfilled list wholesale
     * before the row is flipped. The notify call is posted to the RecyclerView's message queue
     * instead of running inside the listener.
     */
    private fun registerPackageResultListener() {
        setFragmentResultListener("package_control") { _, data ->
            val items = data.getParcelableArray("is_success")
                    as Array<FulfillmentItem>

            val externalOrderItemId = items.first().orderItemId
            val payload = "flip"

            adapter.adapterItems.forEachIndexed { index, fulfillmentItemView ->
                if (fulfillmentItemView.orderItem.externalOrderItemId == externalOrderItemId) {
                    val fulfillmentView = adapter.getAdapterItem(index)
                    fulfillmentView.orderItem.fulfilledItems.clear()
                    fulfillmentView.orderItem.fulfilledItems.addAll(items)
                    binding.rvFulfillment.post { adapter.notifyItemChanged(index, payload) }
                }
            }
        }
    }

    /**
     * A package chosen in the barcode package picker is fulfilled by its id and item type; a null
     * result does nothing.
     */
    private fun registerPackageControlListener() {
        setFragmentResultListener("barcode_package_control") { _, data ->
            val selectedPackage =
                data.getParcelable("barcode_package") as Package?
            if (selectedPackage != null) {
                viewModel.fulfillByPackage(
                    packageId = selectedPackage.id,
                    itemType = selectedPackage.itemType
                )
            }
        }
    }
}
