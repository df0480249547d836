/*
 * Generic Room DAO base that gives entity DAOs insert, update and delete, plus an upsert built
 * from them. Inserts ignore conflicts and return -1 for rows that already exist. insertOrUpdate
 * uses that marker to update just those rows, inside one transaction.
 */
package dorsavo.driver.data.db.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update

abstract class BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insert(item: T): Long

    @Update
    abstract suspend fun update(item: T): Int

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertAll(items: List<T>): List<Long?>

    @Update
    abstract suspend fun updateAll(items: List<T>)

    @Delete
    abstract suspend fun delete(item: T): Int

    @Delete
    abstract suspend fun deleteAll(items: List<T>)

    @Transaction
    open suspend fun insertOrUpdate(obj: T) {
        val id: Long = insert(obj)
        if (id == -1L) {
            update(obj)
        }
    }

    @Transaction
    open suspend fun insertOrUpdate(objList: List<T>) {
        val ids = insertAll(objList)
        val needUpdate: MutableList<T> = mutableListOf()
        // The ids line up with objList by index. For example, ids [5, -1] cause only the second
        // item to be updated.
        for (i: Int in ids.indices) {
            if (ids[i] == -1L) needUpdate.add(objList[i])
        }
        if (needUpdate.isNotEmpty()) {
            updateAll(needUpdate)
        }
    }
}
