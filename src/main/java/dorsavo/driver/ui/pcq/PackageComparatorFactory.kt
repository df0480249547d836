/*
 * Orders package wrappers so packages with a non-blank bestBy come before those without. Among
 * packages with bestBy, earlier bestBy dates come first. Among packages without one, later dates
 * come first. A pair where either date fails to parse compares as equal.
 */
package dorsavo.driver.ui.pcq

import dorsavo.driver.core.ext.toDate
import dorsavo.driver.data.model.fulfillment.Package
import dorsavo.driver.data.model.fulfillment.PackageWrapper

object PackageComparatorFactory {

    fun sortRank(packageItem: Package): Int = when (packageItem.bestBy.isNotBlank()) {
        true -> 1 // best rank
        else -> 2 // last
    }

    private fun compareWrappers(
        first: PackageWrapper,
        second: PackageWrapper
    ): Int {
        val firstRank = sortRank(first.pack)
        val secondRank = sortRank(second.pack)
        // For ranks 1 and 2 the difference -1 puts the bestBy package first. A zero difference
        // means both packages have a bestBy or neither does.
        return (firstRank - secondRank).let {
            when (it) {
                0 -> if (first.pack.bestBy.isNotBlank()) {
                    first.pack.bestBy.toDate()?.let { f -> second.pack.bestBy.toDate()?.let { f.compareTo(it) } } ?: 0
                } else {
                    // The operands are swapped relative to the bestBy branch, so this ordering is
                    // descending by date.
                    second.pack.date.toDate()?.let { s -> first.pack.date.toDate()?.let { s.compareTo(it) } } ?: 0
                }

                else -> it
            }
        }
    }

    fun createComparator() = Comparator<PackageWrapper> { o1, o2 ->
        compareWrappers(o1, o2)
    }
}
