package com.telvelin.unitydashstats.domain.model

/**
 * Metrics with no breakdown key. Counts are Int, available and revenue sums Double.
 */
data class DataModel (
    val adrequestCount: Int,
    val startCount: Int,
    val availableSum: Double,
    val revenueSum: Double,
    val viewCount: Int
) {
    // Share of ad requests that were filled, in percent; 0.0 when there were no requests.
    val fillRate: Double
        get() = if (adrequestCount != 0) availableSum / adrequestCount * 100 else 0.0
}
