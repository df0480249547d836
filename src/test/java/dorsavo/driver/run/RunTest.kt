package dorsavo.driver.run

import dorsavo.driver.AppTest
import dorsavo.driver.R
import org.junit.Assert.assertEquals
import org.junit.Test

class RunTest : AppTest() {

    /** Register 21 (hub office) with its two orders verified and a run started for them. */
    private fun startedRun(): Int = backendState {
        listOf(1003, 1004).forEach { order(it).put("status", "verified") }
        startRun(register(21).put("status", 1)).getInt("id")
    }

    @Test
    fun walkTheRun() {
        val runId = startedRun()
        signIn(21)
        assertEquals("runFragment", destinationName())
        println("TEXTS ${texts()}")
    }
}
