/*
 * Delegates straight to getDataToday with the context and preferences; unlike the other fetch
 * functions, it computes no date range.
 */
package com.telvelin.unitydashstats

import android.content.Context
import android.content.SharedPreferences

import com.telvelin.unitydashstats.data.data_source.getDataToday
import com.telvelin.unitydashstats.domain.util.DataState

suspend fun fetchDataToday(context: Context, preferences: SharedPreferences): DataState {
    return getDataToday(context, preferences)
}
