package dorsavo.analytics.trackers

import dorsavo.analytics.StatisticsTracker
import dorsavo.analytics.TrackEvent
import timber.log.Timber

/**
 * Hands each event to every tracker it holds; with none, the event is logged.
 */
class CompositeTracker(private val trackers: List<StatisticsTracker> = emptyList()) : StatisticsTracker {
    override fun trackEvent(event: TrackEvent) {
        // With no trackers the event still reaches the log through Timber, so it is not silently
        // dropped.
        if (trackers.isEmpty()) Timber.i(event.toString())
        // Trackers get the event in list order; one that throws stops the rest from receiving it.
        trackers.forEach { it.trackEvent(event) }
    }
}
