/*
 * Supplies ViewPager2 with two pages: the on-demand pending orders list at position 0 and accepted
 * orders at position 1.
 */
package dorsavo.driver.ui.pending.ondemand.container

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import dorsavo.driver.ui.accepted.AcceptedOrdersListFragment
import dorsavo.driver.ui.pending.ondemand.list.OnDemandPendingOrdersListFragment

class OnDemandOrdersPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * This count must match the when branches in createFragment.
     */
    override fun getItemCount() = 2

    override fun createFragment(position: Int) = when (position) {
        0 -> OnDemandPendingOrdersListFragment()
        1 -> AcceptedOrdersListFragment()

        else -> throw IllegalStateException("Illegal adapter size")
    }
}
