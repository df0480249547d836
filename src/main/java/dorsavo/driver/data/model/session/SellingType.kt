/*
 * String codes for the office, storage and on-demand selling types.
 */
package dorsavo.driver.data.model.session

object SellingType {
    const val OFFICE = "office"
    const val STORAGE = "storage"
    const val ON_DEMAND_STORAGE = "ondemand_storage"
    const val ON_DEMAND_OFFICE = "ondemand_office"
}
