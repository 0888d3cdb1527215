/*
 * Fetches eleven dashboard datasets and publishes them to AppDataStore. The sets cover today,
 * yesterday, month, year and stats, plus country, app and ad-unit breakdowns for both today and
 * yesterday. Each fetch runs on the IO dispatcher, so the caller suspends until all of them have
 * returned. The store fields are assigned only after every result is in hand, so readers never see
 * a mix of new and old data partway through a load.
 */
package com.telvelin.unitydashstats

import android.content.Context
import android.content.SharedPreferences

import com.telvelin.unitydashstats.data.repository.AppDataStore
import com.telvelin.unitydashstats.domain.util.DataState
import com.telvelin.unitydashstats.domain.util.DataStateAdsUnit
import com.telvelin.unitydashstats.domain.util.DataStateApps
import com.telvelin.unitydashstats.domain.util.DataStateCountry
import com.telvelin.unitydashstats.domain.util.DataStateMonth
import com.telvelin.unitydashstats.domain.util.DataStateStats
import com.telvelin.unitydashstats.domain.util.DataStateYesterday
import com.telvelin.unitydashstats.domain.util.DateStateYear

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Must be called from a coroutine, and the same context and preferences are passed to every fetch.
 */
suspend fun loadAppData(context: Context, sharedPreferences: SharedPreferences) {
    // Each withContext finishes before the next starts, so the fetches run in sequence rather than
    // in parallel, and the total wait is the sum of all eleven.
    val result: DataState = withContext(Dispatchers.IO) { fetchDataToday(context, sharedPreferences) }
    val resultDataYesterday: DataStateYesterday = withContext(Dispatchers.IO) { resultDataYesterday(context, sharedPreferences) }
    val resultDataMonth: DataStateMonth = withContext(Dispatchers.IO) { resultDataMonth(context, sharedPreferences) }
    val resultDataYear: DateStateYear = withContext(Dispatchers.IO) { resultDataYear(context, sharedPreferences) }
    val resultDataCountry: DataStateCountry = withContext(Dispatchers.IO) { fetchDataCountry(context, sharedPreferences) }
    val resultDataApps: DataStateApps = withContext(Dispatchers.IO) { fetchDataApps(context, sharedPreferences) }
    val resultDataAdsUnit: DataStateAdsUnit = withContext(Dispatchers.IO) { fetchDataAdUnits(context, sharedPreferences) }
    val resultDataStats: DataStateStats = withContext(Dispatchers.IO) { resultDataStats(context, sharedPreferences) }
    val resultDataCountryYesterday: DataStateCountry = withContext(Dispatchers.IO) { fetchDataCountryYesterday(context, sharedPreferences) }
    val resultDataAppsYesterday: DataStateApps = withContext(Dispatchers.IO) { fetchDataAppsYesterday(context, sharedPreferences) }
    val resultDataAdsUnitYesterday: DataStateAdsUnit = withContext(Dispatchers.IO) { fetchDataAdUnitsYesterday(context, sharedPreferences) }

    // This point is reached only if no fetch threw; otherwise every store field keeps its previous
    // value.
    AppDataStore.dataState = result
    AppDataStore.dataStateYesterday = resultDataYesterday
    AppDataStore.dataStateMonth = resultDataMonth
    AppDataStore.dataStateYear = resultDataYear
    AppDataStore.dataStateCountry = resultDataCountry
    AppDataStore.dataStateApps = resultDataApps
    AppDataStore.dataStateAdsUnit = resultDataAdsUnit
    AppDataStore.dataStateStats = resultDataStats
    AppDataStore.dataStateCountryYesterday = resultDataCountryYesterday
    AppDataStore.dataStateAppsYesterday = resultDataAppsYesterday
    AppDataStore.dataStateAdsUnitYesterday = resultDataAdsUnitYesterday
}
