/*
 * Registers the app's screen ViewModels with Koin, so activities and fragments can get them
 * through Koin's ViewModel injection, which keeps one instance per ViewModelStore owner. Each
 * get() is resolved from the type of the constructor parameter it fills, using definitions in
 * other modules loaded alongside this one. Entries with a lambda parameter list also take values
 * the caller passes with parametersOf. Those values are destructured in the declared order, so
 * callers must supply them in that same order.
 */
package dorsavo.driver.di

import dorsavo.driver.data.model.fulfillment.Package
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.order.OrderItem
import dorsavo.driver.data.model.order.checkout.PaymentMethod
import dorsavo.driver.ui.MainViewModel
import dorsavo.driver.ui.accepted.AcceptedOrdersViewModel
import dorsavo.driver.ui.activation.ActivateRegisterViewModel
import dorsavo.driver.ui.activation.RegisterPinViewModel
import dorsavo.driver.ui.bag.BagViewModel
import dorsavo.driver.ui.checkout.CheckoutViewModel
import dorsavo.driver.ui.checkout.ReceiptViewModel
import dorsavo.driver.ui.checkout.SignatureViewModel
import dorsavo.driver.ui.checkout.SweedePinViewModel
import dorsavo.driver.ui.fulfillment.FulfillmentViewModel
import dorsavo.driver.ui.history.RunHistoryViewModel
import dorsavo.driver.ui.login.ForgotPasswordViewModel
import dorsavo.driver.ui.login.LoginViewModel
import dorsavo.driver.ui.menu.MenuViewModel
import dorsavo.driver.ui.order.OrderDetailsViewModel
import dorsavo.driver.ui.pcq.PackageControlViewModel
import dorsavo.driver.ui.pending.hub.HubPendingOrdersViewModel
import dorsavo.driver.ui.pending.ondemand.OnDemandPendingOrdersViewModel
import dorsavo.driver.ui.printer.PrinterViewModel
import dorsavo.driver.ui.run.RunViewModel
import dorsavo.driver.ui.shift.ShiftViewModel
import dorsavo.driver.ui.verification.OrderVerificationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each viewModel block is a factory that runs again only when a new ViewModelStore owner asks for
 * that type.
 */
val viewModelModule: Module = module {
    viewModel {
        RunViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        ShiftViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        RegisterPinViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // The caller supplies parametersOf(id, order). If the two are swapped, reading the first
    // parameter as an Int fails when the ViewModel is created.
    viewModel { (id: Int, order: Order) ->
        OrderDetailsViewModel(
            id,
            order,
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        OrderVerificationViewModel(get())
    }
    viewModel { (id: Int, order: Order) ->
        CheckoutViewModel(
            id,
            order,
            get(),
            get(),
            get(),
            get()
        )
    }
    // The list is matched only by position and erased generic type.
    viewModel { (id: Int, selectedPaymentMethods: List<PaymentMethod>) ->
        SweedePinViewModel(
            id,
            selectedPaymentMethods,
            get()
        )
    }
    // The caller passes only the order. The other four constructor arguments come from the
    // container.
    viewModel { (order: Order) ->
        FulfillmentViewModel(
            order,
            get(),
            get(),
            get(),
            get()
        )
    }
    // The package list must come first and the order item second, matching the destructuring
    // order.
    viewModel { (packages: List<Package>, orderItem: OrderItem) ->
        PackageControlViewModel(
            packages,
            orderItem,
            get()
        )
    }
    viewModel { (order: Order) ->
        ReceiptViewModel(
            order,
            get(),
            get(),
            get()
        )
    }
    // Only an Int is destructured here, so parametersOf(id) alone is enough.
    viewModel { (id: Int) ->
        SignatureViewModel(
            id,
            get()
        )
    }
    viewModel {
        PrinterViewModel(get())
    }
    viewModel {
        RunHistoryViewModel(get())
    }
    viewModel {
        OnDemandPendingOrdersViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        HubPendingOrdersViewModel(
            get(),
            get(),
            get()
        )
    }
    viewModel {
        AcceptedOrdersViewModel(
            get(),
            get(),
            get()
        )
    }
    // The six dependencies are resolved by the types of the constructor parameters they fill, so
    // adding a parameter to MainViewModel needs a matching get() here.
    viewModel {
        MainViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        MenuViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        BagViewModel(
            get()
        )
    }
    viewModel {
        ActivateRegisterViewModel(
            get()
        )
    }
    viewModel {
        ForgotPasswordViewModel(
            get()
        )
    }
    // Adding a parameter to LoginViewModel's constructor needs another get() here, or this module
    // stops compiling.
    viewModel {
        LoginViewModel(
            get(),
            get(),
            get()
        )
    }
}
