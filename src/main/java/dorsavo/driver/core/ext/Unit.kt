package dorsavo.driver.core.ext

/**
 * Unit is a type holding the [convertFromBaseUnit] and [convertToBaseUnit] methods
 * which are used to change the units.
 */
open class Unit(val name: String, val ratio: Double) {

  /**
   * Converts [amount] to base unit
   */
  fun convertToBaseUnit(amount: Double): Double = amount * ratio

  /**
   * Converts [amount] from base unit
   */
  fun convertFromBaseUnit(amount: Double): Double = amount / ratio
}
