package dorsavo.driver.utils.cookies

import android.os.Build
import timber.log.Timber
import java.net.CookieStore
import java.net.HttpCookie
import java.net.URI
import java.net.URISyntaxException
import java.util.Collections
import java.util.concurrent.locks.ReentrantLock

/**
 * Implementation of the CookieStore interface which acts as an in memory cookie store.
 */
open class InMemoryCookieStore(val name: String) : CookieStore {
    // the in memory representation of cookies
    internal val uriIndex = LinkedHashMap<URI, ArrayList<HttpCookie>>()

    // guards access to uriIndex
    private val lock = ReentrantLock(false)

    /**
     * The caller must hold lock. HttpCookie equality ignores the value, so removing and re-adding
     * replaces an older cookie and moves it to the end.
     */
    internal fun addCookieToIndex(index: URI, cookie: HttpCookie) {
        // unlock is called in add()
        val l = uriIndex.get(index)
        if (l != null) {
            l.remove(cookie)
            l.add(cookie)
        } else {
            ArrayList<HttpCookie>().apply {
                add(cookie)
                uriIndex[index] = this
            }
        }
    }


    /**
     * Null arguments are ignored. Cookies are filed under the effective URI (scheme plus host), so
     * every path on a host shares one list.
     */
    override open fun add(uri: URI?, cookie: HttpCookie?) {
        if (cookie == null) {
            Timber.i("tried to add null cookie in cookie store named $name. Doing nothing.")
            return
        }

        if (uri == null) {
            Timber.i("tried to add null URI in cookie store named $name. Doing nothing.")
            return
        }

        lock.lock()
        try {
            val index = getEffectiveURI(uri)
            addCookieToIndex(index, cookie)
        } finally {
            lock.unlock()
        }
    }

    /**
     * Host-matching cookies come first, followed by cookies under the same effective URI that are
     * not already listed. Expired cookies met along the way are deleted.
     */
    override open fun get(uri: URI?): List<HttpCookie> {
        if (uri == null) {
            Timber.i("getting cookies from cookie store named $name for null URI results in empty list")
            return emptyList()
        }

        val cookies = ArrayList<HttpCookie>()

        // The lock covers both scans because they also delete expired cookies from the shared
        // lists.
        lock.lock()

        try {
            // check host cookies
            cookies.addAll(cookiesForHost(uri.host))

            // check domain cookies, too
            val newCookies: List<HttpCookie> = cookiesForUri(getEffectiveURI(uri))
            val addThese = ArrayList<HttpCookie>()

            for (c in newCookies) {
                if (!cookies.contains(c)) {
                    addThese.add(c)
                }
            }

            cookies.addAll(addThese)
        } finally {
            lock.unlock()
        }

        return cookies
    }

    /**
     * Expired cookies are deleted in place. A cookie stored under several URIs appears once, and
     * the result is read-only.
     */
    override open fun getCookies(): List<HttpCookie> {
        val cookies = ArrayList<HttpCookie>()

        lock.lock()
        try {
            // collect all unexpired HTTP cookies
            val set = uriIndex.values
            for (list in set) {
                // removes expired cookies in place
                val it = list.iterator()
                while (it.hasNext()) {
                    val c = it.next()
                    if (c.hasExpired()) {
                        it.remove()
                    } else if (!cookies.contains(c)) {
                        cookies.add(c)
                    }
                }
            }
        } finally {
            lock.unlock()
        }

        return Collections.unmodifiableList(cookies)
    }

    /**
     * Returns a read-only copy of the keys, so later changes to the store do not show through.
     */
    override open fun getURIs(): List<URI> {
        val uris = ArrayList<URI>()

        lock.lock()
        try {
            // copy the keys without null and return them read-only
            val tmp = ArrayList<URI?>(uriIndex.keys)
            tmp.remove(null)
            return Collections.unmodifiableList(tmp) as List<URI>
        } finally {
            uris.addAll(uriIndex.keys)
            lock.unlock()
        }
    }

    /**
     * Null arguments return true although nothing is removed. An emptied list keeps its URI key.
     */
    override open fun remove(uri: URI?, cookie: HttpCookie?): Boolean {
        if (cookie == null) {
            Timber.i("tried to remove null cookie from cookie store named $name. Doing nothing.")
            return true
        }

        if (uri == null) {
            Timber.i("tried to remove null URI from cookie store named $name. Doing nothing.")
            return true
        }

        var modified = false
        lock.lock()

        try {
            val effectiveURI = getEffectiveURI(uri)
            if (uriIndex.get(effectiveURI) != null) {
                uriIndex[effectiveURI]?.let {
                    modified = it.remove(cookie)
                }
            }
        } finally {
            lock.unlock()
        }

        return modified
    }

