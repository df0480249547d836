/*
 * Room database holding six entity tables and exposing five DAOs through abstract properties that
 * Room implements. Declined orders have no DAO of their own and are reached through the order DAO.
 * The schema version is 17 and schema export is off, so a change to any entity's columns needs a
 * higher version before Room will open the existing file.
 */
package dorsavo.driver.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import dorsavo.driver.data.db.dao.BagDao
import dorsavo.driver.data.db.dao.CompanyDao
import dorsavo.driver.data.db.dao.OrderDao
import dorsavo.driver.data.db.dao.RegisterDao
import dorsavo.driver.data.db.dao.RunDao
import dorsavo.driver.data.model.bag.Bag
import dorsavo.driver.data.model.order.DeclinedOrder
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.data.model.run.Run
import dorsavo.driver.data.model.session.Company
import dorsavo.driver.data.model.session.Register

@Database(
    entities = [
        Order::class,
        Run::class,
        DeclinedOrder::class,
        Register::class,
        Company::class,
        Bag::class,
    ],
    version = 17,
    exportSchema = false,
)
abstract class AppDatabase : RoomDatabase() {
    abstract val pendingOrderDao: OrderDao
    abstract val runDao: RunDao
    abstract val registerDao: RegisterDao
    abstract val companyDao: CompanyDao
    abstract val bagDao: BagDao
}
