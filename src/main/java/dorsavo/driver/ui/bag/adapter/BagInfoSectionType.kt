/*
 * Names the two kinds of bag info section: contents and history.
 */
package dorsavo.driver.ui.bag.adapter

enum class BagInfoSectionType {
    CONTENT, HISTORY
}
