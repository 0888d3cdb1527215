/*
 * Sealed result for statistics: Success wraps a List of DataStats, Error a message string, letting
 * when branch on each case.
 */
package com.telvelin.unitydashstats.domain.util

import com.telvelin.unitydashstats.domain.model.DataStats

sealed class DataStateStats {
    data class Success(val data: List<DataStats>) : DataStateStats()
    data class Error(val message: String) : DataStateStats()
}
