/*
 * Relays the context and preferences to getDataYesterday and returns its DataStateYesterday
 * untouched, adding no checks.
 */
package com.telvelin.unitydashstats

import android.content.Context
import android.content.SharedPreferences

import com.telvelin.unitydashstats.data.data_source.getDataYesterday
import com.telvelin.unitydashstats.domain.util.DataStateYesterday

/**
 * As a suspend function, it must run within a coroutine.
 */
suspend fun resultDataYesterday(context: Context, sharedPreferences: SharedPreferences): DataStateYesterday {
    return getDataYesterday(context, sharedPreferences)
}
