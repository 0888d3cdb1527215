package com.telvelin.unitydashstats

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.telvelin.unitydashstats.ui.theme.UnityDashStatsTheme

class HomeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            UnityDashStatsTheme {
                val sharedPreferences = getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE)
                // Unlike the detail screens, this passes no finish callback, so it relies on a
                // form of SwipeRefreshCompose without one.
                SwipeRefreshCompose(applicationContext, sharedPreferences, this@HomeActivity)
            }
        }
    }
}
