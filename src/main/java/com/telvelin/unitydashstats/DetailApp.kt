package com.telvelin.unitydashstats

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import com.telvelin.unitydashstats.ui.theme.UnityDashStatsTheme

class DetailApp : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            UnityDashStatsTheme {
                val sharedPreferences = getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE)
                // The finish lambda is remembered and keyed on this activity, so every
                // recomposition passes the same callback instance rather than a new one.
                SwipeRefreshCompose(applicationContext, sharedPreferences, remember(this@DetailApp) { { finish() } }, this@DetailApp)
            }
        }
    }
}
