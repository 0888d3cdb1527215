/*
 * Shows an eCpm value as a card, rounded to two decimals, so 1.2 becomes "1.20".
 */
package com.telvelin.unitydashstats

import androidx.compose.runtime.Composable
import com.telvelin.unitydashstats.view.components.MyCard

class EcpmCardItem(private val cpm: Double) {
    @Composable
    fun Content() {
        val cpmFormatted = String.format("%.2f", cpm)
        return MyCard("eCpm", cpmFormatted)
    }
}
