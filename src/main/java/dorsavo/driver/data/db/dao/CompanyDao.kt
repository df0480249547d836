/*
 * Stores the company row, replacing any row with the same key, and reads it back whole or as its
 * companyId alone; both reads return null when the table is empty.
 */
package dorsavo.driver.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import dorsavo.driver.data.model.session.Company

@Dao
interface CompanyDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(company: Company)

    @Query("SELECT * FROM `company`")
    suspend fun getCompany(): Company?

    @Query("SELECT companyId FROM `company`")
    suspend fun getCompanyId(): Int?
}
