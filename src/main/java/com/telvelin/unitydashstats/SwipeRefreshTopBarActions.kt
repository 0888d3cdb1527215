/*
 * Supplies a top-bar action: one icon button whose tap sets the shared showDialog state to true.
 * Nothing in this class ever sets that state back to false.
 */
package com.telvelin.unitydashstats

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class SwipeRefreshTopBarActions(private val showDialog: MutableState<Boolean>) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        IconButton(onClick = { showDialog.value = true }, content = HomeActivityComposables.menuIcon)
    }
}
