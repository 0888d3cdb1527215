/*
 * Robolectric Compose tests of the first screen: the id form's fields, Save storing both ids and
 * opening Home, Save with a field left empty, and Open Tutorial. They read the same
 * "MySharedPreferences" file the app writes, and check started activities and toasts through
 * Robolectric's shadows, since no real activity switch or toast takes place.
 */
package com.telvelin.unitydashstats

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Robolectric gives each test empty preferences, which the empty-field test depends on when it
     * expects no organization id.
     */
    private val prefs = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE)

    private fun launch(): MainActivity {
        lateinit var activity: MainActivity
        // onActivity runs its block before returning, so activity is set by the time it is
        // returned.
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
        return activity
    }

    @Test
    fun startsWithTheIdForm() {
        launch()
        compose.onNodeWithText("Organization Core Id").assertExists()
        compose.onNodeWithText("Key Id").assertExists()
        compose.onNodeWithText("Save").assertExists()
    }

    @Test
    fun saveStoresBothIdsAndOpensHome() {
        val activity = launch()
        compose.onNodeWithText("Organization Core Id").performTextInput("org-1")
        compose.onNodeWithText("Key Id").performTextInput("key-1")
        compose.onNodeWithText("Save").performClick()

        assertEquals("org-1", prefs.getString("organizationId", null))
        assertEquals("key-1", prefs.getString("keyId", null))
        assertEquals("Data Has Been Updated!", ShadowToast.getTextOfLatestToast())
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun saveWithAnEmptyFieldStoresNothingAndStays() {
        val activity = launch()
        compose.onNodeWithText("Organization Core Id").performTextInput("org-1")
        // Only the organization was typed and the key field is empty, so not even the organization
        // is stored.
        compose.onNodeWithText("Save").performClick()

        assertNull(prefs.getString("organizationId", null))
        assertEquals("Can't Update Data!", ShadowToast.getTextOfLatestToast())
        // No intent was recorded, so Home was not started.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun openTutorialShowsTheDashboardPage() {
        val activity = launch()
        compose.onNodeWithText("Open Tutorial").performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The same address ActivityClickAction opens.
        assertEquals("https://dashboard.unity3d.com", intent.dataString)
    }
}
