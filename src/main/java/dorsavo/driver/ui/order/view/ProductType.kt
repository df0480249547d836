/*
 * The product categories that ProductInfoFragment shows info for, one branch each.
 */
package dorsavo.driver.ui.order.view

enum class ProductType {
    MMJ, MMJ_METRC, MMJ_PCQ
}
