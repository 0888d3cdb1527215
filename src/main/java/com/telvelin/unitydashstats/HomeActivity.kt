/*
 * Builds the home screen: a top bar with a key icon and a pull-to-refresh area whose body is drawn
 * by SwipeRefreshComposeContent. The key icon and that body share one showDialog state, created
 * here and passed down along with a coroutine scope, the preferences and the activity. MyDialog
 * and onSubmit edit and save the organizationId and keyId strings. The six-argument content
 * renders revenue cards, today's stats, a banner and App. isInternetConnected,
 * NoInternetConnectionMessage and LoadingIndicator are also used by the detail screens in this
 * package.
 */
package com.telvelin.unitydashstats

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Key
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.telvelin.unitydashstats.Ads.BannerViewComponent
import com.telvelin.unitydashstats.Ads.Intertisial
import com.telvelin.unitydashstats.domain.util.DataState
import com.telvelin.unitydashstats.domain.util.DataStateMonth
import com.telvelin.unitydashstats.domain.util.DataStateYesterday
import com.telvelin.unitydashstats.domain.util.DateStateYear
import com.telvelin.unitydashstats.ui.theme.Blue
import com.telvelin.unitydashstats.ui.theme.UnityDashStatsTheme
import com.telvelin.unitydashstats.view.components.App
import com.unity3d.services.banners.UnityBannerSize

class HomeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            UnityDashStatsTheme {
                // All three activities open MySharedPreferences, so the organizationId and keyId
                // saved by onSubmit are visible to each of them.
                val sharedPreferences = getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE)
                // The application context, not the activity, is passed as context. That is why
                // opening DetailYesterday from the yesterday card needs FLAG_ACTIVITY_NEW_TASK.
                // The activity itself is still passed for the ad calls.
                SwipeRefreshCompose(applicationContext, sharedPreferences, this@HomeActivity)
            }
        }
    }
}

/**
 * This public three-argument version has no back action. DetailApp and DetailYesterday each define
 * their own private four-argument SwipeRefreshCompose. The remembered coroutine scope lives as
 * long as this composable stays in the tree and is handed to SwipeRefreshComposeContent.
 */
@Composable
fun SwipeRefreshCompose(context: Context, preferences: SharedPreferences, activity: Activity) {
    val coroutineScope = rememberCoroutineScope()
    // This is created outside the Scaffold so the top bar action and SwipeRefreshComposeContent
    // hold the same MutableState. It starts false and survives recompositions.
    val showDialog = remember { mutableStateOf(false) }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {
                    Column(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(
                            text = "Unity DashStats",
                            style = MaterialTheme.typography.h6,
                            modifier = Modifier
                                .padding(16.dp)
                        )
                    }
                },
                modifier = Modifier
                    .fillMaxWidth(),
                actions = {
                    Box(
                        modifier = Modifier
                            .clickable {
                                // The key icon only raises this flag. SwipeRefreshComposeContent receives the same
                                // state object to act on it.
                                showDialog.value = true
                            }
                            .padding(16.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Key,
                            contentDescription = "Localized description"
                        )
                    }
                },
                backgroundColor = Blue,
                contentColor = Color.White,
                elevation = 4.dp
            )
        },
        content = {
            // Pull-to-refresh flag; also triggers the interstitial ad
            val intertisial = remember { mutableStateOf(false) }

            val intertisialAd = Intertisial(activity)
            val adUnitId = "Interstitial_Android"
            intertisialAd.loadIntertisialAds(adUnitId)

            LaunchedEffect(intertisial.value) {
                // This runs when a pull sets the flag true. The lambda given to showIntertisialAds
                // is empty, and the flag is reset on the next line instead of from that callback,
                // unlike DetailYesterday. Resetting it to false starts the effect again, which
                // then does nothing.
                if (intertisial.value) {
                    intertisialAd.showIntertisialAds(adUnitId) {}
                    intertisial.value = false
                }
            }

            val state = rememberSwipeRefreshState(isRefreshing = intertisial.value)
            SwipeRefresh(
                state = state,
                onRefresh = {
                    intertisial.value = true
                },
                content = {
                    SwipeRefreshComposeContent(coroutineScope, context, preferences, activity, showDialog).Content()
                }
            )

        }
    )

}

