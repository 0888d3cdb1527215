/*
 * Waits two seconds and then shows an interstitial ad for the placement, but only if the
 * refreshing flag is true when called.
 */
package com.telvelin.unitydashstats

import androidx.compose.runtime.MutableState

import com.telvelin.unitydashstats.Ads.Intertisial

import kotlinx.coroutines.delay

suspend fun autoRefreshAd(
    myIntertisialAds: Intertisial,
    placementId: String,
    refreshing: MutableState<Boolean>
) {
    if (refreshing.value) {
        delay(2000) // 2 detik
        // The completion callback sets the flag back to true, so the next call still passes the
        // check.
        myIntertisialAds.showIntertisialAds(placementId) { refreshing.value = true }
    }
}
