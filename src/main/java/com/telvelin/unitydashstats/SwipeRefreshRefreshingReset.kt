/*
 * A callable object that ends a refresh by setting the shared refreshing state to false.
 */
package com.telvelin.unitydashstats

import androidx.compose.runtime.MutableState

class SwipeRefreshRefreshingReset(private val refreshing: MutableState<Boolean>) : () -> Unit {
    operator override fun invoke() {
        refreshing.value = false
    }
}
