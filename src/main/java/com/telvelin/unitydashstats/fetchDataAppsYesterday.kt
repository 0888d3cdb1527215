/*
 * Same per-app fetch as fetchDataApps, but the date pair comes from
 * getDateRangeYesterdayFormatted, so the same loader is queried with different bounds and returns
 * the same result type.
 */
package com.telvelin.unitydashstats

import android.content.Context
import android.content.SharedPreferences

import com.telvelin.unitydashstats.data.data_source.getDataApps
import com.telvelin.unitydashstats.data.data_source.getDateRangeYesterdayFormatted
import com.telvelin.unitydashstats.domain.util.DataStateApps

suspend fun fetchDataAppsYesterday(context: Context, preferences: SharedPreferences): DataStateApps {
    val apiDateFormat = getDateRangeYesterdayFormatted()
    return getDataApps(context, preferences, apiDateFormat.first, apiDateFormat.second)
}
