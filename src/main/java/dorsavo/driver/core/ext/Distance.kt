package dorsavo.driver.core.ext

/**
 * Distance is a [Unit] subtype  to express distance units
 */
class Distance(name: String, ratio: Double) : Unit(name, ratio) {

  /**
   * ratio is meters per unit, so meter is the base unit.
   */
  companion object Factory {
    val mile = Distance("Mile", 1609.34)
    val meter = Distance("Meter", 1.0)
  }
}
