/*
 * Builds the body of a refreshable screen from the states stored in AppDataStore. It shows a
 * loading indicator until all five states are set, then shows the main content. An offline notice
 * and a dialog, controlled by the caller's MutableState flag, are stacked below it in the same
 * column.
 */
package com.telvelin.unitydashstats

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.telvelin.unitydashstats.data.repository.AppDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SwipeRefreshComposeContent(private val scope: CoroutineScope, private val context: Context, private val preferences: SharedPreferences, private val activity: Activity, private val state: MutableState<Boolean>) {
    @Composable
    fun Content() {
        // Starts a data refresh each time this content is composed
        scope.launch {
            loadAppData(context, preferences)
        }
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // All five states must be non-null, including dataStateStats, even though content
            // never receives it.
            if (
                AppDataStore.dataState == null ||
                AppDataStore.dataStateYesterday == null ||
                AppDataStore.dataStateMonth == null ||
                AppDataStore.dataStateYear == null ||
                AppDataStore.dataStateStats == null
            ) {
                LoadingIndicator()
            }
            else {
                // The !! assertions depend on the null checks above.
                content(AppDataStore.dataState!!, AppDataStore.dataStateYesterday!!, AppDataStore.dataStateMonth!!, AppDataStore.dataStateYear!!, context, activity)
            }
            if (!isInternetConnected(context)) {
                NoInternetConnectionMessage()
            }
            if (state.value) {
                // Keyed on state, remember keeps one dismiss lambda across recompositions. Calling
                // it sets the flag to false, so the next composition drops the dialog.
                val onDismiss = remember(state) { { state.value = false } }
                MyDialog(onDismiss, preferences, context)
            }
        }
    }
}
