/*
 * Robolectric Compose tests of the DetailApp and DetailYesterday screens. Each test calls open,
 * which starts a fresh StatsFixture, runs loadAppData to fill AppDataStore and only then launches
 * the screen; stop closes both after every test. The pull-to-refresh tests stop the compose clock
 * so the spinner and the interstitial can be checked at fixed times.
 */
package com.telvelin.unitydashstats

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DetailScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Set by open; every test must call it, since stop reads both properties and a lateinit that
     * was never set throws.
     */
    private lateinit var stats: StatsFixture

    private lateinit var screen: ActivityScenario<*>

    @After
    fun stop() {
        screen.close()
        stats.stop()
    }

    // The detail screens show what Home loaded into AppDataStore.
    private fun <A : android.app.Activity> open(activity: Class<A>, key: String = StatsFixture.KEY): ActivityScenario<A> {
        stats = StatsFixture(StatsFixture.ROWS, key)
        // runBlocking makes the load finish before launch, so the screen's first composition
        // already finds a filled store.
        runBlocking { loadAppData(ApplicationProvider.getApplicationContext<Context>(), stats.prefs) }
        return ActivityScenario.launch(activity).also { screen = it }
    }

    @Test
    fun detailAppListsEveryItemOfToday() {
        open(DetailApp::class.java)
        compose.onNodeWithText("Detail").assertExists()
        // All four of today's apps are listed here, not just the three Home shows.
        for (app in listOf("Alpha", "Beta", "Gamma", "Delta")) compose.onNodeWithText(app).assertExists()
        compose.onNodeWithText("Ad Units").performClick()
        compose.onNodeWithText("Video_D").performScrollTo().assertExists()
        compose.onNodeWithText("Countries").performClick()
        compose.onNodeWithText("United States").assertExists()
    }

    @Test
    fun detailAppPullEndsAfterTwoSecondsAndBackCloses() {
        val scenario = open(DetailApp::class.java)
        // With auto-advance off the clock moves only through advanceTimeBy, so the checks fall at
        // 1,000 ms and 2,500 ms after the pull: the spinner is still on at the first and gone by
        // the second.
        compose.mainClock.autoAdvance = false
        compose.pullToRefresh()
        compose.mainClock.advanceTimeBy(1_000)
        assertTrue(compose.spinnerShown())
        compose.mainClock.advanceTimeBy(1_500)
        assertFalse(compose.spinnerShown())
        compose.mainClock.autoAdvance = true

        compose.onNodeWithContentDescription("Back").performClick()
        // Back finishes the screen instead of leaving it open.
        scenario.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun detailYesterdayShowsYesterdaysFigures() {
        open(DetailYesterday::class.java)
        // 5.00 over 120 starts
        for (text in listOf("US$5.00", "120", "41.67", "100", "400", "Alpha", "Beta", "Revenue : $4.00")) {
            // From yesterday's two rows: 4.00 + 1.00 = 5.00 revenue, 100 + 20 = 120 starts, 5.00 /
            // 120 × 1000 = 41.67, 90 + 10 = 100 views and 300 + 100 = 400 requests; Gamma has a
            // row only for today.
            compose.onNodeWithText(text).assertExists()
        }
        assertFalse(compose.showsText("Gamma"))
    }

    @Test
    fun detailYesterdayWithAWrongKeyHasNoData() {
        open(DetailYesterday::class.java, key = "wrong")
        compose.onNodeWithText("No Data Today").assertExists()
    }

    @Test
    fun detailYesterdayPullShowsAnInterstitialThenEnds() {
        val scenario = open(DetailYesterday::class.java)
        compose.mainClock.autoAdvance = false
        compose.pullToRefresh()
        compose.mainClock.advanceTimeBy(1_000)
        assertTrue(compose.spinnerShown())
        assertEquals(0, interstitialsShown())
        compose.mainClock.advanceTimeBy(1_500)
        assertEquals(1, interstitialsShown())
        assertFalse(compose.spinnerShown())
        compose.mainClock.autoAdvance = true

        compose.onNodeWithContentDescription("Back").performClick()
        scenario.onActivity { assertTrue(it.isFinishing) }
    }
}
