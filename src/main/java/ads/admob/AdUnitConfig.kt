/*
 * Wraps a single ad unit id string.
 */
package ads.admob

class AdUnitConfig(
    val adUnitId: String
)
