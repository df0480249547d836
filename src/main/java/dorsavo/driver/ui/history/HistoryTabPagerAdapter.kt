/*
 * Supplies the two pages of the history screen's ViewPager2: position 0 builds a
 * RunHistoryFragment and position 1 a CompletedOrdersListFragment.
 */
package dorsavo.driver.ui.history

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import dorsavo.driver.ui.history.events.RunHistoryFragment
import dorsavo.driver.ui.history.orders.CompletedOrdersListFragment

class HistoryTabPagerAdapter(
    fragment: Fragment
): FragmentStateAdapter(fragment) {

    /**
     * This count must match the branches in createFragment, because any position other than 0 or 1
     * throws.
     */
    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment {
        return when(position) {
            0 -> RunHistoryFragment()
            1 -> CompletedOrdersListFragment()
            else -> throw IllegalStateException("Illegal adapter size")
        }
    }
}
