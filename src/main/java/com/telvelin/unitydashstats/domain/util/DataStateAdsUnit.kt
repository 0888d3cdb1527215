/*
 * Sealed result for ad units: Success carries a List of DataAdUnits and Error a message, so a when
 * can match both cases.
 */
package com.telvelin.unitydashstats.domain.util

import com.telvelin.unitydashstats.domain.model.DataAdUnits

sealed class DataStateAdsUnit {
    data class Success(val data: List<DataAdUnits>) : DataStateAdsUnit()
    data class Error(val message: String) : DataStateAdsUnit()
}
