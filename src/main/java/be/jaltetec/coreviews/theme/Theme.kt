/*
 * Wraps content in a Material or Material 3 theme, picking a dark or light palette from a flag
 * that defaults to the system setting. The first overload accepts optional Colors overrides and
 * pairs them with typography and shapes. The second overload uses the fixed Material 3 schemes
 * with typography3 and shapes3.
 */
@file:JvmName("ThemeKt")

package be.jaltetec.coreviews.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Declared var, so it can be reassigned, but Type.kt copies its secondary into text styles when
 * they initialize, so later reassignments don't reach them.
 */
var DarkColorPalette = darkColors(
    primary = Color(0xFF932E4A),
    primaryVariant = Color(0xFFC75D75),
    secondary = Color(0xFF0070BA),
    secondaryVariant = Color(0xFF579EED),
    onSecondary = white
)

val DarkColorPalette3 = darkColorScheme(
    primary = Color(0xFF932E4A),
    onPrimary = Color.White,
    secondary = Color(0xFF0070BA),
    onSecondary = white,
    background = Color(0xFF121212),
    surface = Color(0xFF1E1E1E),
    onSurface = Color.White
)

var LightColorPalette = lightColors(
    primary = Color(0xFF932E4A),
    primaryVariant = Color(0xFF610023),
    secondary = Color(0xFF0070BA),
    secondaryVariant = Color(0xFF004589),
    onSecondary = white
)

var LightColorPalette3 = lightColorScheme(
    primary = Color(0xFF932E4A),
    onPrimary = Color.White,
    secondary = Color(0xFF0070BA),
    onSecondary = white,
    background = white,
    surface = Color(0xFFF5F5F5),
    onSurface = Color.Black
)

@Composable
fun AppTheme(
    lightColors: Colors? = null,
    darkColors: Colors? = null,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit
) {
    // A null override falls back to the shared palette. For example, darkTheme true with
    // darkColors null yields DarkColorPalette.
    val colors = if (darkTheme) {
        darkColors ?: DarkColorPalette
    } else {
        lightColors ?: LightColorPalette
    }

    MaterialTheme(
        colors = colors,
        typography = typography,
        shapes = shapes,
        content = content
    )
}

/**
 * A call passing only content or darkTheme fits both overloads, and Kotlin prefers the one that
 * leaves fewer defaults unfilled, which is this one.
 */
@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit
) {
    val colors = if (darkTheme) {
        DarkColorPalette3
    } else {
        LightColorPalette3
    }

    androidx.compose.material3.MaterialTheme(
        colorScheme = colors,
        typography = typography3,
        shapes = shapes3,
        content = content
    )
}
