package com.telvelin.unitydashstats.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

// Shared composable lambdas used by the login screen
object `ComposableSingletons$LoginActivityKt` {
    /**
     * Labels for the organization and key input fields.
     */
    internal var lambda_1: @Composable () -> Unit = {
        Text("Organization Id")
    }

    internal var lambda_2: @Composable () -> Unit = {
        Text("Key Id")
    }

    /**
     * The RowScope receiver means this lambda can only run inside a row scope.
     */
    internal var lambda_3: @Composable RowScope.() -> Unit = {
        Text("Submit")
    }

    /**
     * Repeats the first three lambdas as separate instances.
     */
    internal var lambda_4: @Composable () -> Unit = {
        Text("Organization Id")
    }

    internal var lambda_5: @Composable () -> Unit = {
        Text("Key Id")
    }

    internal var lambda_6: @Composable RowScope.() -> Unit = {
        Text("Submit")
    }
}
