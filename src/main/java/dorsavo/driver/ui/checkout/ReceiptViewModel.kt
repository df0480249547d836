/*
 * Drives the checkout receipt screen for one order. It downloads the receipt bitmap at the default
 * printer's paper width, then lets the user print it, email it, or close the receipt, which
 * deletes the order. Each action reduces a progress flag into the shared ReducerStore, launches
 * work in viewModelScope, and reduces the success or error result back into that store. Printing
 * needs a receipt already stored by a successful load.
 */
package dorsavo.driver.ui.checkout

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.manager.PrinterManager
import dorsavo.driver.printer.PrinterCommunication
import dorsavo.driver.printer.settings.PrinterSettings
import dorsavo.driver.repository.order.OrderRepository
import dorsavo.driver.repository.receipt.ReceiptRepository
import dorsavo.driver.utils.ReducerStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReceiptViewModel(
    val order: Order,
    val receiptRepository: ReceiptRepository,
    val orderRepository: OrderRepository,
    val printerManager: PrinterManager,
) : ViewModel() {

    /**
     * The state starts with only the order id; the receipt stays null until SetReceipt is reduced.
     */
    internal val state = ReducerStore(::receiptStateReducer, ReceiptState(orderId = order.externalOrderId))

    init {
        // The download starts as soon as the view model is created, so the screen shows print
        // progress right away.
        loadReceipt()
    }

    fun closeReceipt() {
        state.reduce(ReceiptStateAction.UpdateFinishingProgress(true))
        viewModelScope.launch {
            // Deletion runs off the main thread, and SetReceiptClosed is reduced only after it
            // returns.
            withContext(Dispatchers.Default) {
                orderRepository.deleteOrder(order)
            }
            state.reduce(ReceiptStateAction.SetReceiptClosed)
        }
    }

    fun loadReceipt() {
        // The paper size is read on each load and passed as the receipt width.
        val paperSize = printerManager.getDefaultPaperSize()

        state.reduce(ReceiptStateAction.UpdatePrintProgress(true))

        viewModelScope.launch {
            val result = receiptRepository.downloadPrintReceipt(order.externalOrderId, width = paperSize)
            when (result) {
                is Ok -> state.reduce(ReceiptStateAction.SetReceipt(result.value))
                is Err -> state.reduce(ReceiptStateAction.Error(result.error))
            }
        }
    }

    private suspend fun sendToPrinter(
        bitmap: Bitmap,
        printerSettings: PrinterSettings,
        context: Context,
    ): Result<Unit, ErrorWrapper> {
        val result = withContext(Dispatchers.Default) { PrinterCommunication.sendCommands(context, printerSettings, bitmap) }
        // On failure, the result's code and its string form are kept in the printer error.
        return if (result.success) Ok(Unit) else Err(ErrorWrapper.Printer.General("$result", result.code))
    }

    fun printReceipt(context: Context) {
        val receipt = state.value.receipt
        val printerSettings = printerManager.getDefault()

        // If either the default printer or the receipt is missing, NoDefault is reported, even
        // when only the receipt is null.
        if (printerSettings != null && receipt != null) {
            state.reduce(ReceiptStateAction.UpdatePrintProgress(true))

            viewModelScope.launch {
                when (val result = sendToPrinter(receipt, printerSettings, context)) {
                    is Ok -> state.reduce(ReceiptStateAction.PrintSucceed)
                    is Err -> state.reduce(ReceiptStateAction.Error(result.error))
                }
            }
        } else {
            state.reduce(ReceiptStateAction.Error(ErrorWrapper.Printer.NoDefault))
        }
    }

    fun sendReceiptViaEmail(email: String) {
        state.reduce(ReceiptStateAction.UpdateEmailProgress(true))
        viewModelScope.launch {
            // The address is passed as given, and SetReceiptSent records that same address.
            when (val result = receiptRepository.sendEmailReceipt(order.externalOrderId, email)) {
                is Ok -> state.reduce(ReceiptStateAction.SetReceiptSent(email))
                is Err -> state.reduce(ReceiptStateAction.Error(result.error))
            }
        }
    }
}
