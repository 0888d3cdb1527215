/*
 * Fetches per-app statistics by computing a date pair with getDateRangeFormatted and passing its
 * first and second elements as the two date arguments to getDataApps.
 */
package com.telvelin.unitydashstats

import android.content.Context
import android.content.SharedPreferences

import com.telvelin.unitydashstats.data.data_source.getDataApps
import com.telvelin.unitydashstats.data.data_source.getDateRangeFormatted
import com.telvelin.unitydashstats.domain.util.DataStateApps

suspend fun fetchDataApps(context: Context, preferences: SharedPreferences): DataStateApps {
    val apiDateFormat = getDateRangeFormatted()
    return getDataApps(context, preferences, apiDateFormat.first, apiDateFormat.second)
}
