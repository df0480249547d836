package dorsavo.driver.utils

/**
 * Any state must implement this interface
 */
interface State
