/*
 * Renders one lazy-list row for the sub-item at a given index: a padded column with its impress
 * text above its ecpm text, then a vertical bar unless it is the last sub-item. The list and
 * parent item are captured once at construction. Invoke then takes the LazyItemScope and index a
 * lazy list supplies per item, and the scope is not used.
 */
package com.telvelin.unitydashstats.view.components

import androidx.compose.foundation.layout.Arrangement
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

internal class ListItemViewItemContent(
    private val items: List<SubItem>,
    private val listItem: ListItem
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index is read without a check, so it must lie within items or this throws
        // IndexOutOfBoundsException.
        val subItem: SubItem = items[index]
        Row(
            Modifier,
            Arrangement.Start,
            Alignment.CenterVertically,
        ) {
            // The 20dp padding surrounds both texts on every side, and the Spacer adds an 8dp gap
            // between them.
            Column(
                modifier = Modifier
                    .padding(20.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                    Text(
                        text = subItem.impress,
                        fontSize = 18.sp,
                        style = MaterialTheme.typography.body1,
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = subItem.ecpm,
                        fontSize = 16.sp,
                        style = MaterialTheme.typography.body2,
                    )
                },
            )
            // Separator between sub-items, left out after the last one
            if (index < listItem.subItems.size - 1) {
                // With three sub-items, indices 0 and 1 end with a bar and index 2 does not.
                Text(
                    text = "|",
                    style = MaterialTheme.typography.h5,
                )
            }
        }
    }
}
