/*
 * Sets up the app's Material theme by wrapping the given content with a Blue, Gray700 and Teal200
 * palette plus the shared typography and shapes.
 */
package com.telvelin.unitydashstats.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

private val DarkColorPalette = darkColors(
    primary = Blue,
    primaryVariant = Gray700,
    secondary = Teal200
)

private val LightColorPalette = lightColors(
    primary = Blue,
    primaryVariant = Gray700,
    secondary = Teal200
)

@Composable
fun UnityDashStatsTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit
) {
    // Typography and Shapes are the package-level values declared in Type.kt and Shape.kt.
    MaterialTheme(
        colors = LightColorPalette,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}
