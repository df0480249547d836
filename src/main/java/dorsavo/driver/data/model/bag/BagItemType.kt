/*
 * Item type codes kept as lowercase compile-time string constants.
 */
package dorsavo.driver.data.model.bag

object BagItemType {

    const val PP_GRAM = "pp_gram"
    const val PP_EIGHTH = "pp_eighth"
    const val PP_QUARTER = "pp_quarter"
    const val PP_HALF = "pp_half"
    const val PP_OUNCE = "pp_ounce"
}
