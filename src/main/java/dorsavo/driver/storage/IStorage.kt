/*
 * Contract for storing, loading and clearing one value of type T; load may return null.
 */
package dorsavo.driver.storage

interface IStorage<T> {
    fun store(data: T)
    fun load(): T?
    fun clear()
}
