/*
 * Drives the shift screen by keeping a ShiftState in a ReducerStore and turning repository results
 * into ShiftStateAction reductions. On creation it starts combining the register stream with the
 * run stream to rebuild the shift items, and it loads company info that decides whether X-report
 * printing is offered. Open, close, safe-drop and print actions first reduce a progress flag, run
 * their repository call in viewModelScope, then reduce either a success action or Failure with the
 * error. Printing does the report download and the printer send on Dispatchers.IO.
 */
package dorsavo.driver.ui.shift

import android.content.Context
import android.graphics.Bitmap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.session.Vehicle
import dorsavo.driver.manager.PrinterManager
import dorsavo.driver.printer.PrinterCommunication
import dorsavo.driver.printer.settings.PrinterSettings
import dorsavo.driver.repository.global.GlobalRepository
import dorsavo.driver.repository.register.RegisterRepository
import dorsavo.driver.repository.run.RunRepository
import dorsavo.driver.repository.shift.ShiftRepository
import dorsavo.driver.storage.RegisterSettingsProvider
import dorsavo.driver.ui.shift.adapter.ShiftItemViewFactory
import dorsavo.driver.utils.ReducerStore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class ShiftViewModel(
    val registerRepository: RegisterRepository,
    val runRepository: RunRepository,
    val shiftRepository: ShiftRepository,
    val printerManager: PrinterManager,
    val globalRepository: GlobalRepository,
    private val settingsProvider: RegisterSettingsProvider,
) : ViewModel() {

    /**
     * Other methods read state.value for the current register and flags, and every change goes
     * through reduce with a ShiftStateAction.
     */
    val state = ReducerStore(::shiftStateReducer, ShiftState())

    init {
        observeRegisterStream()
        initXReport()
    }

    /**
     * Builds the menu from the current snapshot. For example, with X reports enabled and a closed
     * register, the list is just [PRINT_X_REPORT].
     */
    fun generateMoreActions(): List<ShiftMoreActionType> =
        mutableListOf<ShiftMoreActionType>().apply {
            state.value.let {
                if (it.xReportEnabled)
                    add(ShiftMoreActionType.PRINT_X_REPORT)
                // With no register loaded yet, the drop/payout option is left out.
                if (it.register != null && it.register.isOpen)
                    add(ShiftMoreActionType.DROP_PAYOUT)
            }
        }

    private fun observeRegisterStream() {
        viewModelScope.launch {
            // After both streams have emitted once, combine emits whenever either one changes, so
            // the items are rebuilt on a new run even if the register is unchanged. Null registers
            // are skipped and leave the earlier register info in state. The display settings are
            // re-read on each emission.
            registerRepository.registerStream
                .combine(runRepository.getRunStream()) { register, run ->
                    register to run
                }
                .collect { (register, run) ->
                    register?.let {
                        val shiftItems =
                            ShiftItemViewFactory.generateShiftItemViews(register,
                                settingsProvider.isDisplayXOrders(),
                                settingsProvider.getDisplayXOrdersCount(),
                                run)
                        state.reduce(ShiftStateAction.SetRegisterInfo(register, shiftItems))
                    }
                }
        }
    }

    fun printXReport(context: Context) {
        state.reduce(ShiftStateAction.SetPrintProgress(true))

        viewModelScope.launch {
            // The IO block pairs the report with the printer settings so both reach printBitmap. A
            // missing default printer returns NoDefault before any download is attempted.
            when (val result = withContext(Dispatchers.IO) {
                val printerSettings = printerManager.getDefault()
                    ?: return@withContext Err(ErrorWrapper.Printer.NoDefault)

                // The default printer's paper size is passed to the report download.
                when (val reportResult = shiftRepository.downloadXReport(printerSettings.paperSize)) {
                    is Ok -> Ok(reportResult.value to printerSettings)
                    is Err -> reportResult
                }
            }) {
                is Ok -> {
                    val (report, printerSettings) = result.value
                    // From here on, printBitmap decides whether print progress is cleared or a
                    // Failure is reduced.
                    printBitmap(report, printerSettings, context)
                }
                is Err -> {
                    state.reduce(ShiftStateAction.Failure(result.error))
                }
            }
        }
    }

    private suspend fun printBitmap(
        bitmap: Bitmap,
        printerSettings: PrinterSettings,
        context: Context,
    ) {
        val result = withContext(Dispatchers.IO) {
            PrinterCommunication.sendCommands(context, printerSettings, bitmap)
        }
        // Only a successful send reduces SetPrintProgress(false). A failed send reduces a General
        // printer error built from the result's string form and code.
        if (result.success) {
            state.reduce(ShiftStateAction.SetPrintProgress(false))
        } else {
            state.reduce(ShiftStateAction.Failure(
                ErrorWrapper.Printer.General(
                    result.toString(),
                    result.code
                )))
        }
    }

    /**
     * When shouldOpen is false, closeShift is called and vehicleId is not used. When it is true,
     * the vehicle goes to openShift.
     */
    private fun changeShift(amount: Double, shouldOpen: Boolean, vehicleId: Int?) {
        state.reduce(ShiftStateAction.Progress(true))
        viewModelScope.launch {
            when (val result = if (!shouldOpen)
                shiftRepository.closeShift(amount)
            else
                shiftRepository.openShift(amount, vehicleId)) {
                is Ok -> {
                    state.reduce(ShiftStateAction.ShiftStatusChanged)
                }
                is Err -> {
                    state.reduce(ShiftStateAction.Failure(result.error))
                }
            }
        }
    }

    fun safeDrop(amount: Double) {
        // A zero (or empty) amount is rejected without any repository call.
        if (amount > 0.0) {
            state.reduce(ShiftStateAction.Progress(true))
            viewModelScope.launch {
                when (val result = shiftRepository.safeDrop(amount)) {
                    is Ok -> {
                        state.reduce(ShiftStateAction.ShiftStatusChanged)
                    }
                    is Err -> {
                        state.reduce(ShiftStateAction.Failure(result.error))
                    }
                }
            }
        } else {
            state.reduce(ShiftStateAction.Failure(ErrorWrapper.InvalidAmount()))
        }
    }

    fun toggleShiftState(amount: Double, vehicleId: Int? = null) {
        // The direction comes from the current register: an open register is closed and a closed
        // one is opened. If no register is loaded, nothing is reduced or called.
        state.value.register?.let {
            changeShift(amount, !it.isOpen, vehicleId)
        }
    }

    /**
     * A successful fetch is discarded here; only an Err changes state.
     */
    fun fetchRegisterInfo() {
        viewModelScope.launch {
            when (val result = registerRepository.fetchCurrentRegister()) {
                is Err -> {
                    state.reduce(ShiftStateAction.Failure(result.error))
                }
                else -> Unit
            }
        }
    }

    fun fetchVehicles() {
        viewModelScope.launch {
            when (val result = registerRepository.fetchVehicles()) {
                is Ok -> {
                    val vehicles = result.value
                    // The fetched vehicles are dropped if no register is loaded. The preselected
                    // vehicle is the one whose id equals previousVehicleId, or null when none
                    // matches.
                    state.value.register?.let { register ->
                        state.reduce(ShiftStateAction.SetVehicles(
                            vehicles.find { vehicle -> vehicle.id == register.previousVehicleId },
                            vehicles))
                    }
                }
                is Err -> {
                    state.reduce(ShiftStateAction.Failure(result.error))
                }
            }
        }
    }

    fun initXReport() {
        viewModelScope.launch {
            // A failed company lookup is ignored, so xReportEnabled keeps whatever value
            // ShiftState starts with.
            when (val result = globalRepository.getCompany()) {
                is Ok -> {
                    result.value.run {
                        state.reduce(ShiftStateAction.SetCompanyInfo(
                            user,
                            isEnabledMetrcDeliverySales,
                            enabledPrintingXReport))
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * The chosen action is only recorded in state; nothing else is run here.
     */
    fun performAction(actionType: ShiftMoreActionType) {
        state.reduce(ShiftStateAction.SetShiftMoreAction(actionType))
    }

    fun selectVehicle(vehicle: Vehicle?) {
        viewModelScope.launch {
            state.reduce(ShiftStateAction.SetCurrentVehicle(vehicle))
        }
    }
}
