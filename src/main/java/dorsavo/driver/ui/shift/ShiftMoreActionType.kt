/*
 * Lists the actions offered in the shift screen's more-actions sheet.
 */
package dorsavo.driver.ui.shift

enum class ShiftMoreActionType {

    DROP_PAYOUT,
    PRINT_X_REPORT;
}