    override open fun removeAll(): Boolean {
        lock.lock()
        try {
            // True only when at least one URI key existed before clearing.
            val result = !uriIndex.isEmpty()
            uriIndex.clear()
            return result
        } finally {
            lock.unlock()
        }
    }

    /**
     * Takes no lock itself; get calls it while holding lock. Version 0 cookies use the local
     * domainMatches and version 1 uses HttpCookie.domainMatches; other versions never match.
     */
    fun cookiesForHost(host: String): List<HttpCookie> {
        val cookiesToRemove = ArrayList<HttpCookie>()
        val cookies = ArrayList<HttpCookie>()
        for (entry in uriIndex.entries) {
            val storedCookies: ArrayList<HttpCookie> = entry.value
            for (cookie in storedCookies) {
                val domain = cookie.domain
                if (cookie.version == 0 && domainMatches(domain, host)
                        || cookie.version == 1
                        && HttpCookie.domainMatches(domain, host)) {
                    // remove expired cookies if domain matches
                    if (cookie.hasExpired()) {
                        cookiesToRemove.add(cookie)
                    } else {
                        if (!cookies.contains(cookie)) {
                            cookies.add(cookie)
                        }
                    }
                }
            }
            // Expired cookies are removed after the loop, because removing during the for-each
            // would throw ConcurrentModificationException.
            for (cookie in cookiesToRemove) {
                storedCookies.remove(cookie)
            }
            cookiesToRemove.clear()
        }
        return cookies
    }

    // similar to HttpCookie.domainMatches
    fun domainMatches(domain: String?, host: String?): Boolean {
        // if domain or host is null, return false;
        if (domain == null || host == null) return false

        val isLocalDomain = ".local".equals(domain, ignoreCase = true)

        var embeddedDotInDomain = domain.indexOf('.')
        // if domain starts with dot, try again
        if (embeddedDotInDomain == 0) {
            // A leading dot is skipped, so ".com" has no embedded dot and is rejected below.
            embeddedDotInDomain = domain.indexOf('.', 1)
        }
        // if domain is not .local (and we can't find an embedded dot other
        // than in the first character) or if it's just . and nothing else -> bad
        if (!isLocalDomain && (embeddedDotInDomain == -1 || embeddedDotInDomain == domain.length - 1)) {
            return false
        }

        // a host without dots matches .local
        if (host.indexOf('.') == -1 && isLocalDomain) {
            // A dotless host such as "printer" matches ".local".
            return true
        }

        val domainLength = domain.length
        val lengthDiff = host.length - domainLength
        if (lengthDiff == 0) {
            // when lengths match, host and domain are compared directly
            return host.equals(domain, ignoreCase = true)
        }

        // host is longer than domain: compare the host's suffix (eg. foo.bar -> .bar)
        if (lengthDiff > 0) {
            // only if the API level is > 23 or domain starts with a dot
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M
                    || domain.startsWith(".")) {
                // Host "foo.bar" with domain ".bar" has lengthDiff 3, and substring(3) gives
                // ".bar", so it matches.
                return host.substring(lengthDiff).equals(domain, ignoreCase = true)
                        && (domain.startsWith(".") || host[lengthDiff - 1] == '.')
            }
            return false
        }

        // case for hostname which does not start with a dot (eg. foo -> .foo)
        if (lengthDiff == -1) {
            // if domain starts with dot, then check to be sure
            // nothing before the dot in the host
            // if so, return true
            if (domain[0] == '.') {
                // Domain ".foo" matches host "foo" exactly.
                return host.equals(domain.substring(1), ignoreCase = true)
            }
        }

        return false
    }

    internal fun cookiesForUri(comparator: URI): List<HttpCookie> {
        val cookies = ArrayList<HttpCookie>()
        for (entry: URI in uriIndex.keys) {
            // URI.compareTo ignores case in scheme and host, so keys that differ only by case
            // match.
            if (entry === comparator || comparator.compareTo(entry) == 0) {
                val uriCookies = uriIndex[entry]
                uriCookies?.let {
                    val it = uriCookies.iterator()
                    while (it.hasNext()) {
                        val c = it.next()
                        if (c.hasExpired()) {
                            it.remove()
                        } else if (!cookies.contains(c)) {
                            cookies.add(c)
                        }
                    }
                }
            }
        }

        return cookies
    }

    // utility method to retrieve the effective URI
    internal fun getEffectiveURI(uri: URI): URI {
        var effectiveURI: URI?

        try {
            effectiveURI = URI(
                    uri.scheme ?: "http",
                    uri.host,
                    null, // path component
                    null, // query component
                    null  // fragment component
            )
        } catch (e: URISyntaxException) {
            // A URI that cannot be rebuilt is used unchanged as its own key.
            effectiveURI = uri
        }
        return effectiveURI!!
    }
}
