/*
 * Builds the shift summary rows from a Register, optionally replacing the register's pending
 * totals with a count and sum taken from the run's not-completed orders. generateShiftItemViews is
 * the entry point. It works out the pending pair, adds the delivered, pending, opening and
 * cash-tender rows, appends the payment rows from buildPaymentItemViews, then adds the expected
 * drawer row. For a register that is not open it also adds the actual drawer and overShot rows.
 * Each row is a ShiftItemView holding a string resource id and a preformatted value.
 */
package dorsavo.driver.ui.shift.adapter

import dorsavo.driver.R
import dorsavo.driver.core.utils.toCurrency
import dorsavo.driver.data.model.main.ShiftItem
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.run.Run
import dorsavo.driver.data.model.session.Register
import dorsavo.driver.ext.isCompleted

object ShiftItemViewFactory {

    /**
     * Counts and totals the not-completed orders, capped at numOfOrders; list order is kept, so
     * the cap takes the earliest ones.
     */
    fun sumDisplayedOrders(
        orders: List<Order>, numOfOrders: Int
    ): Pair<Int, Float> {
        val sumOrders = mutableListOf<Order>()
        for (order in orders) {
            if (!order.isCompleted) {
                sumOrders.add(order)
            }
        }
        var sumOrderSize: Int
        var sumOrderAmount = 0.0F
        // Example: five pending orders with numOfOrders 3 takes the else branch and sums only the
        // first three, while two pending orders with numOfOrders 3 sums both. A zero or negative
        // numOfOrders yields 0 and 0.0.
        if (sumOrders.size < numOfOrders) {
            sumOrderSize = sumOrders.size
            sumOrders.forEach { sumOrderAmount += it.totalAmount }
        } else {
            // only the first numOfOrders not completed orders are counted
            sumOrderSize = 0
            for (i in 0 until numOfOrders) {
                sumOrderSize++
                sumOrderAmount += sumOrders[i].totalAmount
            }
        }
        return sumOrderSize to sumOrderAmount
    }

    /**
     * Adds one row for each amount above zero, in the order method2, method3, method4, method7,
     * method5, method6, then drops. Zero or negative amounts get no row, so the list can be empty.
     */
    fun buildPaymentItemViews(register: Register): List<ShiftItemView> {
        val items = mutableListOf<ShiftItemView>()
        if (register.method2Amount > 0) {
            items.add(
                ShiftItemView(
                    ShiftItem(R.string.shift_credit_card, register.method2Amount.toCurrency())
                )
            )
        }
        if (register.method3Amount > 0) {
            items.add(
                ShiftItemView(
                    ShiftItem(R.string.shift_check, register.method3Amount.toCurrency())
                )
            )
        }
        if (register.method4Amount > 0) {
            items.add(
                ShiftItemView(
                    ShiftItem(R.string.shift_cc_terminal, register.method4Amount.toCurrency())
                )
            )
        }
        if (register.method7Amount > 0) {
            items.add(
                ShiftItemView(
                    ShiftItem(R.string.shift_dc_terminal, register.method7Amount.toCurrency())
                )
            )
        }
        if (register.method5Amount > 0) {
            items.add(
                ShiftItemView(
                    ShiftItem(R.string.shift_store_credit, register.method5Amount.toCurrency())
                )
            )
        }
        if (register.method6Amount > 0) {
            items.add(
                ShiftItemView(
                    ShiftItem(R.string.shift_sweede_credit, register.method6Amount.toCurrency())
                )
            )
        }
        if (register.drops > 0) {
            items.add(
                ShiftItemView(
                    ShiftItem(R.string.shift_safe_drops, register.drops.toCurrency())
                )
            )
        }
        return items
    }

    fun generateShiftItemViews(
        register: Register,
        displayXOrders: Boolean,
        displayXOrdersCount: Int,
        run: Run?
    ): List<ShiftItemView> {
        // The register's own pending count and amount are the default; they are replaced only when
        // a run exists and displayXOrders is set.
        var pending = register.pendingCount to register.pendingAmount
        if (run != null && displayXOrders) pending = sumDisplayedOrders(
            orders = run.orders,
            numOfOrders = displayXOrdersCount
        )
        val items = mutableListOf<ShiftItemView>()
        // amount delivered
        val deliversPair = String.format(
            "%d/%s", register.deliveredCount, register.deliveredAmount.toCurrency()
        )
        // The delivered and pending rows show the count and the amount joined by a slash; for
        // example, a count of 4 becomes "4/" followed by the toCurrency text.
        items.add(
            ShiftItemView(
                ShiftItem(R.string.shift_amount_delivered, deliversPair)
            )
        )
        // pending amount
        val pendingPair = String.format("%d/%s", pending.first, pending.second.toCurrency())
        items.add(
            ShiftItemView(
                ShiftItem(R.string.shift_pending_amount, pendingPair)
            )
        )
        // opening amount
        items.add(
            ShiftItemView(
                ShiftItem(R.string.shift_opening_amount, register.openingAmount.toCurrency())
            )
        )
        // cash tenders
        items.add(
            ShiftItemView(
                ShiftItem(R.string.shift_cash_tenders, register.cashTenders.toCurrency())
            )
        )
        // payments
        items.addAll(buildPaymentItemViews(register))
        // expected drawer amount
        items.add(
            ShiftItemView(
                ShiftItem(R.string.shift_expected_drawer, register.expectedDrawer.toCurrency())
            )
        )
        // The actual drawer and overShot rows are added only when the register is not open.
        if (!register.isOpen) {
            // actual drawer amount
            items.add(
                ShiftItemView(
                    ShiftItem(R.string.shift_actual_drawer, register.cashInDrawer.toCurrency())
                )
            )
            // over shot
            items.add(
                ShiftItemView(
                    ShiftItem(R.string.shift_over_shot, register.overShot.toCurrency())
                )
            )
        }
        return items
    }

}
