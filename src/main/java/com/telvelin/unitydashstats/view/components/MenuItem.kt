package com.telvelin.unitydashstats.view.components

/**
 * Sealed, so every subclass must sit in this package and module.
 */
sealed class MenuItem(val route: String, val title: String)
