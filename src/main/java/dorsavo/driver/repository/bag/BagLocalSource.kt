/*
 * Thin wrapper over BagDao that exposes the stored bag stream and lets the repository save or wipe
 * the bag table.
 */
package dorsavo.driver.repository.bag

import dorsavo.driver.data.db.dao.BagDao
import dorsavo.driver.data.model.bag.Bag

class BagLocalSource(
    private val dao: BagDao
) {
    fun getBagStream() = dao.getBagStream()

    suspend fun saveBag(bag: Bag) {
        dao.insertBag(bag)
    }

    suspend fun clearBagTable(): Int {
        return dao.clearBagTable()
    }
}
