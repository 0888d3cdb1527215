/*
 * Implements () -> Unit, so it fits any no-argument click callback; each call starts one
 * ACTION_VIEW intent for the dashboard address.
 */
package com.telvelin.unitydashstats

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens the dashboard page, where the ids are found, in a browser.
 */
class ActivityClickAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://dashboard.unity3d.com")))
    }
}
