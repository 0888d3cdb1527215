/*
 * Closed set of menu destinations, each a singleton that pairs a route string with a display
 * title.
 */
package com.telvelin.unitydashstats.view.components

sealed class MenuItem(val route: String, val title: String)

object AppsMenuItem : MenuItem("apps", "Apps")
object CountriesMenuItem : MenuItem("countries", "Countries")
object AdUnitsMenuItem : MenuItem("ad_units", "Ad Units")
