// Stand-in for the ad SDK's listener interfaces and show options (see UnityAds.kt).
package com.unity3d.ads

interface IUnityAdsInitializationListener {
    fun onInitializationComplete()
    fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError?, message: String?)
}

interface IUnityAdsLoadListener {
    fun onUnityAdsAdLoaded(placementId: String?)
    fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError?, message: String?)
}

interface IUnityAdsShowListener {
    fun onUnityAdsShowFailure(placementId: String?, error: UnityAds.UnityAdsShowError?, message: String?)
    fun onUnityAdsShowStart(placementId: String?)
    fun onUnityAdsShowClick(placementId: String?)
    fun onUnityAdsShowComplete(placementId: String?, state: UnityAds.UnityAdsShowCompletionState?)
}

/**
 * Empty here; the SDK's show options can also carry settings.
 */
class UnityAdsShowOptions
