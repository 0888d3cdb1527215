package com.telvelin.unitydashstats.view.components

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Mutable isExpanded counts in equals and hashCode, so toggling it changes equality.
 */
data class ListItem(
    val icon: ImageVector,
    val name: String,
    val description: String,
    var isExpanded: Boolean = false,
    val subItems: List<SubItem> = emptyList()
)
