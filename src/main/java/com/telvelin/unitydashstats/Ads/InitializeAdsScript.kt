/*
 * An Activity that starts the Unity Ads SDK in onCreate with a fixed game ID and test mode on. It
 * passes itself as the listener, and its completion and failure callbacks take no action.
 */
package com.telvelin.unitydashstats.Ads

import android.app.Activity
import android.os.Bundle
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds

class InitializeAdsScript: Activity(), IUnityAdsInitializationListener {
    private val unityGameID = "1234567"
    private val testMode = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UnityAds.initialize(applicationContext, unityGameID, testMode, this)
    }
    override fun onInitializationComplete() {
        // Empty implementation
    }

    override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError?, message: String?) {
        // Empty implementation
    }
}
