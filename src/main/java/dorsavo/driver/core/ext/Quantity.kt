/*
 * Adding or subtracting converts the right operand through the base unit into the left operand's
 * unit, so the result keeps the left unit. For example, 1 mile plus 1609.34 meters gives 2.0
 * miles.
 */
package dorsavo.driver.core.ext

/**
 * Quantity represents an [amount] of a certain [Unit]
 */
class Quantity<T : Unit>(val amount: Double, val unit: T) {

  operator fun plus(quantity: Quantity<T>): Quantity<T> {
    val number = quantity.to(unit).amount
    return Quantity(amount + number, unit)
  }

  operator fun minus(quantity: Quantity<T>): Quantity<T> {
    val number = quantity.to(unit).amount
    return Quantity(amount - number, unit)
  }

  /**
   * Multiplies by the current ratio, then divides by the target ratio.
   */
  fun to(unit: T): Quantity<T> {
    val baseUnitAmount = this.unit.convertToBaseUnit(this.amount)
    val amount = unit.convertFromBaseUnit(baseUnitAmount)
    return Quantity(amount, unit)
  }
}
