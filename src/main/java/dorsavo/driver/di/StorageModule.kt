/*
 * Registers storage providers and managers with Koin, each built from constructor arguments
 * resolved by get(); every entry except the payment methods provider is a shared singleton.
 */
package dorsavo.driver.di

import dorsavo.driver.manager.LockManager
import dorsavo.driver.manager.PrinterManager
import dorsavo.driver.manager.SessionManager
import dorsavo.driver.storage.HostProvider
import dorsavo.driver.storage.LockTimeProvider
import dorsavo.driver.storage.OnDemandConfigProvider
import dorsavo.driver.storage.PaymentMethodsProvider
import dorsavo.driver.storage.PrinterSettingsProvider
import dorsavo.driver.storage.RegisterSettingsProvider
import dorsavo.driver.storage.settings.GeneralSettingsProvider
import org.koin.dsl.module

/**
 * Koin resolves each get() when an instance is first requested, so entries may be listed in any
 * order.
 */
val storageModule = module {
    single { HostProvider(get(), get()) }
    single { PrinterSettingsProvider(get()) }
    single { PrinterManager(get()) }
    single { SessionManager(get(), get(), get(), get(), get()) }
    single { GeneralSettingsProvider(get()) }
    single { OnDemandConfigProvider(get()) }
    // factory builds a new PaymentMethodsProvider on every injection instead of reusing one.
    factory { PaymentMethodsProvider(get(), get()) }
    single { LockTimeProvider(get()) }
    single { LockManager(get(), get()) }
    single { RegisterSettingsProvider(get(), get()) }
}