/**
 * Both keys are read from preferences on each composition, but remember without a key keeps only
 * the first values. Text typed in the dialog therefore survives recomposition, and later
 * preference changes are ignored while the dialog stays open. A missing key gives null, shown as
 * an empty field. The opt-in is needed because TextFieldDefaults.TextFieldDecorationBox is marked
 * ExperimentalMaterialApi.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MyDialog(onDismiss: () -> Unit, sharedPreferences: SharedPreferences, context: Context) {
    // Inisialisasi state dengan nilai dari SharedPreferences atau nilai default
    val organizationIdData = sharedPreferences.getString("organizationId", null)
    val keyIdData = sharedPreferences.getString("keyId", null)
    val organizationId = remember { mutableStateOf(organizationIdData) }
    val keyId = remember { mutableStateOf(keyIdData) }

    // A back press or a tap outside calls onDismiss and discards the typed text; nothing is
    // written to preferences on that path.
    Dialog(onDismissRequest = { onDismiss() }) {
        // Content dari Dialog
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.medium,
            elevation = 8.dp
        ) {
            Column(
                modifier = Modifier.padding(16.dp)
            ) {
                // BasicTextField draws only the editable text. The decoration box adds the label
                // and Material styling, and it gets the same value so it can place the label
                // depending on whether text is present.
                BasicTextField(
                    value = organizationId.value ?: "",
                    onValueChange = { organizationId.value = it },
                    textStyle = TextStyle(fontSize = 16.sp),
                    decorationBox = { innerTextField ->
                        TextFieldDefaults.TextFieldDecorationBox(
                            value = organizationId.value ?: "",
                            label = {
                                Text("Organization Id")
                            },
                            innerTextField = innerTextField,
                            enabled = true,
                            singleLine = true,
                            visualTransformation = VisualTransformation.None,
                            interactionSource = remember { MutableInteractionSource() }
                        )
                    },
                )
                Spacer(modifier = Modifier.height(8.dp))
                // This is set up the same way as the organization field, but bound to keyId.
                BasicTextField(
                    value = keyId.value ?: "",
                    onValueChange = { keyId.value = it },
                    textStyle = TextStyle(fontSize = 16.sp),
                    decorationBox = { innerTextField ->
                        TextFieldDefaults.TextFieldDecorationBox(
                            value = keyId.value ?: "",
                            label = {
                                Text("Key Id")
                            },
                            innerTextField = innerTextField,
                            enabled = true,
                            singleLine = true,
                            visualTransformation = VisualTransformation.None,
                            interactionSource = remember { MutableInteractionSource() }
                        )
                    },
                )
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier.align(Alignment.End)
                ) {
                    Box(
                        modifier = Modifier
                            .clickable { onDismiss() }
                            .padding(8.dp)
                    ) {
                        Text(
                            "Cancel",
                            fontSize = 16.sp,
                            color = Blue
                        )
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    Box(
                        modifier = Modifier
                            .clickable {
                                // Null values become empty strings here, so a field that never had
                                // a saved value and was left untouched fails onSubmit's non-empty
                                // check.
                                onSubmit(
                                    organizationId.value ?: "",
                                    keyId.value ?: "",
                                    sharedPreferences,
                                    context,
                                    onDismiss
                                )
                            }
                            .padding(8.dp)
                    ) {
                        Text(
                            "Submit",
                            fontSize = 16.sp,
                            color = Blue
                        )
                    }
                }
            }
        }
    }
}

// Fungsi untuk menangani saat tombol submit diklik
fun onSubmit(
    organizationId: String,
    keyId: String,
    sharedPreferences: SharedPreferences,
    context: Context,
    onDismiss: () -> Unit
) {
    // Both strings must be non-empty. Only the length is checked, so input made only of spaces
    // passes. For example, organizationId "abc" with keyId "" shows the failure toast, and the
    // dialog stays open because onDismiss runs only on success.
    if (organizationId.isNotEmpty() && keyId.isNotEmpty()) {
        // Menyimpan ID ke dalam SharedPreferences
        val editor = sharedPreferences.edit()
        editor.putString("organizationId", organizationId)
        editor.putString("keyId", keyId)
        // apply updates the in-memory preferences at once and writes to disk in the background.
        // Screens that read MySharedPreferences right afterwards in the same process see the new
        // values.
        editor.apply()

        Toast.makeText(context, "Data Has Been Updated!", Toast.LENGTH_SHORT).show()

        // This runs last, after saving and the toast, so the dialog closes only once the values
        // are stored.
        onDismiss()
    } else {
        Toast.makeText(context, "Can't Update Data!", Toast.LENGTH_SHORT).show()
    }
}


/**
 * Returns true only when ConnectivityManager reports an active network that is connected; no
 * active network gives false. The callers shown check it during composition, so its result is read
 * again on each recomposition rather than observed.
 */
