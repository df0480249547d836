/*
 * Checks where the app lands on launch: a fresh install shows the promo on top of login, and a
 * signed-in device opens on the PIN screen.
 */
package dorsavo.driver.start

import dorsavo.driver.AppTest
import dorsavo.driver.R
import org.junit.Assert.assertEquals
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun freshInstallShowsLoginWithThePromoOnTop() {
        launch()
        waitFor(R.id.promoFragment)
        assertEquals(R.id.loginFragment, navController.previousBackStackEntry?.destination?.id)
    }

    @Test
    fun storedCompanyAndRegisterLandOnThePinScreen() {
        signIn()
        launch()
        waitFor(R.id.registerPinFragment)
    }
}
