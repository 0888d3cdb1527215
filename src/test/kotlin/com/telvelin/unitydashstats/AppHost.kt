package com.telvelin.unitydashstats

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import java.nio.file.Path
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import statsapi.StatsApiStub

/**
 * Starts the app as its host would, with the stats stand-in serving stubs/'s sample data, and does
 * what a first-time user does. Not part of the test run: mvn -B test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner::class)
class AppHost {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun run() {
        val server = StatsApiStub.start(Path.of("stubs/statsapi/sample-stats.csv"), 0, "sample-org", "sample-key")
        try {
            RuntimeEnvironment.getApplication().getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE)
                .edit().putString("baseUrl", "http://127.0.0.1:${server.address.port}").commit()
            lateinit var main: MainActivity
            // onActivity runs its block before returning, so main is set for the shadow lookup
            // after Save.
            val first = ActivityScenario.launch(MainActivity::class.java).onActivity { main = it }
            println("== MainActivity\n" + compose.onRoot().printToString())

            compose.onNodeWithText("Organization Core Id").performTextInput("sample-org")
            compose.onNodeWithText("Key Id").performTextInput("sample-key")
            compose.onNodeWithText("Save").performClick()
            first.close() // Save finished it
            // Robolectric records started activities instead of running them, so the recorded Home
            // intent is launched here by hand.
            ActivityScenario.launch<HomeActivity>(shadowOf(main).nextStartedActivity)
            // Waiting on the store first keeps the text wait from composing Home while its load is
            // half done.
            awaitHomeLoad()
            compose.waitForText("Today so far")
            println("== HomeActivity\n" + compose.onRoot().printToString())
        } finally {
            // Stopped in finally so a timed-out wait does not leave the server running.
            server.stop(0)
        }
    }
}
