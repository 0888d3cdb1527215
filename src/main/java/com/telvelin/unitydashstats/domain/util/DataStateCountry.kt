/*
 * Sealed result for countries: Success carries a List of DataCountry and Error a message, so a
 * when can match both cases.
 */
package com.telvelin.unitydashstats.domain.util

import com.telvelin.unitydashstats.domain.model.DataCountry

sealed class DataStateCountry {
    data class Success(val data: List<DataCountry>) : DataStateCountry()
    data class Error(val message: String) : DataStateCountry()
}
