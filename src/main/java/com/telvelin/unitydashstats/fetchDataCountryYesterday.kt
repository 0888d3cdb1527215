/*
 * Same per-country fetch as fetchDataCountry, but the date pair comes from
 * getDateRangeYesterdayFormatted, so the same loader is queried with different bounds and returns
 * the same result type.
 */
package com.telvelin.unitydashstats

import android.content.Context
import android.content.SharedPreferences

import com.telvelin.unitydashstats.data.data_source.getDataCountry
import com.telvelin.unitydashstats.data.data_source.getDateRangeYesterdayFormatted
import com.telvelin.unitydashstats.domain.util.DataStateCountry

suspend fun fetchDataCountryYesterday(context: Context, preferences: SharedPreferences): DataStateCountry {
    val apiDateFormat = getDateRangeYesterdayFormatted()
    return getDataCountry(context, preferences, apiDateFormat.first, apiDateFormat.second)
}
