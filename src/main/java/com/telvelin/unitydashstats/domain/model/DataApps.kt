/*
 * Holds one source game's id, name, three counts and available and revenue sums.
 */
package com.telvelin.unitydashstats.domain.model

data class DataApps(
    val source_game_id: Int,
    val source_name: String,
    val adrequestCount: Int,
    val startCount: Int,
    val availableSum: Double,
    val revenueSum: Double,
    val viewCount: Int
)
