package dorsavo.driver.ui.fulfillment.adapter
