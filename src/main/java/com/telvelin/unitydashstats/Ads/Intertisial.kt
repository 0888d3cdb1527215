/*
 * Wraps Unity Ads interstitial loading and showing for one activity. loadIntertisialAds requests
 * an ad for a placement, logs when it loads, and toasts the message when it fails.
 * showIntertisialAds displays the ad and runs the caller's continuation once the ad finishes or
 * fails to show.
 */
package com.telvelin.unitydashstats.Ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions

class Intertisial(private val activity: Activity) {

    // Function to load interstitial ads
    fun loadIntertisialAds(placementId: String) {
        UnityAds.load(placementId, object : IUnityAdsLoadListener {
            override fun onUnityAdsAdLoaded(placementId: String?) {
                Log.e("onUnityAdsAdLoaded","Ads Loaded")
            }

            override fun onUnityAdsFailedToLoad(
                placementId: String?,
                error: UnityAds.UnityAdsLoadError?,
                message: String?
            ) {
                activity.longToastShow("error $message")
            }
        })
    }

    // Function to show interstitial ads
    fun showIntertisialAds(placementId: String, afterSomeCode:() -> Unit) {
        // afterSomeCode runs on both completion and show failure, so the caller's next step goes
        // ahead whether or not an ad was seen. Start and click events do not call it.
        UnityAds.show(activity, placementId,UnityAdsShowOptions(), object : IUnityAdsShowListener{
            override fun onUnityAdsShowFailure(
                placementId: String?,
                error: UnityAds.UnityAdsShowError?,
                message: String?
            ) {
                afterSomeCode()
            }

            override fun onUnityAdsShowStart(placementId: String?) {

            }

            override fun onUnityAdsShowClick(placementId: String?) {

            }

            override fun onUnityAdsShowComplete(
                placementId: String?,
                state: UnityAds.UnityAdsShowCompletionState?
            ) {
                afterSomeCode()
            }

        })
    }
    /**
     * Declared as a member extension, so code inside this class can call it on activity to show a
     * long toast.
     */
    fun Context.longToastShow(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }
}
