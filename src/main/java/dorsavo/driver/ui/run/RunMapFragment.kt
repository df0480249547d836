/*
 * Shows the current run on a Google map, with a bottom sheet of ledger figures, and redraws both
 * each time the shared RunViewModel state changes. initViews creates the marker factory, requests
 * the map asynchronously and wires up the sheet. After onMapReady stores the map, each render
 * clears it, draws the actual route and then posts marker placement to the map view. The camera
 * fits the markers only while shouldFitBounds is set; initViews turns it on and a completed camera
 * move turns it off. Location updates flow the other way, from LocationProviderLiveData into the
 * view model.
 */
package dorsavo.driver.ui.run

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dorsavo.analytics.TrackEvent
import dorsavo.driver.R
import dorsavo.driver.core.utils.toCurrency
import dorsavo.driver.data.model.run.Run
import dorsavo.driver.databinding.FragmentRunMapBinding
import dorsavo.driver.ext.getOrderNumber
import dorsavo.driver.ext.resources
import dorsavo.driver.ext.isInTransit
import dorsavo.driver.ext.isPending
import dorsavo.driver.ext.isPermissionGranted
import dorsavo.driver.ext.toLatLng
import dorsavo.driver.manager.LedgerInfo
import dorsavo.driver.manager.LedgerItemType
import dorsavo.driver.manager.LedgerSection
import dorsavo.driver.manager.LedgerSectionItem
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding
import dorsavo.driver.ui.run.adapter.RunInfo
import dorsavo.driver.ui.run.adapter.RunInfoHeaderItemView
import dorsavo.driver.ui.run.adapter.RunInfoItemView
import dorsavo.driver.utils.location.LocationProviderLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RunMapFragment :
    BaseFragment(R.layout.fragment_run_map), OnMapReadyCallback {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so other fragments there see the
     * same run state.
     */
    private val runViewModel: RunViewModel by sharedViewModel()
    private val binding by viewBinding(FragmentRunMapBinding::bind)

    private val locationLiveData: LocationProviderLiveData by inject()

    private var markerFactory: MapMarkerFactory? = null
    private var googleMap: GoogleMap? = null
    private var routePolyline: Polyline? = null

    /**
     * True until the first completed camera fit: the first fit jumps straight to the bounds, and
     * later fits animate.
     */
    private var isInitialCameraMove = true
    private var shouldFitBounds = true // Флаг для контроля перемещения камеры

    /**
     * Created with the fragment rather than the view, so it outlives view recreation and is
     * attached again in setupRunInfoBottomSheet.
     */
    private val runInfoAdapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()

    override fun initViews() {
        markerFactory = MapMarkerFactory(requireContext())
        // Turned on again for every new view, so each opening fits the camera to the markers once.
        shouldFitBounds = true // Разрешаем перемещение камеры при открытии фрагмента

        // Если карта еще не инициализирована, инициализируем её
        if (googleMap == null) {
            val mapFragment =
                childFragmentManager.findFragmentById(R.id.fragmentMap) as SupportMapFragment
            mapFragment.getMapAsync(this)
        }
        setupRunInfoBottomSheet()
    }

    @SuppressLint("PotentialBehaviorOverride", "MissingPermission")
    override fun onMapReady(map: GoogleMap) {
        map.uiSettings.isZoomControlsEnabled = true
        // The my-location layer is turned on only if fine or coarse location permission is already
        // granted.
        map.isMyLocationEnabled =
            isPermissionGranted(android.Manifest.permission.ACCESS_FINE_LOCATION) || isPermissionGranted(
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            )
        resources.getDimensionPixelSize(R.dimen.map_controls_start_padding).also { padding ->
            map.setPadding(
                padding,
                0,
                padding,
                resources.getDimensionPixelSize(R.dimen.map_controls_bottom_padding)
            )
        }
        map.setOnMarkerClickListener { handleMarkerClick(it) }
        googleMap = map
        // Observers that fired before the map existed skipped drawing, so the current state is
        // drawn here.
        renderRun(runViewModel.state.value!!, map)
    }

    override fun onResume() {
        super.onResume()
        checkLocationAccess()
    }

    // The map belongs to the view, so a recreated view asks for its own map.
    override fun onDestroyView() {
        googleMap = null
        super.onDestroyView()
    }

    override fun registerObservers() {
        super.registerObservers()
        // Each location fix is converted to LatLng and passed on for the view model to record.
        locationLiveData.observe(viewLifecycleOwner) {
            runViewModel.updateRegisterLocation(it.toLatLng())
        }
        runViewModel.state.observe(viewLifecycleOwner, ::renderState)
    }

    /**
     * Map drawing waits for the map, but the sheet visibility, the totals and error handling run
     * on every state.
     */
    private fun renderState(state: RunState) {
        if (googleMap != null) {
            renderRun(state, googleMap!!)
        }
        updateRunInfoVisibility(state.run)
        updateBottomSheet(state)
        showLedgerTotals(state.ledgerInfo?.shortInfo)
        handleError(state.error)
    }

    private fun renderRun(state: RunState, map: GoogleMap) {
        // clear removes every marker and polyline, so each state rebuilds the whole map. Marker
        // placement is posted so that it and the camera fit run after work already queued on the
        // map view.
        map.clear()
        drawRoute(state.actualRoute, map)
        state.run?.let {
            binding.fragmentMap.post { showRunOnMap(state, map) }
        }
    }

    private fun showRunOnMap(state: RunState, map: GoogleMap) {
        // renderRun posts this only when state.run is non-null.
        val bounds = addRunMarkers(state.run!!, map)
        if (shouldFitBounds) {
            moveCameraToBounds(bounds, map)
        }
    }

    private fun updateRunInfoVisibility(run: Run?) {
        // Hidden only when the run is "in_hub" and no order is in transit or pending; e.g. in_hub
        // with every order delivered hides it, while a null run or any other state shows it.
        val isVisible = !(run?.state == "in_hub"
                && run?.orders?.firstOrNull { it.isInTransit || it.isPending } == null)
        binding.includeRunInfoBottomSheet.clRunInfo.visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    private fun updateBottomSheet(state: RunState) {
        BottomSheetBehavior.from(binding.includeRunInfoBottomSheet.clRunInfo).apply {
            // Hideable when the run is null or has no orders, and then hidden. Otherwise each new
            // state collapses the sheet again, even if the user had expanded it, and reloads the
            // ledger rows.
            isHideable = state.run?.orders?.isEmpty() ?: true
            this.state =
                if (isHideable) BottomSheetBehavior.STATE_HIDDEN else BottomSheetBehavior.STATE_COLLAPSED
            binding.includeRunInfoBottomSheet.clRunInfo.setOnClickListener(::toggleBottomSheet)
            isGestureInsetBottomIgnored = true
            if (!isHideable) {
                loadLedgerItems(state.ledgerInfo)
            }
        }
    }

    private fun showLedgerTotals(item: LedgerSectionItem?) {
        item?.let {
            binding.includeRunInfoBottomSheet.apply {
                // The pcs value both selects the plural form and fills the format argument.
                tvRunInfoTotalCount.text = resources.getQuantityString(R.plurals.pcs, it.pcs, it.pcs)
                tvRunInfoTotalAmount.text = it.price.toCurrency()
            }
        }
    }

    private fun toggleBottomSheet(view: View) {
        BottomSheetBehavior.from(binding.includeRunInfoBottomSheet.clRunInfo).apply {
            // Only a collapsed sheet expands; expanded, hidden or any other state goes back to
            // collapsed.
            state = if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                BottomSheetBehavior.STATE_EXPANDED
            } else {
                BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    private fun loadLedgerItems(ledgerInfo: LedgerInfo?) {
        ledgerInfo?.let {
            // Tied to the fragment lifecycle; the rows are built off the main thread and
            // setNewList runs back on lifecycleScope's main dispatcher.
            lifecycleScope.launch {
                val items = buildRunInfoItems(ledgerInfo.sections)
                runInfoAdapter.setNewList(items)
            }
        }
    }

    private suspend fun buildRunInfoItems(sections: List<LedgerSection>): List<IItem<out RecyclerView.ViewHolder>> =
        withContext(Dispatchers.Default) {
            // Each section with items becomes a header plus a price row and a pcs row, and
            // sections without items are dropped; e.g. two sections, one of them empty, give three
            // rows.
            sections.mapNotNull { section ->
                if (section.hasItems()) {
                    listOf(
                        RunInfoHeaderItemView(RunInfo.Header(section.initial.pcs, section.type))
                    ) + buildLedgerItems(section)
                } else {
                    null
                }
            }.flatten()
        }

    /**
     * Piece counts are converted to Float so that both rows fill the same RunInfo.Item fields.
     */
    private fun buildLedgerItems(section: LedgerSection): List<RunInfoItemView> =
        listOf(
            RunInfoItemView(
                RunInfo.Item(
                    LedgerItemType.PRICE,
                    section.initial.price,
                    section.delivered.price,
                    section.balance.price
                )
            ),
            RunInfoItemView(
                RunInfo.Item(
                    LedgerItemType.PCS,
                    section.initial.pcs.toFloat(),
                    section.delivered.pcs.toFloat(),
                    section.balance.pcs.toFloat()
                )
            )
        )

    private fun setupRunInfoBottomSheet() =
        binding.includeRunInfoBottomSheet.run {
            rvRunInfo.layoutManager = LinearLayoutManager(this@RunMapFragment.context)
            rvRunInfo.adapter = runInfoAdapter
            BottomSheetBehavior.from(clRunInfo).addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                private val alphaOffset = 0.1F
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Fires on every state transition, including intermediate ones such as
                    // dragging and settling.
                    eventTracker.trackEvent(TrackEvent("Ledger_order_statistics"))
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // The list fades in as the totals fade out; e.g. at slideOffset 0.5 the list
                    // has alpha 0.4 and the totals 0.5, and when fully expanded the list is opaque
                    // and the totals invisible.
                    rvRunInfo.alpha = if (slideOffset == 1.0F) 1.0F else slideOffset - alphaOffset
                    llRunInfoTotal.alpha = 1.0F - slideOffset
                }
            })
        }

    private fun addRunMarkers(run: Run, googleMap: GoogleMap): com.google.android.gms.maps.model.LatLngBounds {
        val boundsBuilder = com.google.android.gms.maps.model.LatLngBounds.Builder()
        
        // Маркер офиса
        val officeMarkerOptions = MarkerOptions()
            .position(LatLng(run.officeLatitude, run.officeLongitude))
            .icon(markerFactory?.buildOfficeIcon())
        // The office is always added and included, so the bounds always hold at least one point
        // and build() cannot fail for lack of points.
        googleMap.addMarker(officeMarkerOptions)
        boundsBuilder.include(officeMarkerOptions.position)

        run.orders.forEach { order ->
            val orderNumber = run.getOrderNumber(order)
            // Учитываем isDisplayXOrders при отображении маркеров заказов
            val limitReached = runViewModel.isDisplayXOrders() && runViewModel.getOrdersCount() < orderNumber
            // A latitude of exactly 0.0 counts as no delivery location; the longitude is not
            // checked.
            if (order.deliveryLatitude != 0.0 && !limitReached) {
                googleMap.addMarker(
                    MarkerOptions()
                        .position(LatLng(order.deliveryLatitude, order.deliveryLongitude))
                        .icon(markerFactory?.buildOrderIcon(order, orderNumber))
                )?.also { 
                    // Only markers that were actually added extend the bounds, and the tag lets
                    // the marker given to runViewModel.onMarkerClick be matched to its order.
                    it.tag = order.externalOrderId
                    boundsBuilder.include(it.position)
                }
            }
        }

        return boundsBuilder.build()
    }

    private fun moveCameraToBounds(bounds: com.google.android.gms.maps.model.LatLngBounds, googleMap: GoogleMap) {
        // The 100 is padding in pixels around the bounds.
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 100)
        // newLatLngBounds without a map size throws IllegalStateException before the map has been
        // laid out. In that case the move is retried once the map has loaded, always as a jump,
        // and the flags are cleared only after a move has happened.
        try {
            if (isInitialCameraMove) {
                googleMap.moveCamera(cameraUpdate)
            } else {
                googleMap.animateCamera(cameraUpdate)
            }
            isInitialCameraMove = false
            shouldFitBounds = false
        } catch (e: IllegalStateException) {
            googleMap.setOnMapLoadedCallback {
                googleMap.moveCamera(cameraUpdate)
                isInitialCameraMove = false
                shouldFitBounds = false
            }
        }
    }

    private fun drawRoute(points: List<LatLng>, map: GoogleMap) {
        // An empty route draws nothing, and routePolyline keeps the last polyline that was added.
        if (points.isNotEmpty()) {
            PolylineOptions().apply {
                addAll(points)
                color(
                    resources.getColor(
                        dorsavo.driver.R.color.azure_two,
                        context?.theme
                    )
                )
            }.also {
                routePolyline = map.addPolyline(it)
            }
        }
    }

    private fun handleMarkerClick(marker: Marker): Boolean {
        runViewModel.onMarkerClick(marker)
        // Returning true consumes the click, so the map's default marker handling (centering the
        // camera, opening an info window) does not run.
        return true
    }
}
