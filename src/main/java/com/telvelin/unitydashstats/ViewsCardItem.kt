/*
 * Shows the model's viewCount as the "Views" card value, turned into text without any formatting.
 */
package com.telvelin.unitydashstats

import androidx.compose.runtime.Composable
import com.telvelin.unitydashstats.domain.model.DataModel
import com.telvelin.unitydashstats.view.components.MyCard

class ViewsCardItem(private val data: DataModel) {
    @Composable
    fun Content() {
        return MyCard("Views", data.viewCount.toString())
    }
}
