/*
 * Robolectric Compose tests of HomeActivity against StatsFixture's rows: the figures and lists it
 * shows, the no-data, zero-rate and offline cases, the id dialog behind the key icon, the cards
 * that open detail screens, and pull-to-refresh. Each launch first waits on AppDataStore with
 * awaitHomeLoad and only then on screen text, and each test sets stats and home, which stop closes
 * afterwards.
 */
package com.telvelin.unitydashstats

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.telvelin.unitydashstats.data.repository.AppDataStore
import com.telvelin.unitydashstats.domain.util.DataState
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var stats: StatsFixture
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private lateinit var home: ActivityScenario<HomeActivity>

    // Closing the screen cancels its loads, so none of them writes into the next test.
    @After
    fun stop() {
        home.close()
        stats.stop()
    }

    /**
     * The fixture must exist before launch, since it saves the ids and baseUrl and clears the
     * AppDataStore that Home's load reads and fills.
     */
    private fun launchHome(rows: List<String> = StatsFixture.ROWS) {
        stats = StatsFixture(rows)
        home = ActivityScenario.launch(HomeActivity::class.java)
        awaitHomeLoad()
        compose.waitForText("Last update", substring = true)
    }

    @Test
    fun showsTheFiguresOfTheStatsApi() {
        launchHome()
        val today = LocalDate.now()
        val month = today.withDayOfMonth(1)
        val year = today.withDayOfYear(1)
        // Month and year totals depend on the run date, so they are summed from ROWS with the same
        // range rule the API uses.
        val thisMonth = StatsFixture.revenue(month, month.plusMonths(1))
        val thisYear = StatsFixture.revenue(year, year.plusYears(1))
        // From today's rows: revenue 2.00 + 3.00 + 1.50 + 0.50 = 7.00, starts 40 + 60 + 50 + 10 =
        // 160, eCPM 7.00 / 160 × 1000 = 43.75, and fill 360 available over 500 requests = 72.00%;
        // US$5.00 is yesterday's 4.00 + 1.00.
        for (text in listOf("US$5.00", "US$%.2f".format(thisMonth), "US$%.2f".format(thisYear),
                "US$7.00", "160", "US$43.75", "72.00%", "Alpha", "Revenue : $2.00", "Beta", "Revenue : $3.00", "Gamma")) {
            compose.onNodeWithText(text).assertExists()
        }
        // Delta, today's fourth app, is left out of Home's list.
        assertFalse(compose.showsText("Delta"))

        compose.onNodeWithText("Alpha").performScrollTo().performClick()
        // Alpha's own eCPM today: 2.00 over 40 starts × 1000 = 50.00.
        compose.onNodeWithText("50.00").assertExists()

        compose.onNodeWithText("Countries").performScrollTo().performClick()
        compose.onNodeWithText("Germany").assertExists()
        compose.onNodeWithText("France").assertExists()
        // Choosing a tab replaces the app list, so Alpha is no longer shown.
        assertFalse(compose.showsText("Alpha"))
        compose.onNodeWithText("Ad Units").performScrollTo().performClick()
        compose.onNodeWithText("Banner_A").assertExists()
    }

    @Test
    fun withoutFiguresForTodaySaysSo() {
        // Dropping every day-0 row leaves yesterday's and older figures but nothing for today.
        launchHome(StatsFixture.ROWS.filterNot { it.startsWith("0,") })
        compose.waitForText("No data available yet!")
    }

    @Test
    fun zeroStartsAndZeroRequestsGiveZeroRates() {
        // Today's row has revenue 1.00 but zero starts and zero requests, so eCPM and fill rate
        // must come out as zero instead of dividing by zero.
        launchHome(listOf("0,DE,11,Alpha,Banner_A,0,0,0,1.00,0", "1,DE,11,Alpha,Banner_A,10,5,5,2.00,5"))
        compose.onNodeWithText("US$1.00").assertExists()
        compose.onNodeWithText("US$0.00").assertExists() // eCPM
        compose.onNodeWithText("0.00%").assertExists() // Fill Rate
    }

    @Test
    fun aPartlyFilledStoreShowsTheSpinnerUntilAllIsIn() {
        stats = StatsFixture(StatsFixture.ROWS)
        // As partway through a load: today's figures are in, the rest not yet.
        AppDataStore.dataState = DataState.Error("No data available")
        home = ActivityScenario.launch(HomeActivity::class.java)
        // dataState is already set here, so awaitHomeLoad waits only on dataStateAdsUnitYesterday.
        awaitHomeLoad()
        compose.waitForText("Last update", substring = true)
    }

    @Test
    fun keyIconEditsTheStoredIds() {
        launchHome()
        // Both matchers need a settable text field, so the same words shown as plain text
        // elsewhere do not match.
        val organization = hasSetTextAction() and hasText("Organization Id", substring = true)
        val key = hasSetTextAction() and hasText("Key Id", substring = true)
        // The key icon's content description.
        compose.onNodeWithContentDescription("Localized description").performClick()
        compose.onNode(organization).assertTextContains(StatsFixture.ORG, substring = true)
        compose.onNode(key).assertTextContains(StatsFixture.KEY, substring = true)

        // With the key cleared, Submit is refused with a toast and the saved key stays as it was.
        compose.onNode(key).performTextClearance()
        compose.onNodeWithText("Submit").performClick()
        assertEquals("Can't Update Data!", ShadowToast.getTextOfLatestToast())
        assertEquals(StatsFixture.KEY, stats.prefs.getString("keyId", null))

        compose.onNode(key).performTextReplacement("key-8")
        compose.onNodeWithText("Submit").performClick()
        assertEquals("Data Has Been Updated!", ShadowToast.getTextOfLatestToast())
        assertEquals("key-8", stats.prefs.getString("keyId", null))
        // A successful Submit closes the dialog.
        assertFalse(compose.showsText("Submit"))

        compose.onNodeWithContentDescription("Localized description").performClick()
        compose.onNode(organization).performTextInput("-x")
        // Cancel closes the dialog without saving the text added to the organization field.
        compose.onNodeWithText("Cancel").performClick()
        assertFalse(compose.showsText("Submit"))
        assertEquals(StatsFixture.ORG, stats.prefs.getString("organizationId", null))
    }

    @Test
    fun cardsOpenTheDetailScreens() {
        launchHome()
        compose.onNodeWithText("Yesterday").performClick()
        assertEquals(DetailYesterday::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // The card under the list has no label of its own.
        compose.onNode(hasClickAction() and SemanticsMatcher("unlabelled") {
            // A node counts as unlabelled when it has neither text nor a content description.
            !it.config.contains(SemanticsProperties.Text) && !it.config.contains(SemanticsProperties.ContentDescription)
        }).performScrollTo().performClick()
        assertEquals(DetailApp::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun pullToRefreshShowsAnInterstitialAndEnds() {
        launchHome()
        compose.pullToRefresh()
        // waitForIdle lets the auto-advancing clock run the pull to its end; each pull asks for
        // one interstitial, so the count goes to 1 and then 2.
        compose.waitForIdle()
        assertEquals(1, interstitialsShown())
        assertFalse(compose.spinnerShown())
        compose.pullToRefresh()
        compose.waitForIdle()
        assertEquals(2, interstitialsShown())
    }

    @Test
    fun offlineSaysSo() {
        // A null active network makes the app see no connection before Home starts.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        stats = StatsFixture(StatsFixture.ROWS)
        home = ActivityScenario.launch(HomeActivity::class.java)
        // awaitHomeLoad gives up after 10 seconds, so the test reaches the offline message even if
        // the store never fills.
        awaitHomeLoad()
        compose.waitForText("No Internet Connection!")
    }
}
