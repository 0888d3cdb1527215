/*
 * Wraps a single Double revenue sum as an immutable value with generated equality.
 */
package com.telvelin.unitydashstats.domain.model

data class MonthModel (
    val revenueSum : Double
)
