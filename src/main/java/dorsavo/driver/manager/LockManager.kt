/*
 * Decides whether the app should lock by comparing the time since a stored activity timestamp with
 * a timeout configured in minutes. Locking zeroes the stored timestamp, so later checks keep
 * locking until unlock stores the current time again.
 */
package dorsavo.driver.manager

import dorsavo.driver.storage.LockTimeProvider
import dorsavo.driver.storage.settings.GeneralSettingsProvider

import java.util.concurrent.TimeUnit

class LockManager (
    private val timeProvider: LockTimeProvider,
    private val generalSettingsProvider: GeneralSettingsProvider,
    ) {

    private var locked = false

    init {
        needLock()
    }

    fun lock() {
        locked = true
        timeProvider.setTimestamp(0L)
    }

    fun needLock(): Boolean {
        val lockTimeoutMillis = TimeUnit.MINUTES.toMillis(generalSettingsProvider.lockTimeout.toLong())
        // A zero timeout means always lock; it returns early without changing any state.
        if (lockTimeoutMillis == 0L) return true

        // For example, a 5 minute timeout is 300000 ms, so a timestamp 301000 ms old locks.
        val lock = System.currentTimeMillis() - timeProvider.getTimestamp() > lockTimeoutMillis

        if (lock) {
            lock()
        } else {
            unlock()
        }

        return lock
    }

    fun resetTimeoutIfNotLocked() {
        // While locked, activity does not refresh the timestamp.
        if (!locked) {
            timeProvider.setTimestamp(System.currentTimeMillis())
        }
    }

    fun unlock() {
        locked = false
        resetTimeoutIfNotLocked()
    }
}
