/*
 * A reusable callback object that sets the shared refreshing state to true each time it is
 * invoked.
 */
package com.telvelin.unitydashstats

import androidx.compose.runtime.MutableState

class SetRefreshingTrue(private val refreshing: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        refreshing.value = true
    }
}
