/*
 * Row data for ListItemCountryView; icon holds an image URL loaded by AsyncImage.
 */
package com.telvelin.unitydashstats.view.components

data class ListItemCountry(
    val icon: String,
    val name: String,
    val description: String,
    var isExpanded: Boolean = false,
    val subItems: List<SubItem> = emptyList()
)
