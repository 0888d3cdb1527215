/*
 * Holds one country code with its three counts and available and revenue sums.
 */
package com.telvelin.unitydashstats.domain.model

data class DataCountry(
    val codeCountry: String,
    val adrequestCount: Int,
    val startCount: Int,
    val availableSum: Double,
    val revenueSum: Double,
    val viewCount: Int
)
