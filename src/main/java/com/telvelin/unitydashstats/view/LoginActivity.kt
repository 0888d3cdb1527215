/*
 * Shows a centered login form with two single-line text fields and a button, each field's text
 * kept in remembered state. Typing updates that state, which recomposes the fields with the new
 * text. Pressing the button passes the current organization and key values to the caller's
 * callback, which decides what login does. A second composable repeats the layout with a
 * do-nothing button so the IDE preview can show the form without a callback.
 */
package com.telvelin.unitydashstats.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun LoginActivity(
    onLoginClicked: (organizationId: String, keyId: String) -> Unit
) {
    // Both values start empty, so the callback receives empty strings if Login is pressed before
    // typing. They last across recompositions but not configuration changes, because this uses
    // remember rather than rememberSaveable.
    var organizationId by remember { mutableStateOf("") }
    var keyId by remember { mutableStateOf("") }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        OutlinedTextField(
            value = organizationId,
            onValueChange = { organizationId = it },
            modifier = Modifier.padding(16.dp),
            label = { Text("Organization ID") },
            singleLine = true
        )

        OutlinedTextField(
            value = keyId,
            onValueChange = { keyId = it },
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            label = { Text("Key ID") },
            singleLine = true
        )

        Button(
            onClick = { onLoginClicked(organizationId, keyId) },
            modifier = Modifier.padding(16.dp)
        ) {
            Text("Login")
        }
    }
}

@Preview(
    showBackground = true
)
@Composable
fun ViewLoginActivity() {
    var organizationId by remember { mutableStateOf("") }
    var keyId by remember { mutableStateOf("") }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        OutlinedTextField(
            value = organizationId,
            onValueChange = { organizationId = it },
            modifier = Modifier.padding(16.dp),
            label = { Text("Organization ID") },
            singleLine = true
        )

        OutlinedTextField(
            value = keyId,
            onValueChange = { keyId = it },
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            label = { Text("Key ID") },
            singleLine = true
        )

        Button(
            onClick = {},
            modifier = Modifier.padding(16.dp)
        ) {
            Text("Login")
        }
    }
}
