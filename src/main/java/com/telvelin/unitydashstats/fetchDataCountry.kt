/*
 * Fetches per-country statistics by computing a date pair with getDateRangeFormatted and passing
 * its first and second elements as the two date arguments to getDataCountry.
 */
package com.telvelin.unitydashstats

import android.content.Context
import android.content.SharedPreferences

import com.telvelin.unitydashstats.data.data_source.getDataCountry
import com.telvelin.unitydashstats.data.data_source.getDateRangeFormatted
import com.telvelin.unitydashstats.domain.util.DataStateCountry

suspend fun fetchDataCountry(context: Context, preferences: SharedPreferences): DataStateCountry {
    val apiDateFormat = getDateRangeFormatted()
    return getDataCountry(context, preferences, apiDateFormat.first, apiDateFormat.second)
}
