/*
 * Preference key and the two selling type values compared by OnDemandConfigProvider.
 */
package dorsavo.driver.storage

internal const val KEY_SELLING_TYPE = "selling_type"
internal const val SELLING_TYPE_OFFICE = "office"
internal const val SELLING_TYPE_ONDEMAND_OFFICE = "ondemand_office"
