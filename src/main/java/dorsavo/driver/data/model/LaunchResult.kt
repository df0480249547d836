package dorsavo.driver.data.model

/**
 * Where the app stands at launch; MainActivity routes by it and the PIN screen updates it.
 */
data class LaunchResult(
    val onDemandOffice: Boolean = false,
    var sessionExists: Boolean = false,
    var sessionAssigned: Boolean = false,
    var hasPendingRun: Boolean = false,
    var shiftOpen: Boolean = false
)
