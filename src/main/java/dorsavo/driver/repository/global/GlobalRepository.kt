/*
 * Exposes local company checks and reads as Result values and passes logout through to the remote
 * source.
 */
package dorsavo.driver.repository.global

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.session.Company

class GlobalRepository(
    private val remote: GlobalRemoteSource,
    private val local: GlobalLocalSource
) {

    /**
     * A null id, or an id of zero or below, counts as no company; for example, id 0 gives
     * NotFound.
     */
    suspend fun isCompanyExists(): Result<Unit, ErrorWrapper.Company> =
        local.getCompanyId().let { id ->
            if (id != null && id > 0) Ok(Unit) else Err(ErrorWrapper.Company.NotFound)
        }

    /**
     * A null from the local store becomes NotFound instead of a nullable return.
     */
    suspend fun getCompany(): Result<Company, ErrorWrapper.Company> =
        local.getCompany().let { company ->
            if (company != null) Ok(company) else Err(ErrorWrapper.Company.NotFound)
        }

    suspend fun saveCompany(company: Company) = local.saveCompany(company)

    suspend fun logout() = remote.logout()

}
