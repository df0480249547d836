package dorsavo.driver.utils

/**
 * Any action must implement this interface
 */
interface Action
