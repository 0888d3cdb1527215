/*
 * Row data for ListItemAdUnitView: header text and expandable sub-items.
 */
package com.telvelin.unitydashstats.view.components

data class ListItemAdsUnit(
    val name: String,
    val description: String,
    var isExpanded: Boolean = false,
    val subItems: List<SubItem> = emptyList()
)
