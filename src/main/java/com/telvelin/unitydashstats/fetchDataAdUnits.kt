/*
 * Fetches ad unit statistics for the current range by computing a date pair with
 * getDateRangeFormatted and passing its first and second elements as the date arguments to
 * getDataAdUnits.
 */
package com.telvelin.unitydashstats

import android.content.Context
import android.content.SharedPreferences

import com.telvelin.unitydashstats.data.data_source.getDataAdUnits
import com.telvelin.unitydashstats.data.data_source.getDateRangeFormatted
import com.telvelin.unitydashstats.domain.util.DataStateAdsUnit

suspend fun fetchDataAdUnits(context: Context, preferences: SharedPreferences): DataStateAdsUnit {
    val apiDateFormat = getDateRangeFormatted()
    return getDataAdUnits(context, preferences, apiDateFormat.first, apiDateFormat.second)
}
