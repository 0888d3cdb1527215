/*
 * Renders a dialog body with two single-line text fields for the organization id and the key id,
 * followed by a row holding Close and Submit buttons. Both fields read from and write to
 * MutableState objects owned by the caller, so every edit is visible to the caller and recomposes
 * the fields. Close only calls onDismiss. Submit reads the current field values and passes them to
 * onSubmit, along with the SharedPreferences, the Context and onDismiss.
 */
package com.telvelin.unitydashstats

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class MyDialogContent(
    private val organizationId: MutableState<String>,
    private val keyId: MutableState<String>,
    private val onDismiss: () -> Unit,
    private val sharedPreferences: SharedPreferences,
    private val context: Context,
) {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.padding(16.dp),
          horizontalAlignment = Alignment.CenterHorizontally,
          verticalArrangement = Arrangement.spacedBy(16.dp), content = {
            Text(text = "Update your organization or key id", fontSize=18.sp)
            OutlinedTextField(value = organizationId.value, onValueChange = {
                value -> organizationId.value = value
            }, singleLine = true, modifier = Modifier.fillMaxWidth().padding(horizontal = 13.dp),
                label = HomeActivityComposables.organizationIdLabel)
            OutlinedTextField(value = keyId.value, onValueChange = {
                value -> keyId.value = value
            }, singleLine = true, modifier = Modifier.fillMaxWidth().padding(horizontal = 13.dp),
                label = HomeActivityComposables.keyIdLabel)
            Row(horizontalArrangement = Arrangement.SpaceBetween, modifier = Modifier.fillMaxWidth().padding(horizontal = 13.dp), content = {
                Button(onClick = {
                    onDismiss()
                }
                , enabled = true, content = HomeActivityComposables.closeText)
                Button(onClick = {
                    onSubmit(
                        organizationId = organizationId.value,
                        keyId = keyId.value,
                        sharedPreferences = sharedPreferences,
                        context = context,
                        onDismiss = onDismiss
                    )
                }
                , enabled = true, content = HomeActivityComposables.submitText)
            })
        })
    }
}
