/*
 * Room access to the run table, extending BaseDao<Run> for its shared operations.
 */
package dorsavo.driver.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import dorsavo.driver.data.model.run.Run
import kotlinx.coroutines.flow.Flow

@Dao
abstract class RunDao : BaseDao<Run>() {

    /**
     * A single-object return takes the first row, so descending order yields the highest id.
     */
    @Query("SELECT * FROM `run` ORDER BY `id` DESC")
    abstract suspend fun getCurrentRun(): Run?

    @Query("SELECT * FROM `run` ORDER BY `id` DESC")
    abstract fun getRunStream(): Flow<Run?>

    /**
     * Returns the count of deleted rows.
     */
    @Query("DELETE FROM `Run`")
    abstract suspend fun clearRunTable(): Int
}
