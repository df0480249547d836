/*
 * Sets up process-wide services when the Application is created: a debug log tree, then a fresh
 * Koin container bound to this context with the app, network, repository, storage and view-model
 * modules.
 */
package dorsavo.driver

import android.app.Application
import dorsavo.driver.di.appModule
import dorsavo.driver.di.networkModule
import dorsavo.driver.di.repositoryModule
import dorsavo.driver.di.storageModule
import dorsavo.driver.di.viewModelModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import timber.log.Timber

class DriverApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Checking the tree count stops a repeated onCreate in one process from planting a second
        // tree and logging every line twice.
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
        // A new Application per Robolectric test starts a new container.
        stopKoin()
        startKoin {
            androidContext(this@DriverApplication)
            modules(appModule, networkModule, repositoryModule, storageModule, viewModelModule)
        }
    }
}
