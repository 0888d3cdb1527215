/*
 * Builds a Compose screen that explains where to find two dashboard identifiers and collects them
 * in two single-line text fields. The first button hands its click to an ActivityClickAction bound
 * to the activity. Typed text lives in two remembered state holders inside Content, and each
 * keystroke writes a holder, which recomposes its field with the new value. The Save button passes
 * the activity and both holders to a SubmitAction, so this class keeps no data beyond what the
 * composition remembers.
 */
package com.telvelin.unitydashstats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The activity is kept only to hand it to the two click actions built in Content.
 */
internal class MainActivityContent(private val activity: MainActivity) {
    @Composable
    fun Content() {
        // remember keeps each string across recompositions but drops it when the composition is
        // disposed, such as on activity recreation; both fields start empty.
        val firstText = remember { mutableStateOf("") }
        val secondText = remember { mutableStateOf("") }

        // The outer column fills the screen and centres its children both vertically and
        // horizontally.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The instructions share the fields' 24dp side padding, so their left edges line up.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Column(
                        modifier = Modifier.padding(bottom = 10.dp)
                    ) {
                        Text(
                            "Unity Dash Stats",
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.h5
                        )
                    }
                    Text(
                        "Using Unity Dash Stats require Organization Core Id and Key Id. You can get them from Unity Dashboard using this tutorial:",
                        style = MaterialTheme.typography.body1
                    )
                }

                Spacer(Modifier.height(8.dp))

                Text(
                    "- Monetazion->Setup->Organization Settings",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body1
                )
                Text(
                    "- Monetazion->Setup->API Management",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body1
                )
                Button(
                    onClick = ActivityClickAction(activity),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp),
                    content = { Text("Open Tutorial") }
                )
            }

            // The field shows only firstText, so typed characters appear only because
            // onValueChange writes them back into that state.
            OutlinedTextField(
                value = firstText.value,
                onValueChange = { firstText.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 10.dp),
                label = { Text("Organization Core Id") },
                singleLine = true
            )

            OutlinedTextField(
                value = secondText.value,
                onValueChange = { secondText.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                label = { Text("Key Id") },
                singleLine = true
            )

            Button(
                onClick = SubmitAction(activity, firstText, secondText),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                content = { Text("Save") }
            )
        }
    }
}
