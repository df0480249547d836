/*
 * Declares the single call through which each TrackEvent is reported.
 */
package dorsavo.analytics

interface StatisticsTracker {
    fun trackEvent(event: TrackEvent)
}
