/*
 * A callable that hides a dialog by setting its shown state to false.
 */
package com.telvelin.unitydashstats

import androidx.compose.runtime.MutableState

class DismissDialogAction(private val showDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}
