package dorsavo.driver.start

import dorsavo.driver.AppTest
import dorsavo.driver.R
import org.junit.Assert.assertEquals
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun freshInstallShowsLogin() {
        launch()
        waitFor(R.id.loginFragment)
        assertEquals(R.id.loginFragment, destination())
    }
}
