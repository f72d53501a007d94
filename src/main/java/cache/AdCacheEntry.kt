/*
 * An entry is identified by id and name, and its timestamp and count start at zero and change in
 * place.
 */
package cache

/** A stored impression record of an ad entry; DivViewBinder finds it by id and name. */
class AdCacheEntry(val id: String, val name: String, val status: String) {
    var timestamp: Long = 0L
    var count: Int = 0
}
