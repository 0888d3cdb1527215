/*
 * Ties one placement to its request, start and view counts and two sums.
 */
package com.telvelin.unitydashstats.domain.model

data class DataAdUnits(
    val placement: String,
    val adrequestCount: Int,
    val startCount: Int,
    val availableSum: Double,
    val revenueSum: Double,
    val viewCount: Int
)
