/*
 * Sealed load result: Success carries one DataModel and Error carries a message string.
 */
package com.telvelin.unitydashstats.domain.util

import com.telvelin.unitydashstats.domain.model.DataModel

sealed class DataState {
    data class Success(val data: DataModel) : DataState()
    data class Error(val message: String) : DataState()
}
