/*
 * Pairs a string resource id, shown as a label, with a string value.
 */
package dorsavo.driver.data.model.main

import androidx.annotation.StringRes

data class ShiftItem(
        @StringRes val label: Int,
        val value: String
)
