/*
 * Shows a detail screen with a back button that finishes the activity and a pull-to-refresh column
 * underneath. The column shows a spinner or the AllApp list plus a banner, depending on what
 * AppDataStore holds. A pull only raises a local flag, which a LaunchedEffect clears; nothing here
 * writes to AppDataStore.
 */
package com.telvelin.unitydashstats

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.telvelin.unitydashstats.Ads.BannerViewComponent
import com.telvelin.unitydashstats.data.repository.AppDataStore
import com.telvelin.unitydashstats.ui.theme.UnityDashStatsTheme
import com.telvelin.unitydashstats.ui.theme.Blue
import com.telvelin.unitydashstats.view.components.AllApp
import com.unity3d.services.banners.UnityBannerSize
import kotlinx.coroutines.delay

class DetailApp : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            UnityDashStatsTheme {
                val sharedPreferences = getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE)
                // The finish lambda is remembered with this activity as its key, so each
                // recomposition passes the same instance. The application context and the activity
                // itself are passed separately.
                SwipeRefreshCompose(applicationContext, sharedPreferences, remember(this@DetailApp) { { finish() } }, this@DetailApp)
            }
        }
    }
}

@Composable
private fun SwipeRefreshCompose(
    context: Context,
    preferences: SharedPreferences,
    onBackClicked: () -> Unit,
    activity: Activity
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = DetailAppComposables.titleText,
                modifier = Modifier
                    .fillMaxWidth(),

                navigationIcon = {
                    IconButton(onClick = onBackClicked, content = DetailAppComposables.backIcon)
                },
                backgroundColor = Blue,
                contentColor = Color.White,
                elevation = 4.dp
            )
        }
    ) { paddingValues ->
        var refreshing by remember {
            mutableStateOf(false)
        }

        // The effect is keyed on refreshing, so a pull that sets it true starts the effect again.
        // When the flag drops back to false, the effect restarts, finds false and does nothing.
        LaunchedEffect(refreshing) {
            if (refreshing) {
                delay(2000) // Simulasi proses refresh selama 2 detik
                refreshing = false
            }
        }

        // The state is rebuilt from refreshing on each composition, so the indicator shows from
        // the pull until the two-second delay resets the flag.
        val swipeRefreshState = rememberSwipeRefreshState(refreshing)
        SwipeRefresh(
            state = swipeRefreshState,
            onRefresh = { refreshing = true },
            modifier = Modifier,

            ) {
            Column(
            modifier = Modifier,
            ) {
                // The spinner needs all three states to be null. As soon as any one of them is
                // set, content is drawn, even if the other two are still null.
                if (AppDataStore.dataStateApps == null && AppDataStore.dataStateCountry == null && AppDataStore.dataStateAdsUnit == null) {
                    LoadingIndicator()
                } else {
                    // This calls the private two-argument content in this file, not the
                    // six-argument one in HomeActivity.
                    content(context,activity)
                }

                // Cek status koneksi internet sebelum menampilkan pesan
                val isInternetConnected = isInternetConnected(context)
                // This check is separate from the one above. When the device is offline and
                // nothing has loaded, the spinner and this message appear together.
                if (!isInternetConnected && AppDataStore.dataStateApps == null) {
                    NoInternetConnectionMessage()
                }
            }
        }
    }
}

@Composable
private fun content(context: Context,activity: Activity) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize(),
    ) {
        AllApp()

        // This uses placement BannerDetail at 728 by 90 and sits inside the scrolling column after
        // AllApp.
        BannerViewComponent(activity,"BannerDetail", UnityBannerSize(728, 90))

    }
}