fun isInternetConnected(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkInfo = connectivityManager.activeNetworkInfo
    return networkInfo != null && networkInfo.isConnected
}

// Composable untuk menampilkan pesan ketika tidak ada koneksi internet
@Composable
fun NoInternetConnectionMessage() {
    // This is drawn inline where it is called, not through a SnackbarHost. It has no timeout or
    // action and stays on screen for as long as the caller's condition holds.
    Snackbar(
        modifier = Modifier.padding(16.dp),
        content = {
            Text(
                text = "No Internet Connection!",
                color = MaterialTheme.colors.onPrimary
            )
        },
        backgroundColor = MaterialTheme.colors.error,
        elevation = 8.dp,
    )
}

@Composable
fun LoadingIndicator() {
    // fillMaxSize followed by wrapContentSize(Center) shrinks the box to the indicator's size and
    // centers it in the available space, so the indicator lands in the middle whatever
    // contentAlignment says.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .wrapContentSize(Alignment.Center),
        contentAlignment = Alignment.TopStart
    ) {
        CircularProgressIndicator()
    }
}

/**
 * This public six-argument version is separate from the private two-argument content in each
 * detail screen. Its whole body, including the banner, App and the last-update card, is drawn only
 * while isInternetConnected is true; offline it leaves an empty scrolling column.
 */
