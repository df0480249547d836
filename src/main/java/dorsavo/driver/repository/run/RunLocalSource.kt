/*
 * Thin layer over RunDao for storing the current run, reading it once or as a stream, and clearing
 * the table.
 */
package dorsavo.driver.repository.run

import dorsavo.driver.data.db.dao.RunDao
import dorsavo.driver.data.model.run.Run
import kotlinx.coroutines.flow.Flow

class RunLocalSource(val runDao: RunDao) {

    suspend fun saveRun(run: Run) {
        // Orders with status "redelivered" are left out of the stored copy, so they never reach
        // the database.
        val filteredOrders = run.orders.filter { it.status != "redelivered" }
        runDao.insertOrUpdate(run.copy(orders = filteredOrders))
    }

    suspend fun getCurrentRun(): Run? {
        return runDao.getCurrentRun()
    }

    fun getRunStream(): Flow<Run?> {
        return runDao.getRunStream()
    }

    suspend fun clearRunTable(): Int {
        return runDao.clearRunTable()
    }
}
