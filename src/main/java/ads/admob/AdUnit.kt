/*
 * Holds an ad unit's identifier string as a read-only property.
 */
package ads.admob

class AdUnit(val adUnitId: String)
