/*
 * Wraps RegisterDao as the local register store: suspend calls for one-time reads and inserts,
 * plus a Flow stream for observing the stored register.
 */
package dorsavo.driver.repository.register

import dorsavo.driver.data.db.dao.RegisterDao
import dorsavo.driver.data.model.session.Register

import kotlinx.coroutines.flow.Flow

class RegisterLocalSource(
    private val dao: RegisterDao
) {

    suspend fun getRegister(): Register? = dao.getRegister()

    fun getRegisterStream(): Flow<Register?> = dao.getRegisterStream()

    suspend fun saveRegister(register: Register) {
        dao.insert(register)
    }

    suspend fun getRegisterId() = dao.getRegisterId()

}
