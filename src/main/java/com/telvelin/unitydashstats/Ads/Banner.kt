/*
 * Builds a Unity Ads banner and hosts it in Compose. Banner creates a BannerView, loads it, and
 * adds it to the given RelativeLayout once loading succeeds. BannerViewComponent keeps one
 * remembered RelativeLayout, starts a banner for each activity inside a DisposableEffect, and
 * shows that same container through AndroidView, so the loaded banner appears inside the composed
 * view.
 */
package com.telvelin.unitydashstats.Ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidView
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

fun Context.longToastShow(msg:String){
    Toast.makeText(this,msg,Toast.LENGTH_LONG).show()
}

/**
 * The listener is set before load is called, so the load callback is already in place when the
 * result arrives. The returned view has no parent until onBannerLoaded runs.
 */
fun Banner(activity: Activity, adsBannerCon: RelativeLayout, placementId: String, adSize: UnityBannerSize): BannerView {


    val bannerView =  BannerView(activity, placementId, adSize)
    bannerView.listener = object : BannerView.IListener {
        override fun onBannerLoaded(bannerAdView: BannerView?) {
            // Only a successful load attaches the banner, so the container stays empty when
            // loading fails.
            adsBannerCon.addView(bannerAdView)
        }

        override fun onBannerClick(bannerAdView: BannerView?) {

        }

        override fun onBannerFailedToLoad(
            bannerAdView: BannerView?,
            errorInfo: BannerErrorInfo?
        ) {

        }

        override fun onBannerLeftApplication(bannerView: BannerView?) {

        }
    }
    bannerView.load()
    return bannerView
}

@Composable
fun BannerViewComponent(activity: Activity,placementId: String, adSize: UnityBannerSize) {
    // Create a remembered state for the RelativeLayout

    val bannerViewContainer = remember { RelativeLayout(activity) }
    // Keyed on activity, so a new activity loads a fresh banner. Disposal empties the container and
    // destroys the banner, so no banner stays attached or alive.
    DisposableEffect(activity) {
        val bannerView = Banner(activity,bannerViewContainer,placementId,adSize)
        onDispose {
            bannerViewContainer.removeAllViews()
            bannerView.destroy()
        }
    }
    // The factory returns the remembered container instead of a new view, so the banner the effect
    // adds is the one shown.
    AndroidView(factory = { context ->
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        bannerViewContainer.layoutParams = layoutParams
        bannerViewContainer
    })
}
