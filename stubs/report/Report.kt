// Stand-in for the crash-report model that the grouped transformer encodes.
package report

/** A report: named values (strings, numbers, booleans, null, lists and nested maps). */
class Report(@JvmField val values: Map<String, Any?>)
