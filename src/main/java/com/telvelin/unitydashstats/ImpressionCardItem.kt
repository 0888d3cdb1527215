/*
 * Shows the model's startCount as the "Impression" card value, turned into text without any
 * formatting.
 */
package com.telvelin.unitydashstats

import androidx.compose.runtime.Composable
import com.telvelin.unitydashstats.domain.model.DataModel
import com.telvelin.unitydashstats.view.components.MyCard

class ImpressionCardItem(private val data: DataModel) {
    @Composable
    fun Content() {
        return MyCard("Impression", data.startCount.toString())
    }
}
