package dorsavo.driver.ui.verification.view
