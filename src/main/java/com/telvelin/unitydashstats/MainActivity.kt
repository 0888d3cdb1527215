/*
 * Launch screen: on creation it sets its Compose content to MainActivityContent, built with this
 * activity, inside the app theme.
 */
package com.telvelin.unitydashstats

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.telvelin.unitydashstats.ui.theme.UnityDashStatsTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            UnityDashStatsTheme {
                // Here this is still the activity, since neither enclosing lambda has a receiver.
                MainActivityContent(this).Content()
            }
        }
    }
}
