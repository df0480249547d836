package dorsavo.driver.ui.checkout
