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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Dialog body for editing the organization and key id. Both values live in caller-owned
 * MutableState, so typed text survives recomposition and the caller sees the edits.
 */
class MyDialogContent(
    private val organizationId: MutableState<String>,
    private val keyId: MutableState<String>,
    private val onDismiss: () -> Unit,
    private val dirty: Int,
    private val sharedPreferences: SharedPreferences,
    private val context: Context,
) : Function2<Composer, Int, Unit> {
    /**
     * Submit reads the states at click time, so it sends whatever is currently typed, including
     * unconfirmed partial edits.
     */
    operator override fun invoke(composer: Composer, changed: Int) {
        // Nothing to recompose when the inputs are unchanged
        if ((changed and 0xB) == 2 && composer.skipping) {
            // The skip must be recorded with the composer before returning, or the composition's
            // group structure falls out of step.
            composer.skipToGroupEnd()
            return
        }
        // A null from the lookup helpers becomes "", so a text field is never handed null.
        Column(modifier = Modifier.padding(16.dp),
          horizontalAlignment = Alignment.CenterHorizontally,
          verticalArrangement = Arrangement.spacedBy(16.dp), content = {
            Text(text = "Update your organization or key id", fontSize=18.sp)
            OutlinedTextField(value = myDialogOrganizationId(organizationId)?:"", onValueChange = {
                value -> organizationId.value = value
            }, singleLine = true, modifier = Modifier.fillMaxWidth().padding(horizontal = 13.dp),
                label = ComposableSingletonsHomeActivityKt.lambda3)
            OutlinedTextField(value = myDialogKeyId(keyId)?:"", onValueChange = {
                value -> keyId.value = value
            }, singleLine = true, modifier = Modifier.fillMaxWidth().padding(horizontal = 13.dp),
                label = ComposableSingletonsHomeActivityKt.lambda4)
            Row(horizontalArrangement = Arrangement.SpaceBetween, modifier = Modifier.fillMaxWidth().padding(horizontal = 13.dp), content = {
                Button(onClick = {
                    onDismiss()
                }
                , enabled = true, content = ComposableSingletonsHomeActivityKt.lambda5)
                Button(onClick = {
                    onSubmit(
                        organizationId = organizationId.value!!,
                        keyId = keyId.value!!,
                        sharedPreferences = sharedPreferences,
                        context = context,
                        onDismiss = onDismiss
                    )
                }
                , enabled = true, content = ComposableSingletonsHomeActivityKt.lambda6)
            })
        })
    }
}
