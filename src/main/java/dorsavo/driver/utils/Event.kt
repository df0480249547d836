package dorsavo.driver.utils

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
class Event<out T>(private val content: T) {
    /**
     * Guards one-time delivery: getContentIfNotHandled hands the content to at most one caller.
     */
    private val handled = AtomicBoolean(false)

    /**
     * Consumes actual content if event wasn't consumed before
     * and executes code block with consumed value
     */
    fun handleEvent(handleContent: (T) -> Unit) {
        if (!handled.get()) {
            handled.set(true)
            handleContent(content)
        }
    }

    /**
     * Returns the content and prevents its use again.
     */
    internal fun getContentIfNotHandled(): T? {
        // compareAndSet lets only the first caller receive the content; every later call gets
        // null.
        return if (handled.compareAndSet(false, true)) content else null
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content
}
