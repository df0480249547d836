/*
 * Room access to the register table: the whole row or just its remoteId read once, or a Flow that
 * emits again whenever the table changes.
 */
package dorsavo.driver.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import dorsavo.driver.data.model.session.Register
import kotlinx.coroutines.flow.Flow

@Dao
interface RegisterDao {
    @Query("SELECT * FROM `register`")
    suspend fun getRegister(): Register?

    @Query("SELECT remoteId FROM `register`")
    suspend fun getRegisterId(): Int?

    @Query("SELECT * FROM `register`")
    fun getRegisterStream(): Flow<Register?>

    /**
     * REPLACE overwrites any row that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(register: Register)

}
