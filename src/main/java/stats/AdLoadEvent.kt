package stats

/**
 * One finished ad load, successful or not, and the totals it is added to.
 */
class AdLoadEvent(
    val loadTimeMs: Long,
    val stats: AdStats
)
