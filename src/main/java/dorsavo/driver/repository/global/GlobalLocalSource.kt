/*
 * Thin wrapper that hands company id lookups, company reads and company saves straight to the
 * company DAO.
 */
package dorsavo.driver.repository.global

import dorsavo.driver.data.db.dao.CompanyDao
import dorsavo.driver.data.model.session.Company

class GlobalLocalSource(private val dao: CompanyDao) {
    
    suspend fun getCompanyId() = dao.getCompanyId()
    
    suspend fun getCompany(): Company? = dao.getCompany()
    
    suspend fun saveCompany(company: Company) {
        dao.insert(company)
    }
}
