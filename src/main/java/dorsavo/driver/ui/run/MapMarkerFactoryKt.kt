package dorsavo.driver.ui.run
