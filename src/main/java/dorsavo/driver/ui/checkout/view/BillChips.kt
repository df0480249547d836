package dorsavo.driver.ui.checkout.view

import kotlin.math.ceil

class BillChips {
    /**
     *
     * @param amount: Double
     * @param baseBill: Int = 5
     * @param chipsCount: Int = 3
     *
     *          RU language
     *
     * При оплате наличными в поле "Внести наличными" показываются подсказки.
     * Первая подсказка - это сумма заказа, округленная вверх до значения, кратного baseBill.
     * Каждая следующая подсказка на baseBill больше предыдущей.
     *
     * Если сумма заказа 113, то подсказки будут 115, 120, 125.
     * Если сумма заказа 130, то подсказки будут 130, 135, 140.
     *
     *         English language
     *
     * When payment is made in cash, the first hint is the amount rounded up
     * to a multiple of baseBill, each next hint is baseBill more than the previous one.
     *
     * The rounding should be in this way:
     * 13 -> 15, 16 -> 20.
     */
    fun forAmount(amount: Double, baseBill: Int = 5, chipsCount: Int = 3): List<Int> {
        val result = mutableListOf<Int>()
        for (i in 0 until chipsCount) {
            // This value is the same on every pass. For 25.22: ceil(5.044) = 6, giving 30, 35, 40.
            // An exact multiple stays as it is. A chipsCount of 0 gives an empty list.
            val roundedAmount =
                ceil(amount / baseBill.toDouble()).times(baseBill.toDouble()).toInt()
            result.add(roundedAmount + baseBill * i)
        }

        return result
    }
}
