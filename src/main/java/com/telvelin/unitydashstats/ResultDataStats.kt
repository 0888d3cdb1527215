/*
 * Passes the context and preferences through to getDataStats and returns its DataStateStats as is.
 */
package com.telvelin.unitydashstats

import android.content.Context
import android.content.SharedPreferences

import com.telvelin.unitydashstats.data.data_source.getDataStats
import com.telvelin.unitydashstats.domain.util.DataStateStats

/**
 * Callable only from a coroutine or another suspend function.
 */
suspend fun resultDataStats(context: Context, sharedPreferences: SharedPreferences): DataStateStats {
    return getDataStats(context, sharedPreferences)
}
