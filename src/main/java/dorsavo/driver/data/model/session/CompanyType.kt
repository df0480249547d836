/*
 * Defines two company type values as string constants usable in const contexts.
 */
package dorsavo.driver.data.model.session

object CompanyType {
    const val MEDIBOOK = "medibook"
    const val INDICA = "indica"
}
