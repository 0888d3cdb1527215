/*
 * Sealed result holding one MonthModel on Success, unlike the list-based variants, or an Error
 * message.
 */
package com.telvelin.unitydashstats.domain.util

import com.telvelin.unitydashstats.domain.model.MonthModel

sealed class DataStateMonth{
    data class Success(val data: MonthModel): DataStateMonth()
    data class Error(val message: String): DataStateMonth()
}
