/*
 * Hands both arguments to getDataThisYear and returns the DateStateYear it yields, without
 * changes.
 */
package com.telvelin.unitydashstats

import android.content.Context
import android.content.SharedPreferences

import com.telvelin.unitydashstats.data.data_source.getDataThisYear
import com.telvelin.unitydashstats.domain.util.DateStateYear

/**
 * Must be called from within a coroutine.
 */
suspend fun resultDataYear(context: Context, sharedPreferences: SharedPreferences): DateStateYear {
    return getDataThisYear(context, sharedPreferences)
}
