/*
 * Keeps the main screen's texts as stored composable lambdas: the dashboard button caption, two
 * credential field labels and a submit caption. The button captions take a RowScope receiver, so
 * they fit button content slots.
 */
package com.telvelin.unitydashstats

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

object MainActivityComposables {
    val dashboardButtonText: @Composable RowScope.() -> Unit = {
        Text("GO TO THE UNITY DASHBOARD", fontSize = 16.sp)
    }
    val organizationIdLabel: @Composable () -> Unit = {
        Text("Organization Id")
    }
    val keyIdLabel: @Composable () -> Unit = {
        Text("Key Id")
    }
    val submitText: @Composable RowScope.() -> Unit = {
        Text("Submit", fontSize = 16.sp)
    }
}
