/*
 * Sealed result for apps: Success wraps a List of DataApps, Error a message string, letting when
 * branch on each case.
 */
package com.telvelin.unitydashstats.domain.util

import com.telvelin.unitydashstats.domain.model.DataApps

sealed class DataStateApps {
    data class Success(val data: List<DataApps>): DataStateApps()
    data class Error(val message: String): DataStateApps()
}
