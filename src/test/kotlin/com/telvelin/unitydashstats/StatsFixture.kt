package com.telvelin.unitydashstats

import android.content.Context
import android.content.SharedPreferences
import androidx.test.core.app.ApplicationProvider
import coil.Coil
import com.sun.net.httpserver.HttpServer
import com.telvelin.unitydashstats.data.repository.AppDataStore
import java.io.File
import java.time.LocalDate
import statsapi.StatsApiStub

/**
 * Serves the test's own rows through the stats stand-in and points the app's saved ids and baseUrl
 * at it. Rows: day offset, country, game id, game name, placement, adrequest_count, start_count,
 * available_sum, revenue_sum, view_count.
 */
class StatsFixture(rows: List<String>, key: String = KEY) {
    val server: HttpServer
    /**
     * The same preference file the app reads its ids and baseUrl from.
     */
    val prefs: SharedPreferences =
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE)

    init {
        // Deleted when the JVM exits, not when the fixture stops.
        val file = File.createTempFile("stats", ".csv").apply { deleteOnExit() }
        file.writeText((listOf("day,country,game_id,game_name,placement,adrequest_count,start_count,available_sum,revenue_sum,view_count") + rows).joinToString("\n"))
        server = StatsApiStub.start(file.toPath(), 0, ORG, KEY)
        prefs.edit().putString("organizationId", ORG).putString("keyId", key)
            .putString("baseUrl", "http://127.0.0.1:${server.address.port}").commit()
        // Coil's image loader and AppDataStore are process-wide: every test starts with new ones.
        Coil.reset()
        // Null is the not-yet-loaded mark awaitHomeLoad polls for, so a store left over from an
        // earlier test cannot end its wait early.
        AppDataStore.dataState = null
        AppDataStore.dataStateYesterday = null
        AppDataStore.dataStateMonth = null
        AppDataStore.dataStateYear = null
        AppDataStore.dataStateCountry = null
        AppDataStore.dataStateApps = null
        AppDataStore.dataStateAdsUnit = null
        AppDataStore.dataStateStats = null
        AppDataStore.dataStateCountryYesterday = null
        AppDataStore.dataStateAppsYesterday = null
        AppDataStore.dataStateAdsUnitYesterday = null
    }

    fun stop() = server.stop(0)

    /**
     * Day offsets count back from LocalDate.now(), so which rows fall into this month or year
     * depends on the run date: on the 25th, for example, days 0, 1 and 20 are in the month, giving
     * revenue 2 + 3 + 1.5 + 0.5 + 4 + 1 + 8 = 20.00, while day 800 is never in this year.
     */
    companion object {
        const val ORG = "org-7"
        const val KEY = "key-7"

        // Today: four apps, countries and ad units (Home shows three of each); yesterday: two.
        val ROWS = listOf(
            "0,DE,11,Alpha,Banner_A,100,40,80,2.00,30",
            "0,FR,12,Beta,Inter_B,200,60,150,3.00,50",
            "0,JP,13,Gamma,Reward_C,100,50,70,1.50,40",
            "0,US,14,Delta,Video_D,100,10,60,0.50,5",
            "1,DE,11,Alpha,Banner_A,300,100,200,4.00,90",
            "1,US,12,Beta,Inter_B,100,20,50,1.00,10",
            "20,DE,11,Alpha,Banner_A,100,10,10,8.00,10",
            "200,DE,11,Alpha,Banner_A,100,10,10,16.00,10",
            "800,DE,11,Alpha,Banner_A,100,10,10,32.00,10",
        )

        /** Revenue of ROWS whose date lies in [from, until), as the stats API sums it. */
        fun revenue(from: LocalDate, until: LocalDate): Double = ROWS.map { it.split(",") }
            .filter { LocalDate.now().minusDays(it[0].toLong()).let { d -> !d.isBefore(from) && d.isBefore(until) } }
            .sumOf { it[8].toDouble() }
    }
}
