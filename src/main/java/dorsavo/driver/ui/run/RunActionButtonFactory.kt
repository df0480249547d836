/*
 * Chooses the action buttons the driver sees from a run's status, its state string and flags
 * derived from its orders. getActions returns no buttons for a null run, a "completed" status or
 * an unknown state. Otherwise it works out whether any order is in transit or pending, and whether
 * an on-demand office's first delivery order is unfulfilled, and then picks buttons for the
 * current state. Wherever FULFILL appears, it follows START_DELIVERY in the same list.
 */
package dorsavo.driver.ui.run

import dorsavo.driver.data.model.run.Run
import dorsavo.driver.data.model.run.RunActionButton
import dorsavo.driver.ext.isInTransit
import dorsavo.driver.ext.isPending
import dorsavo.driver.ext.isUnfulfilled

object RunActionButtonFactory {

    fun getActions(run: Run?, isOnDemandOffice: Boolean): List<RunActionButton> {
        // Each return@run leaves this lambda with the chosen list, so the elvis at the end only
        // handles a null run.
        return run?.run {
            if (status == "completed") {
                emptyList()
            } else {
                // One matching order is enough to set a flag; e.g. orders [delivered, pending]
                // give isInTransit false and isPending true, so noDeliveriesPending is false.
                val isInTransit = orders.firstOrNull { order -> order.isInTransit } != null
                val isPending = orders.firstOrNull { order -> order.isPending } != null
                val orderUnfulfilled =
                    firstDeliveryOrder?.let {
                        isOnDemandOffice && it.isUnfulfilled
                    } ?: false
                val noDeliveriesPending = !isInTransit && !isPending
                val isNotInTransit = !isInTransit

                when (state) {
                    "pick_orders" -> {
                        // E.g. an on-demand office with a pending order and an unfulfilled first
                        // delivery order gets START_DELIVERY then FULFILL.
                        return@run if (noDeliveriesPending) {
                            listOf(RunActionButton.RETURN_TO_HUB)
                        } else {
                            if (orderUnfulfilled) {
                                listOf(RunActionButton.START_DELIVERY, RunActionButton.FULFILL)
                            } else {
                                listOf(RunActionButton.START_DELIVERY)
                            }
                        }
                    }

                    "on_route" -> {
                        // Checked before noDeliveriesPending, so that branch never applies here:
                        // when nothing is in transit the result is always CONFIRM_CANCEL.
                        return@run if (isNotInTransit) {
                            listOf(RunActionButton.CONFIRM_CANCEL)
                        } else {
                            if (noDeliveriesPending) {
                                listOf(RunActionButton.RETURN_TO_HUB)
                            } else {
                                listOf(RunActionButton.STOP_DELIVERY, RunActionButton.ARRIVED)
                            }
                        }
                    }

                    "arrived" -> {
                        // Being in transit wins over pending: one order in transit and another
                        // pending give only ORDER_DETAILS.
                        return@run if (noDeliveriesPending) {
                            listOf(RunActionButton.RETURN_TO_HUB)
                        } else {
                            if (isInTransit) {
                                listOf(RunActionButton.ORDER_DETAILS)
                            } else {
                                if (orderUnfulfilled) {
                                    listOf(RunActionButton.START_DELIVERY, RunActionButton.FULFILL)
                                } else {
                                    listOf(RunActionButton.START_DELIVERY)
                                }
                            }
                        }
                    }

                    "to_hub" -> {
                        // This state ignores every order flag.
                        return@run listOf(
                            RunActionButton.STOP_DELIVERY,
                            RunActionButton.RETURNED_TO_HUB
                        )
                    }

                    "in_hub" -> {
                        // Only this state can yield COMPLETE_RUN, once no order is in transit or
                        // pending.
                        return@run if (noDeliveriesPending) {
                            listOf(RunActionButton.COMPLETE_RUN)
                        } else {
                            if (orderUnfulfilled) {
                                listOf(RunActionButton.START_DELIVERY, RunActionButton.FULFILL)
                            } else {
                                listOf(RunActionButton.START_DELIVERY)
                            }
                        }
                    }

                    "stopped" -> {
                        // This state never offers FULFILL, even for an unfulfilled order.
                        return@run if (noDeliveriesPending) {
                            listOf(RunActionButton.RETURN_TO_HUB)
                        } else {
                            listOf(RunActionButton.START_DELIVERY)
                        }
                    }

                    else -> {
                        // Any state string not listed above gives no buttons.
                        return@run emptyList()
                    }
                }
            }
        } ?: emptyList()
    }
}
