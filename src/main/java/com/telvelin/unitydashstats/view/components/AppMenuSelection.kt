/*
 * Adapts a MutableState into a one-argument callback that replaces the state's MenuItem on every
 * call.
 */
package com.telvelin.unitydashstats.view.components

import androidx.compose.runtime.MutableState

internal class AppMenuSelection(private val selectedItemState: MutableState<MenuItem>) : Function1<MenuItem, Unit> {
    override operator fun invoke(newItem: MenuItem) {
        selectedItemState.value = newItem
    }
}
