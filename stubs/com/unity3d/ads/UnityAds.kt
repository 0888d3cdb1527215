// Stand-in for the ad SDK's UnityAds entry point, which cannot be had here: no ads are fetched or
// shown. Each call is logged and answered through its listener at once.
package com.unity3d.ads

import android.app.Activity
import android.content.Context
import android.util.Log

object UnityAds {
    enum class UnityAdsInitializationError
    enum class UnityAdsLoadError
    enum class UnityAdsShowError
    /**
     * Only COMPLETED exists here; the SDK's enum also has SKIPPED, which this stub never reports.
     */
    enum class UnityAdsShowCompletionState { COMPLETED }

    fun initialize(context: Context, gameId: String, testMode: Boolean, listener: IUnityAdsInitializationListener) {
        Log.i("UnityAds", "initialize $gameId")
        listener.onInitializationComplete()
    }

    fun load(placementId: String, listener: IUnityAdsLoadListener) {
        Log.i("UnityAds", "load $placementId")
        listener.onUnityAdsAdLoaded(placementId)
    }

    fun show(activity: Activity, placementId: String, options: UnityAdsShowOptions, listener: IUnityAdsShowListener) {
        Log.i("UnityAds", "show $placementId")
        listener.onUnityAdsShowStart(placementId)
        listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED)
    }
}
