package dorsavo.driver.run

import dorsavo.driver.AppTest
import dorsavo.driver.R
import dorsavo.driver.order.findText
import org.junit.Assert.assertNull
import org.junit.Test

class RunHistoryTest : AppTest() {

    @Test
    fun eventsAndCompletedOrders() {
        backendState {
            listOf(1003, 1004).forEach { order(it).put("status", "verified") }
            val run = run(startRun(register(21).put("status", 1)).getInt("id"))
            startDelivery(run)
            arrive(run)
            order(1003).put("state", "delivered").put("status", "delivered")
            runEvent(run, "ACTION_ORDER_COMPLETE", "Order delivered", order(1003))
        }
        signIn(21)
        waitFor(R.id.runFragment)
        click(R.id.btnRight)
        waitUntil { pass(); destination() == R.id.historyFragment }
        waitUntil { listOf("Run started", "Moving to address", "Arrived at address", "Order delivered").all { findText(it) != null } }

        click(R.id.button2)
        waitUntil { findText("Alex K.") != null }
        assertNull(findText("Jordan F."))
    }
}
