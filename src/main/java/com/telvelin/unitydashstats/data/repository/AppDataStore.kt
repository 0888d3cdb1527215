/*
 * Keeps app-wide dashboard results as Compose state: each property is a nullable observable slot,
 * so any composable that reads one recomposes after code assigns it a new value.
 */
package com.telvelin.unitydashstats.data.repository

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.telvelin.unitydashstats.domain.util.DataState
import com.telvelin.unitydashstats.domain.util.DataStateAdsUnit
import com.telvelin.unitydashstats.domain.util.DataStateApps
import com.telvelin.unitydashstats.domain.util.DataStateCountry
import com.telvelin.unitydashstats.domain.util.DataStateMonth
import com.telvelin.unitydashstats.domain.util.DataStateStats
import com.telvelin.unitydashstats.domain.util.DataStateYesterday
import com.telvelin.unitydashstats.domain.util.DateStateYear

object AppDataStore {
    /**
     * Every slot starts as null, so readers must handle the case where nothing has been assigned
     * yet.
     */
    var dataState by mutableStateOf<DataState?>(null)
    var dataStateYesterday by mutableStateOf<DataStateYesterday?>(null)
    var dataStateMonth by mutableStateOf<DataStateMonth?>(null)
    var dataStateYear by mutableStateOf<DateStateYear?>(null)
    var dataStateCountry by mutableStateOf<DataStateCountry?>(null)
    var dataStateApps by mutableStateOf<DataStateApps?>(null)
    var dataStateAdsUnit by mutableStateOf<DataStateAdsUnit?>(null)
    var dataStateStats by mutableStateOf<DataStateStats?>(null)
    /**
     * These three slots reuse the country, apps and ad-unit state types but hold values separate
     * from dataStateCountry, dataStateApps and dataStateAdsUnit.
     */
    var dataStateCountryYesterday by mutableStateOf<DataStateCountry?>(null)
    var dataStateAppsYesterday by mutableStateOf<DataStateApps?>(null)
    var dataStateAdsUnitYesterday by mutableStateOf<DataStateAdsUnit?>(null)
}
