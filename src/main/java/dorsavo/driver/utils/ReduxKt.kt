package dorsavo.driver.utils
