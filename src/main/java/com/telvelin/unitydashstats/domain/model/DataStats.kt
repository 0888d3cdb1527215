/*
 * Bundles five Double statistics into one immutable value with generated equality and copy.
 */
package com.telvelin.unitydashstats.domain.model

data class DataStats (
    val adrequestCount : Double,
    val startCount : Double,
    val availableSum : Double,
    val revenueSum : Double,
    val viewCount : Double
)
