/*
 * Forwards its two arguments to getDataThisMonth and returns that DataStateMonth unchanged, adding
 * no logic of its own.
 */
package com.telvelin.unitydashstats

import android.content.Context
import android.content.SharedPreferences

import com.telvelin.unitydashstats.data.data_source.getDataThisMonth
import com.telvelin.unitydashstats.domain.util.DataStateMonth

/**
 * Declared suspend, so callers need a coroutine.
 */
suspend fun resultDataMonth(context: Context,sharedPreferences: SharedPreferences): DataStateMonth {
    return getDataThisMonth(context, sharedPreferences)
}
