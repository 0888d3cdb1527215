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
)
