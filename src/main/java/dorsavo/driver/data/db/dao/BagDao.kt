/*
 * Treats the bag table as a single row: insertBag empties the table and inserts inside one
 * transaction, so the swap commits as one change, and getBagStream emits the row, or null when the
 * table is empty.
 */
package dorsavo.driver.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import dorsavo.driver.data.model.bag.Bag
import kotlinx.coroutines.flow.Flow

@Dao
abstract class BagDao : BaseDao<Bag>() {

    @Query("SELECT * FROM `bag`")
    abstract fun getBagStream(): Flow<Bag?>

    @Transaction
    open suspend fun insertBag(bag: Bag) {
        clearBagTable()
        insert(bag)
    }

    @Query("DELETE FROM `bag`")
    abstract suspend fun clearBagTable(): Int
}
