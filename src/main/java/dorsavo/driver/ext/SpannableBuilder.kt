/*
 * Holds a span object and its flags. what must be assigned before it is read, and flags starts at
 * 0.
 */
package dorsavo.driver.ext

class SpannableBuilder {
    lateinit var what: Any
    var flags: Int = 0
}
