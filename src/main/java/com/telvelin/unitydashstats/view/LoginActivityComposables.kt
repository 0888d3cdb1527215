/*
 * Keeps the login form's label and button texts as composable lambdas in one object, each read by
 * callers as a shared property. Because they are vars, assigning a new lambda changes what every
 * later composition of that slot shows. The preview copies are separate objects, so changing one
 * of a pair leaves the other as it was.
 */
package com.telvelin.unitydashstats.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

// Shared composable lambdas used by the login screen
object LoginActivityComposables {
    /**
     * Labels for the organization and key input fields.
     */
    internal var organizationIdLabel: @Composable () -> Unit = {
        Text("Organization Id")
    }

    internal var keyIdLabel: @Composable () -> Unit = {
        Text("Key Id")
    }

    /**
     * The RowScope receiver means this lambda can only run inside a row scope.
     */
    internal var submitText: @Composable RowScope.() -> Unit = {
        Text("Submit")
    }

    /**
     * Repeats the first three lambdas as separate instances.
     */
    internal var previewOrganizationIdLabel: @Composable () -> Unit = {
        Text("Organization Id")
    }

    internal var previewKeyIdLabel: @Composable () -> Unit = {
        Text("Key Id")
    }

    internal var previewSubmitText: @Composable RowScope.() -> Unit = {
        Text("Submit")
    }
}
