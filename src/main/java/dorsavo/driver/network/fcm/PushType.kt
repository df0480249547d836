package dorsavo.driver.network.fcm

/**
 * Wire values of the "type" field; those also listed in Push.TYPES get their own requestCode.
 */
object PushType {
  const val ORDER_PLACED = "create_order"
  const val ORDER_ASSIGNED = "assign_order" //Назначен вам
  const val ORDER_REASSIGNED = "reassign_order" //Переназначен на другого
  const val ORDER_CANCELLED = "cancel_order" //Заказ отменён
  const val ORDER_UPDATED = "driver_app_update_order" // ОБновлялка заказов для драйвера
  const val ORDER_RETURNED = "return_order" // Заказ взвращен на склад
  const val OUT_OF_STOCK = "product_out" //Заказ взвращен из-за отсутствия товара на складе
  const val LOW_STOCK = "product_low" //Заказ взвращен из-за нехватки товара на складе
  const val BAG_ASSIGNED = "bag_assigned" // Сумка был назначена Driver-у
  const val BAG_TRANSFER_FINISHED = "bag_transfer_finished" // завершена передача сумки
  const val DELIVERY_SETTINGS_UPDATED="driver_app_update_delivery_settings" //обновлены настройки доставки
}
