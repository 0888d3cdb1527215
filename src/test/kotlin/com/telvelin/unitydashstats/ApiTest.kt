package com.telvelin.unitydashstats

import android.content.Context
import com.sun.net.httpserver.HttpServer
import com.telvelin.unitydashstats.data.data_source.getDataApps
import com.telvelin.unitydashstats.data.data_source.getDataCountry
import com.telvelin.unitydashstats.data.data_source.getDataStats
import com.telvelin.unitydashstats.data.data_source.getDataToday
import com.telvelin.unitydashstats.data.data_source.getDateRangeFormatted
import com.telvelin.unitydashstats.data.data_source.getDateRangeLast7DaysFormatted
import com.telvelin.unitydashstats.data.data_source.getDateRangeThisMonthFormatted
import com.telvelin.unitydashstats.data.data_source.getDateRangeThisYearFormatted
import com.telvelin.unitydashstats.data.data_source.getDateRangeYesterdayFormatted
import com.telvelin.unitydashstats.domain.util.DataState
import com.telvelin.unitydashstats.domain.util.DataStateApps
import com.telvelin.unitydashstats.domain.util.DataStateCountry
import com.telvelin.unitydashstats.domain.util.DataStateStats
import java.net.InetSocketAddress
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApiTest {
    /**
     * The Robolectric application serves as the context; the fetch functions take it along with
     * the preferences that hold the ids and baseUrl.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun dateRangesAreTheDaysAsked() {
        // Every range is a pair of ISO date strings whose end is one day after the last day
        // included, so today's range ends at tomorrow.
        val today = LocalDate.now()
        val firstOfMonth = today.withDayOfMonth(1)
        assertEquals(Pair("$today", "${today.plusDays(1)}"), getDateRangeFormatted())
        assertEquals(Pair("${today.minusDays(1)}", "$today"), getDateRangeYesterdayFormatted())
        // This month and this year follow the same rule: from the first day to the first day of
        // the next month or year.
        assertEquals(Pair("$firstOfMonth", "${firstOfMonth.plusMonths(1)}"), getDateRangeThisMonthFormatted())
        assertEquals(Pair("${today.year}-01-01", "${today.year + 1}-01-01"), getDateRangeThisYearFormatted())
        // Last 7 days starts six days back, so with the exclusive end at tomorrow it covers seven
        // days including today.
        assertEquals(Pair("${today.minusDays(6)}", "${today.plusDays(1)}"), getDateRangeLast7DaysFormatted())
    }

    @Test
    fun serverErrorsAndEmptyAnswersAreErrorsOrEmptyLists() = runBlocking {
        // An error body (401 with a JSON object) fails the parse.
        val refused = StatsFixture(StatsFixture.ROWS, key = "wrong")
        assertEquals(DataState.Error("Failed to parse JSON"), getDataToday(context, refused.prefs))
        assertEquals(DataStateCountry.Error("Failed to parse JSON"), getDataCountry(context, refused.prefs, "2020-01-01", "2020-01-02"))
        refused.stop()

        // An empty array: no figure for today, but an empty list for a breakdown.
        val empty = StatsFixture(emptyList())
        assertEquals(DataState.Error("No data available"), getDataToday(context, empty.prefs))
        assertEquals(DataStateApps.Success(emptyList()), getDataApps(context, empty.prefs, "2020-01-01", "2020-01-02"))
        empty.stop()
    }

    @Test
    fun emptyBodiesAreNoDataAndAMissingErrorBodyIsAFetchFailure() = runBlocking {
        var status = 200
        // Port 0 lets the system pick a free port, read back through server.address.port; backlog
        // 0 takes the system default.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A length of -1 sends the status with no body at all; the handler reads status on each
        // request, so changing the variable below changes the next answer.
        server.createContext("/") { it.sendResponseHeaders(status, -1); it.close() }
        server.start()
        // The fixture is used only to save the ids and clear AppDataStore; its own server is
        // stopped at once and baseUrl is then pointed at this one.
        val prefs = StatsFixture(emptyList()).apply { stop() }.prefs
        prefs.edit().putString("baseUrl", "http://127.0.0.1:${server.address.port}").commit()

        // A 200 with an empty body counts as no data, both for today's figure and for the stats
        // call.
        assertEquals(DataState.Error("No data available"), getDataToday(context, prefs))
        assertEquals(DataStateStats.Error("No data available"), getDataStats(context, prefs))
        status = 500
        // A 500 without a body is reported as a failed fetch, not as a parse failure as with the
        // 401 answer above.
        assertEquals(DataState.Error("Failed to fetch data"), getDataToday(context, prefs))
        server.stop(0)
    }
}
