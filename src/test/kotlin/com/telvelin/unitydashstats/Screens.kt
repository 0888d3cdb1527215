package com.telvelin.unitydashstats

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import com.telvelin.unitydashstats.data.repository.AppDataStore
import org.robolectric.shadows.ShadowLog

/** Screen helpers shared by the activity tests. */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    waitUntil(10_000) { onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty() }

/**
 * Waits, without composing, until Home's first load has filled AppDataStore. Under the test rule the
 * load goes on after its IO calls on the IO thread (on a device, on the main thread), so a
 * composition between two of its writes would find the store half filled.
 */
fun awaitHomeLoad() {
    val end = System.currentTimeMillis() + 10_000
    // Polls every 10 ms until both fields are non-null; a test that sets dataState itself waits
    // only on the other.
    while ((AppDataStore.dataState == null || AppDataStore.dataStateAdsUnitYesterday == null) && System.currentTimeMillis() < end) Thread.sleep(10)
}

/**
 * Checks once without waiting, so it suits asserting that a text is absent after waiting for
 * something else.
 */
fun ComposeTestRule.showsText(text: String) = onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

/**
 * onNode needs exactly one match, so pullToRefresh fails on a screen with two vertically scrolling
 * nodes.
 */
private val scrollingContent = SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)

/** Pulls the screen's scrolling content down, as a user does to refresh. */
fun ComposeTestRule.pullToRefresh() = onNode(scrollingContent).performTouchInput { swipeDown() }

/** A spinner turns when data is loading or a pull-to-refresh has not ended. */
fun ComposeTestRule.spinnerShown(): Boolean =
    onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isNotEmpty()

/** How many times the ad stand-in was asked to show the interstitial. */
fun interstitialsShown() = ShadowLog.getLogsForTag("UnityAds").count { it.msg == "show Interstitial_Android" }
