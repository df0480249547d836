/*
 * Registers each feature's repository with its remote source and, for some features, a local
 * source, all as singletons in a Koin module. Each local source gets a DAO property from the
 * single AppDatabase instance. Every untyped get() call is resolved by Koin from the type of the
 * matching constructor parameter. Singletons are created lazily on first request, so the order of
 * definitions inside the block does not matter.
 */
@file:JvmName("RepositoryModuleKt")

package dorsavo.driver.di

import dorsavo.driver.data.db.AppDatabase
import dorsavo.driver.repository.bag.BagLocalSource
import dorsavo.driver.repository.bag.BagRemoteSource
import dorsavo.driver.repository.bag.BagRepository
import dorsavo.driver.repository.fulfillment.FulfillmentRemoteSource
import dorsavo.driver.repository.fulfillment.FulfillmentRepository
import dorsavo.driver.repository.global.GlobalLocalSource
import dorsavo.driver.repository.global.GlobalRemoteSource
import dorsavo.driver.repository.global.GlobalRepository
import dorsavo.driver.repository.login.LoginRemoteSource
import dorsavo.driver.repository.login.LoginRepository
import dorsavo.driver.repository.order.OrderLocalSource
import dorsavo.driver.repository.order.OrderRemoteSource
import dorsavo.driver.repository.order.OrderRepository
import dorsavo.driver.repository.receipt.ReceiptRemoteSource
import dorsavo.driver.repository.receipt.ReceiptRepository
import dorsavo.driver.repository.register.RegisterLocalSource
import dorsavo.driver.repository.register.RegisterRemoteSource
import dorsavo.driver.repository.register.RegisterRepository
import dorsavo.driver.repository.run.RunLocalSource
import dorsavo.driver.repository.run.RunRemoteSource
import dorsavo.driver.repository.run.RunRepository
import dorsavo.driver.repository.shift.ShiftRemoteSource
import dorsavo.driver.repository.shift.ShiftRepository
import org.koin.dsl.module

/**
 * Building this value creates no instances. A definition runs only when something first asks Koin
 * for its type, and a missing definition fails at that moment.
 */
val repositoryModule = module {
    // Register
    single {
        // The six get() calls are matched to the six constructor parameters by their declared
        // types, not by their position in this list.
        RegisterRepository(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    single { RegisterRemoteSource(get(), get()) }
    // The explicit type argument is needed because the result is used for a property access, which
    // leaves no parameter type to infer from.
    single { RegisterLocalSource(get<AppDatabase>().registerDao) }

    // Order
    single {
        OrderRepository(
            get(),
            get(),
            get()
        )
    }
    single { OrderRemoteSource(get()) }
    single { OrderLocalSource(get<AppDatabase>().pendingOrderDao) }
    // Global
    single {
        GlobalRepository(
            get(),
            get()
        )
    }
    single { GlobalRemoteSource(get()) }
    single { GlobalLocalSource(get<AppDatabase>().companyDao) }
    // Shift
    single { ShiftRepository(get(), get()) }
    single { ShiftRemoteSource(get()) }
    // Receipt
    single { ReceiptRepository(get()) }
    single { ReceiptRemoteSource(get()) }
    // Fulfillment
    single { FulfillmentRepository(get(), get()) }
    single { FulfillmentRemoteSource(get()) }
    // Run
    single { RunRepository(get(), get(), get()) }
    single { RunLocalSource(get<AppDatabase>().runDao) }
    single { RunRemoteSource(get()) }
    // Bag
    single { BagRemoteSource(get()) }
    single { BagLocalSource(get<AppDatabase>().bagDao) }
    single { BagRepository(get(), get()) }
    // Login
    single { LoginRepository(get(), get(), get()) }
    single { LoginRemoteSource(get()) }
}
