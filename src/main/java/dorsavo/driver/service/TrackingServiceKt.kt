package dorsavo.driver.service
