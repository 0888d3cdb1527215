/*
 * Holds the detail screen's title text and back-arrow icon as stored composable lambdas, so a
 * screen can pass them into slot parameters.
 */
package com.telvelin.unitydashstats

import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

object DetailAppComposables {
    val titleText: @Composable () -> Unit = {
        Text("Detail")
    }
    val backIcon: @Composable () -> Unit = {
        androidx.compose.material.Icon(Icons.Filled.ArrowBack, "Back")
    }
}
