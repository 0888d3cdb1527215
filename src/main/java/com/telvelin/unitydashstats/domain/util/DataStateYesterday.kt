/*
 * Same shape as DataState but a distinct type: Success holds one DataModel, Error a message
 * string.
 */
package com.telvelin.unitydashstats.domain.util

import com.telvelin.unitydashstats.domain.model.DataModel

sealed class DataStateYesterday{
    data class Success(val data: DataModel) : DataStateYesterday()
    data class Error(val message: String) : DataStateYesterday()
}
