package dorsavo.driver.core.ext

/**
 * Returns the Number as a Quantity<Distance> in meters
 */
val Number.meters: Quantity<Distance>
  get() = Quantity(toDouble(), Distance.Factory.meter)

/**
 * Returns the Number as a Quantity<Distance> in miles
 */
val Number.miles: Quantity<Distance>
  get() = Quantity(toDouble(), Distance.Factory.mile)

/**
 * Example: 1609.34.metersToMiles() returns 1.0 and 0 returns 0.0.
 */
fun Number.metersToMiles(): Double = this.meters.to(Distance.Factory.mile).amount

/**
 * Meters as miles with one decimal, e.g. 2414 gives "1.5 mi".
 */
fun Number.toMileFormatted(): String = String.format(java.util.Locale.US, "%.1f mi", metersToMiles())
