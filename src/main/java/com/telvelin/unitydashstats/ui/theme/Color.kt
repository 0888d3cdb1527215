/*
 * Opaque ARGB color constants; the theme palettes use Blue, Gray700 and Teal200 from here.
 */
package com.telvelin.unitydashstats.ui.theme

import androidx.compose.ui.graphics.Color

val Purple200 = Color(0xFFBB86FC)
val Purple500 = Color(0xFF6200EE)
val Purple700 = Color(0xFF3700B3)
val Teal200 = Color(0xFF03DAC5)

val Gray200 = Color(0xFF817F83)
val Gray700 = Color(0xFF535353)
val Blue = Color(0xFF2196F3)
