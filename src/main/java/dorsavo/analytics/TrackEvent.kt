/*
 * Holds one reported action: a name plus string parameters, empty by default.
 */
package dorsavo.analytics

data class TrackEvent(
    val name: String,
    val params: Map<String, String> = emptyMap()
) {
    /**
     * The leading newline sets each event apart from neighbouring log output.
     */
    override fun toString(): String {
        return "\n---- ACTION: $name, PARAMS: $params ----"
    }
}
