/*
 * Same ad unit fetch as fetchDataAdUnits, but the date pair comes from
 * getDateRangeYesterdayFormatted, so the same loader is queried with different bounds and returns
 * the same result type.
 */
package com.telvelin.unitydashstats

import android.content.Context
import android.content.SharedPreferences

import com.telvelin.unitydashstats.data.data_source.getDataAdUnits
import com.telvelin.unitydashstats.data.data_source.getDateRangeYesterdayFormatted
import com.telvelin.unitydashstats.domain.util.DataStateAdsUnit

suspend fun fetchDataAdUnitsYesterday(context: Context, preferences: SharedPreferences): DataStateAdsUnit {
    val apiDateFormat = getDateRangeYesterdayFormatted()
    return getDataAdUnits(context, preferences, apiDateFormat.first, apiDateFormat.second)
}
