package dorsavo.driver.ui.fulfillment

import androidx.annotation.ColorRes
import dorsavo.driver.R
import java.util.concurrent.TimeUnit

/**
 * Time left of the fulfillment session; the progress colour turns orange under 5 minutes and red
 * under 1 minute.
 */
data class CountDownTimerState(val millisUntilFinished: Long) {
    @get:ColorRes
    val colorScheme: Int
        get() = when {
            // Both bounds are strict. Exactly 5 minutes left is already orange, exactly 1 minute
            // is red, and zero or less stays red.
            millisUntilFinished > TimeUnit.MINUTES.toMillis(5) -> R.color.frog_green
            millisUntilFinished > TimeUnit.MINUTES.toMillis(1) -> R.color.orange_30
            else -> R.color.red_30
        }
}
