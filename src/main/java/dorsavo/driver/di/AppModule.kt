/*
 * Declares the Koin graph: the preferences, the Room database and the tracker are single shared
 * instances, while every other entry builds a new object on each request.
 */
package dorsavo.driver.di

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import dorsavo.analytics.trackers.CompositeTracker
import dorsavo.driver.data.db.AppDatabase
import dorsavo.driver.manager.DevManager
import dorsavo.driver.network.fcm.IPushManager
import dorsavo.driver.network.fcm.PushManager
import dorsavo.driver.network.fcm.PushMapper
import dorsavo.driver.ui.checkout.PaymentMethodFactory
import dorsavo.driver.utils.location.LocationProviderLiveData
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

val appModule = module {
    single<SharedPreferences> {
        androidContext().getSharedPreferences("default_prefs", Context.MODE_PRIVATE)
    }

    // Each get() is resolved by parameter type, and bind also serves this factory for requests of
    // IPushManager.
    factory { PushManager(get(), get(), get(), get(), get(), get()) } bind IPushManager::class
    factory { PushMapper(get()) }

    // With no matching migration for the stored schema, Room drops and recreates the tables,
    // losing stored rows.
    single<AppDatabase> {
        Room.databaseBuilder(
            androidContext(),
            AppDatabase::class.java,
            "database1.db"
        )
            .fallbackToDestructiveMigration()
            .build()
    }

    factory { PaymentMethodFactory(get()) }

    // Uses the context registered with Koin at startup, not one passed in by the caller.
    factory { LocationProviderLiveData(androidContext()) }

    single { CompositeTracker() }

    factory { DevManager(get(), get(), get()) }
}
