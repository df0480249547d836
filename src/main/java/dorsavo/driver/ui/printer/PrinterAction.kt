/*
 * The choices a printer can offer; PrinterActionsFragment lists them and sends back the one
 * tapped.
 */
package dorsavo.driver.ui.printer

enum class PrinterAction {

    SET_DEFAULT,
    REMOVE_DEFAULT,
    TEST
    ;
}
