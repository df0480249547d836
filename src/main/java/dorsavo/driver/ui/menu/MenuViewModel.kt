/*
 * Builds the driver's main menu state from order, run, register and company data. Pending-order
 * and run streams update private counters as they emit, while refreshMenu fetches the register and
 * company once, in parallel, on a background dispatcher. Each source writes its fields and then
 * calls updateMenu, which mutates the existing menu items in place and reduces a SetMenu action
 * into the ReducerStore. Construction starts both stream observers and an order fetch.
 */
package dorsavo.driver.ui.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.session.Company
import dorsavo.driver.data.model.session.Register
import dorsavo.driver.ext.isInTransit
import dorsavo.driver.ext.isPending
import dorsavo.driver.manager.LockManager
import dorsavo.driver.repository.global.GlobalRepository
import dorsavo.driver.repository.order.OrderRepository
import dorsavo.driver.repository.register.RegisterRepository
import dorsavo.driver.repository.run.RunRepository
import dorsavo.driver.storage.OnDemandConfigProvider
import dorsavo.driver.storage.RegisterSettingsProvider
import dorsavo.driver.ui.menu.MenuItem.MenuOrders
import dorsavo.driver.ui.menu.MenuItem.MenuRun
import dorsavo.driver.ui.menu.MenuItem.MenuShift
import dorsavo.driver.ui.menu.MenuStateAction.LockSuccess
import dorsavo.driver.ui.menu.MenuStateAction.SetMenu
import dorsavo.driver.utils.ReducerStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MenuViewModel(
    private val registerRepository: RegisterRepository,
    private val runRepository: RunRepository,
    private val orderRepository: OrderRepository,
    private val globalRepository: GlobalRepository,
    private val lockManager: LockManager,
    private val onDemandConfigProvider: OnDemandConfigProvider,
    private val registerSettingsProvider: RegisterSettingsProvider,
) : ViewModel() {

    /**
     * Seeded with orders, run and shift items; the on-demand flag is read once here.
     */
    val state = ReducerStore(
        reducer = ::menuStateReducer,
        initialState = MenuState(
            menu = listOf(
                MenuOrders(),
                MenuRun(),
                MenuShift()
            ),
            isOnDemandOffice = onDemandConfigProvider.isOnDemandOffice(),
        )
    )

    private var pendingOrderCount: Int = 0
    private var runOrderCount: Int = 0
    private var verifiedOrderCount: Int = 0
    /**
     * Defaults to true, so orders stay enabled until refreshMenu reports a closed or missing
     * register.
     */
    private var registerOpen: Boolean = true
    private var isRunStarted: Boolean = true

    private var driverName: String = ""

    /**
     * All three launches run in viewModelScope and are cancelled when the ViewModel is cleared.
     */
    init {
        observePendingOrders()
        observeRuns()
        loadOrders()
    }

    fun updateMenu() {
        // With an empty menu this returns early and no action is reduced.
        val menu = state.value.menu.ifEmpty { return }

        // Items are mutated in place, so SetMenu receives the same list instance that the state
        // already holds.
        menu.forEach { item ->
            when (item) {
                is MenuShift -> {
                    item.isOpen = registerOpen
                    item.driverName = driverName
                }

                is MenuRun -> {
                    // Needs both flags: an open register with no started run leaves this item
                    // disabled.
                    item.enabled = registerOpen && isRunStarted
                    item.totalCount = runOrderCount
                    item.verifiedCount = verifiedOrderCount
                }

                is MenuOrders -> {
                    item.enabled = registerOpen
                    item.count = pendingOrderCount
                }

                MenuItem.MenuBag -> Unit

            }
        }

        state.reduce(SetMenu(menu))
    }

    /**
     * Locks through the manager first, then records success in the state.
     */
    fun lockApp() {
        lockManager.lock()
        state.reduce(LockSuccess)
    }

    private fun loadOrders() {
        viewModelScope.launch {
            orderRepository.fetchOrders()
        }
    }

    private fun observePendingOrders() {
        viewModelScope.launch {
            orderRepository.getPendingOrdersStream()
                .distinctUntilChanged()
                .collectLatest {
                    pendingOrderCount = it.size
                    updateMenu()
                }
        }
    }

    private fun observeRuns() {
        viewModelScope.launch {
            runRepository.getRunStream()
                .distinctUntilChanged()
                .collectLatest {
                    // A null run yields zero counts and not started; e.g. five orders with two
                    // pending and one in transit give total 5 and verified 2.
                    runOrderCount = it?.orders?.size ?: 0
                    // Orders that are neither pending nor in transit count as verified
                    verifiedOrderCount = it?.orders?.count { order ->
                        !order.isPending && !order.isInTransit
                    } ?: 0
                    isRunStarted = it?.isStarted ?: false
                    updateMenu()
                }
        }
    }

    fun isDisplayXOrders(): Boolean {
        return registerSettingsProvider.isDisplayXOrders()
    }

    /**
     * Reads the provider on each call, unlike the value captured in the initial state.
     */
    fun isOnDemandOffice(): Boolean {
        return onDemandConfigProvider.isOnDemandOffice()
    }

    fun refreshMenu() {
        viewModelScope.launch(Dispatchers.Default) {
            // Both requests run concurrently, and awaitAll returns results in list order, which
            // the index casts below depend on.
            val results = listOf(
                async { registerRepository.getRegister() },
                async { globalRepository.getCompany() }
            ).awaitAll()

            // get() yields null on an error, so a failed register fetch marks the register closed
            // and a failed company fetch leaves the name empty.
            val register = (results[0] as Result<Register, ErrorWrapper>).get()
            val company = (results[1] as Result<Company, ErrorWrapper>).get()

            registerOpen = register != null && register.isOpen
            driverName = company?.user?.firstName ?: ""

            // Switches back to Main so that updateMenu runs on the same dispatcher as the stream
            // observers.
            withContext(Dispatchers.Main) {
                updateMenu()
            }
        }
    }
}
