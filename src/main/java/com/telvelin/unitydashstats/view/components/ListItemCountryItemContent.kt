/*
 * Draws one entry of a lazy list from the sub-item at a given index: its two text fields are
 * stacked in a padded column, and a vertical bar follows unless the index is the last one. The
 * class holds the sub-item list and the country, and the list calls invoke once per index.
 */
package com.telvelin.unitydashstats.view.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class ListItemCountryItemContent(
    private val items: List<SubItem>,
    private val country: ListItemCountry
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, but the separator test below counts country.subItems
        // instead; with three sub-items, index 2 draws no bar.
        val item = items[index]
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier
                    .padding(20.dp)
                    .fillMaxWidth()
            ) {
                Text(
                    text = item.impress,
                    fontSize = 18.sp,
                    style = MaterialTheme.typography.body1
                )
                // Keeps an 8dp gap between the two text lines.
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = item.ecpm,
                    fontSize = 16.sp,
                    style = MaterialTheme.typography.body2
                )
            }
            // Separator between sub-items, left out after the last one
            if (index < country.subItems.size - 1) {
                Text(
                    text = "|",
                    style = MaterialTheme.typography.h5
                )
            }
        }
    }

}