@Composable
fun content(
    state: DataState,
    yesterday: DataStateYesterday,
    month: DataStateMonth,
    year: DateStateYear,
    context: Context,
    activity: Activity
) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        if (isInternetConnected(context)) {
            Card(
                modifier = Modifier
                    .padding(0.dp)
                    .fillMaxWidth(),
                backgroundColor = Blue,
                elevation = 8.dp,
            ) {
                // The row always holds three items in a fixed order: yesterday, this month, this
                // year. spacedBy(1.dp) adds only a one-dp gap between them; the visible spacing
                // comes from each card's 10 dp padding.
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 10.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(1.dp),
                ) {
                    item {
                        // Yesterday's revenue sum. A state other than Success gives 0.0, so the
                        // card still shows US$0.00.
                        val revenueByYesterday =
                            (yesterday as? DataStateYesterday.Success)?.data?.revenueSum ?: 0.0

                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentSize(Alignment.Center),
                            contentAlignment = Alignment.Center,
                        ) {
                            Card(
                                shape = RoundedCornerShape(28.dp),
                                backgroundColor = Blue,
                                modifier = Modifier.padding(10.dp).clickable {
                                    val intent = Intent(context, DetailYesterday::class.java)
                                    // FLAG_ACTIVITY_NEW_TASK is needed because the context
                                    // reaching here from HomeActivity is the application context,
                                    // and starting an activity from a non-activity context
                                    // requires this flag.
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    context.startActivity(intent)
                                },
                                elevation = 4.dp
                            ) {
                                Column(modifier = Modifier.padding(16.dp, 8.dp)) {
                                    Text(
                                        text = "Yesterday",
                                        style = MaterialTheme.typography.body1,
                                        modifier = Modifier
                                            .align(Alignment.CenterHorizontally),
                                        color = Color.White
                                    )
                                    // format uses the default locale, so 3.456 prints as US$3.46
                                    // or as US$3,46 depending on device settings.
                                    Text(
                                        text = "US$${"%.2f".format(revenueByYesterday)}",
                                        style = MaterialTheme.typography.h6,
                                        color = Color.White
                                    )
                                }
                            }
                        }
                    }
                    item {
                        // Same rule as yesterday's card: a month state other than Success gives 0.0.
                        val revenueByThisMonth =
                            (month as? DataStateMonth.Success)?.data?.revenueSum ?: 0.0

                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentSize(Alignment.Center),
                            contentAlignment = Alignment.Center,
                        ) {
                            // Unlike the yesterday card, this card and the yearly one below have
                            // no click handler.
                            Card(
                                shape = RoundedCornerShape(28.dp),
                                backgroundColor = Blue,
                                modifier = Modifier.padding(10.dp),
                                elevation = 4.dp
                            ) {
                                Column(modifier = Modifier.padding(16.dp, 8.dp)) {
                                    Text(
                                        text = "This Month",
                                        style = MaterialTheme.typography.body1,
                                        modifier = Modifier
                                            .align(Alignment.CenterHorizontally),
                                        color = Color.White
                                    )
                                    Text(
                                        text = "US$${"%.2f".format(revenueByThisMonth)}",
                                        style = MaterialTheme.typography.h6,
                                        color = Color.White
                                    )
                                }
                            }
                        }
                    }
                    item {
                        // Same rule: a year state other than Success gives 0.0.
                        val revenueByThisYear =
                            (year as? DateStateYear.Success)?.data?.revenueSum ?: 0.0

                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentSize(Alignment.Center),
                            contentAlignment = Alignment.Center,
                        ) {
                            Card(
                                shape = RoundedCornerShape(28.dp),
                                backgroundColor = Blue,
                                modifier = Modifier.padding(10.dp),
                                elevation = 4.dp
                            ) {
                                Column(modifier = Modifier.padding(16.dp, 8.dp)) {
                                    Text(
                                        text = "This Year",
                                        style = MaterialTheme.typography.body1,
                                        modifier = Modifier
                                            .align(Alignment.CenterHorizontally),
                                        color = Color.White
                                    )
                                    Text(
                                        text = "US$${"%.2f".format(revenueByThisYear)}",
                                        style = MaterialTheme.typography.h6,
                                        color = Color.White
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // Only Success and Error draw anything here. Any other state falls to the empty else
            // branch, which leaves just the revenue row, the banner, App and the last-update card.
            when (state) {
                is DataState.Success -> {
                    // Data berhasil dimuat, tampilkan hasilnya di sini
                    val stats = state.data

                    // This uses the same eCPM rule as the yesterday screen. For example, 0.80 over
                    // 200 starts gives 0.004 * 1000 = 4.00; zero starts gives 0.0.
                    val ecpm = if (stats.startCount != 0){
                        (stats.revenueSum / stats.startCount) * 1000
                    } else { 0.0 }

                    Card(
                        backgroundColor = Blue,
                        modifier = Modifier
                            .padding(10.dp)
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(28.dp),
                        elevation = 4.dp
                    ) {
                        Column(
                            modifier = Modifier.padding(16.dp)
                        ) {
                            Text(
                                "Today so far",
                                style = MaterialTheme.typography.body1
                            )
                            Spacer(Modifier.height(8.dp))
                            Text(
                                "US$${"%.2f".format(stats.revenueSum)}",
                                style = MaterialTheme.typography.h2
                            )
                            // Three cards scroll sideways: impressions (startCount), eCPM in
                            // dollars, and fill rate.
                            LazyRow(
                                modifier = Modifier.fillMaxWidth(),
                                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 10.dp),
                            ) {
                                item {
                                    Card(
                                        modifier = Modifier.padding(8.dp),
                                        shape = RoundedCornerShape(28.dp),
                                        backgroundColor = Blue,
                                        elevation = 4.dp
                                    ) {
                                        Column(
                                            modifier = Modifier.padding(16.dp)
                                        ) {
                                            Text(
                                                "Impressions",
                                                style = MaterialTheme.typography.body1,
                                                color = Color.White
                                            )
                                            Spacer(Modifier.height(8.dp))
                                            Text(
                                                "${stats.startCount}",
                                                style = MaterialTheme.typography.h6,
                                                color = Color.White
                                            )
                                        }
                                    }
                                }
                                item {
                                    Card(
                                        modifier = Modifier.padding(8.dp),
                                        shape = RoundedCornerShape(28.dp),
                                        backgroundColor = Blue,
                                        elevation = 4.dp
                                    ) {
                                        Column(
                                            modifier = Modifier.padding(16.dp),
                                        ) {
                                            Text(
                                                "eCPM",
                                                style = MaterialTheme.typography.body1,
                                                color = Color.White
                                            )
                                            Spacer(Modifier.height(8.dp))
                                            Text(
                                                "US$${"%.2f".format(ecpm)}",
                                                style = MaterialTheme.typography.h6,
                                                color = Color.White
                                            )
                                        }
                                    }
                                }
                                item {
                                    Card(
                                        modifier = Modifier.padding(8.dp),
                                        shape = RoundedCornerShape(28.dp),
                                        backgroundColor = Blue,
                                        elevation = 4.dp
                                    ) {
                                        Column(
                                            modifier = Modifier.padding(16.dp)
                                        ) {
                                            Text(
                                                "Fill Rate",
                                                style = MaterialTheme.typography.body1,
                                                color = Color.White
                                            )
                                            Spacer(Modifier.height(8.dp))
                                            // fillRate is printed as stored, with two decimals and
                                            // a percent sign appended. No scaling by 100 happens
                                            // here, so a stored 87.5 reads 87.50%.
                                            Text(
                                                "${"%.2f".format(stats.fillRate)}%",
                                                style = MaterialTheme.typography.h6,
                                                color = Color.White
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                is DataState.Error -> {
                    // Terjadi kesalahan saat memuat data, tampilkan pesan kesalahan
                    Card(
                        backgroundColor = Blue,
                        modifier = Modifier
                            .padding(10.dp)
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(28.dp),
                        elevation = 4.dp

                    ) {

                        // Nothing from the Error state itself is shown, only this fixed text.
                        Text(
                            "No data available yet!",
                            style = MaterialTheme.typography.body1,
                            modifier = Modifier
                                .padding(24.dp),
                            color = Color.White
                        )
                    }
                }

                else -> {}
            }

            // Banner
            BannerViewComponent(activity, "Banner_Android", UnityBannerSize(728, 90))

            // App receives the context passed into this function, which from HomeActivity is the
            // application context.
            App(context)

            Card(
                backgroundColor = Color.White,
                modifier = Modifier
                    .padding(10.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(28.dp),
                elevation = 4.dp

            ) {
                // This is fixed text; nothing in this function reads a timestamp.
                Text(
                    text = "Last update: Not yet available.",
                    style = MaterialTheme.typography.body1,
                    modifier = Modifier
                        .padding(24.dp),
                )
            }

        }
    }


}
