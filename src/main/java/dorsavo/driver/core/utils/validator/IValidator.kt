/*
 * Single-method check that returns whether a value passes; because it is a fun interface, it can
 * be written as a lambda.
 */
package dorsavo.driver.core.utils.validator

fun interface IValidator<in T> {
    fun validate(value: T): Boolean
}
