/*
 * Supplies the two pages of the run screen to a ViewPager2: position 0 creates the list fragment
 * and position 1 the map fragment, and any other position throws.
 */
package dorsavo.driver.ui.run.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import dorsavo.driver.ui.run.RunListFragment
import dorsavo.driver.ui.run.RunMapFragment

class RunTabPagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = 2

    override fun createFragment(position: Int) = when (position) {
        0 -> RunListFragment()
        1 -> RunMapFragment()
        else -> throw IllegalStateException("Illegal adapter size")
    }
}
