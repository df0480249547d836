/*
 * Wraps LoginRemoteSource and records successful outcomes: a found host goes to SessionManager and
 * a logged-in company to GlobalRepository. Failures are returned with nothing stored, and password
 * reset passes straight through.
 */
package dorsavo.driver.repository.login

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.session.Company
import dorsavo.driver.data.model.session.Host
import dorsavo.driver.manager.SessionManager
import dorsavo.driver.repository.global.GlobalRepository

class LoginRepository(
    private val api: LoginRemoteSource,
    private val sessionManager: SessionManager,
    private val globalRepository: GlobalRepository
) {
    suspend fun getHostByEmail(email: String): Result<Host, ErrorWrapper> {
        val result = api.getHostByEmail(email)
        // Only an Ok result reaches setHost, so SessionManager is not called for an Err.
        if (result is Ok) {
            sessionManager.setHost(result.value)
        }

        return result
    }

    suspend fun login(email: String, pass: String): Result<Company, ErrorWrapper> {
        val result = api.login(email, pass)
        // saveCompany runs before the result is returned, so the company is handed over before the
        // caller sees Ok.
        if (result is Ok) {
            val company = result.value
            globalRepository.saveCompany(company)
        }

        return result
    }

    suspend fun resetPasswordByEmail(email: String) =
        api.resetPasswordByEmail(email)
}
