/*
 * Shows yesterday's figures on a screen with a back button and pull-to-refresh. Composing the
 * Scaffold content creates an Intertisial for the activity and loads the Interstitial_Android ad.
 * A pull then leads to showing that ad. The body draws the AppDataStore.dataStateYesterday result
 * as a summary card, then a banner and AppYesterday.
 */
package com.telvelin.unitydashstats

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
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
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.telvelin.unitydashstats.Ads.BannerViewComponent
import com.telvelin.unitydashstats.Ads.Intertisial
import com.telvelin.unitydashstats.data.repository.AppDataStore
import com.telvelin.unitydashstats.domain.util.DataStateYesterday
import com.telvelin.unitydashstats.ui.theme.UnityDashStatsTheme
import com.telvelin.unitydashstats.ui.theme.Blue
import com.telvelin.unitydashstats.view.components.AppYesterday
import com.telvelin.unitydashstats.view.components.MyCard
import com.unity3d.services.banners.UnityBannerSize
import kotlinx.coroutines.delay

class DetailYesterday : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            UnityDashStatsTheme {
                val sharedPreferences = getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE)
                // As on the other detail screen, the finish lambda is remembered with this
                // activity as its key. The application context and the activity are passed
                // separately.
                SwipeRefreshCompose(applicationContext, sharedPreferences, remember(this@DetailYesterday) { { finish() } }, this@DetailYesterday)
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
    Scaffold (
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {
                    Text("Yesterday")
                },
                modifier = Modifier.fillMaxWidth(),
                navigationIcon = {
                    IconButton(onClick = { onBackClicked() }) {
                        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "Back", tint = Color.White)
                    }
                },
                backgroundColor = Blue,
                contentColor = Color.White,
                elevation = 4.dp
            )
        },
        content = { paddingValues ->
            var refreshing by remember { mutableStateOf(false) }

            val intertisial = Intertisial(activity)
            intertisial.loadIntertisialAds("Interstitial_Android")

            // After a pull-to-refresh, wait a moment, then show an interstitial and end the refresh once it closes
            LaunchedEffect(refreshing) {
                if (refreshing) {
                    delay(2000)
                    intertisial.showIntertisialAds("Interstitial_Android") {
                        // This is the only place refreshing goes back to false. The pull indicator
                        // therefore stays visible until showIntertisialAds calls this lambda.
                        refreshing = false
                    }
                }
            }

            val state: SwipeRefreshState= rememberSwipeRefreshState(refreshing)

            SwipeRefresh(
                state = state,
                 onRefresh = { refreshing = true }
            ){
                Column {
                    // Only dataStateYesterday decides between the spinner and content. content
                    // depends on this check because it reads the state with !!.
                    if (AppDataStore.dataStateYesterday == null) {
                        LoadingIndicator()
                    } else {
                        content(context, activity)
                    }

                    // When the device is offline and nothing has loaded, this appears under the
                    // spinner. Once data exists, going offline hides this message, and content
                    // draws an empty column instead.
                    if (!isInternetConnected(context) && AppDataStore.dataStateYesterday == null) {
                        NoInternetConnectionMessage()
                    }
                }
            }
        }
    )
}

@Composable
private fun content(context: Context, activity: Activity) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
    ) {
        // Everything below, including the banner and AppYesterday, is drawn only while a network
        // is connected. When offline, the scrolling column stays empty.
        if (isInternetConnected(context)) {
            // The !! holds because SwipeRefreshCompose calls this function only after
            // dataStateYesterday is found non-null.
            when (val dataStateYesterday = AppDataStore.dataStateYesterday!!) {
                is DataStateYesterday.Success -> {
                    val yesterdayData = dataStateYesterday.data
                    // eCPM is revenue per thousand impressions: revenueSum / startCount * 1000.
                    // For example, 1.50 over 300 starts gives 0.005 * 1000 = 5.00. Zero starts
                    // gives 0.0 instead of dividing by zero.
                    val ecpm = if (yesterdayData.startCount != 0) {
                        yesterdayData.revenueSum / yesterdayData.startCount * 1000
                    } else {
                        0.0
                    }
                    Card(
                        modifier = Modifier
                            .padding(10.dp)
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(28.dp),
                        backgroundColor = Blue,
                        elevation = 4.dp
                    ) {
                        Column(
                            modifier = Modifier.padding(16.dp)
                        ) {
                            Text("Yesterday",
                                style = MaterialTheme.typography.body1)
                            Spacer(modifier = Modifier.height(8.dp))
                            // String.format uses the device's default locale, so 12.3 may print as
                            // US$12.30 or as US$12,30.
                            Text("US$${String.format("%.2f", yesterdayData.revenueSum)}",
                                style = MaterialTheme.typography.h2)

                            LazyRow(
                                modifier = Modifier.fillMaxWidth(),
                                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 10.dp)
                            ) {
                                // The impression count shown here is startCount, the same value
                                // used as the eCPM divisor.
                                item { MyCard("Impression", yesterdayData.startCount.toString()) }
                                item { MyCard("eCpm", String.format("%.2f", ecpm)) }
                                item { MyCard("Views", yesterdayData.viewCount.toString()) }
                                item { MyCard("AdRequest", yesterdayData.adrequestCount.toString()) }
                            }
                        }
                    }
                }
                is DataStateYesterday.Error -> {
                    Card(
                        modifier = Modifier
                            .padding(10.dp)
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(28.dp),
                        backgroundColor = Blue,
                        elevation = 4.dp
                    ) {
                        // An Error state shows only this fixed text; no detail from the state is
                        // displayed.
                        Text(text = "No Data Today")
                    }
                }
                else -> {}
            }
            // This is drawn after the when for every state, including states that draw nothing, as
            // long as the device is online.
            BannerViewComponent(
                activity = activity,
                placementId = "BannerYesterday",
                adSize = UnityBannerSize(728, 90)
            )
            AppYesterday(context)
        }
    }
}
