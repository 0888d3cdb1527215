/*
 * Zero-argument click handler that hands its fixed item to the selection callback each time it
 * runs.
 */
package com.telvelin.unitydashstats.view.components

internal class BottomMenuItemClick(
    private val onMenuItemSelected: (MenuItem) -> Unit,
    private val item: MenuItem
) : Function0<Unit> {
    override operator fun invoke() {
        onMenuItemSelected(item)
    }
}
