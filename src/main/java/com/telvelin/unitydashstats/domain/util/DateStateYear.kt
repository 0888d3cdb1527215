/*
 * Represents an outcome as either a MonthModel on success or an error message.
 */
package com.telvelin.unitydashstats.domain.util

import com.telvelin.unitydashstats.domain.model.MonthModel

sealed class DateStateYear {
    data class Success (val data: MonthModel): DateStateYear()
    data class Error (val message: String): DateStateYear()
}
