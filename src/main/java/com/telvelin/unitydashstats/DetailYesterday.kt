package com.telvelin.unitydashstats

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import com.telvelin.unitydashstats.ui.theme.UnityDashStatsTheme

class DetailYesterday : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            UnityDashStatsTheme {
                // The preferences file name matches the other activities, so all three screens
                // read and write one private store for this app.
                val sharedPreferences = getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE)
                SwipeRefreshCompose(applicationContext, sharedPreferences, remember(this@DetailYesterday) { { finish() } }, this@DetailYesterday)
            }
        }
    }
}
