// Stand-in for the ad SDK's banner view, which cannot be had here: an empty view of the asked size
// that reports itself loaded at once.
package com.unity3d.services.banners

import android.app.Activity
import android.util.Log
import android.view.View

/**
 * A plain childless View here; the SDK's banner is a layout holding the ad.
 */
class BannerView(activity: Activity, private val placementId: String, val size: UnityBannerSize) : View(activity) {
    var listener: IListener? = null

    fun load() {
        Log.i("UnityAds", "banner $placementId")
        listener?.onBannerLoaded(this)
    }

    fun destroy() {
        Log.i("UnityAds", "destroy banner $placementId")
        listener = null
    }

    interface IListener {
        fun onBannerLoaded(bannerAdView: BannerView?)
        fun onBannerClick(bannerAdView: BannerView?)
        fun onBannerFailedToLoad(bannerAdView: BannerView?, errorInfo: BannerErrorInfo?)
        fun onBannerLeftApplication(bannerView: BannerView?)
    }
}

class BannerErrorInfo

class UnityBannerSize(val width: Int, val height: Int)
