/*
 * Wraps content in MaterialTheme, taking dark or light from the system setting unless darkTheme is
 * passed. It prefers the palettes stored in the AppTheme object and falls back to the shared
 * default palettes.
 */
@file:JvmName("AppThemeKt")

package be.jaltetec.measurements.utils

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import be.jaltetec.coreviews.theme.DarkColorPalette
import be.jaltetec.coreviews.theme.LightColorPalette
import be.jaltetec.coreviews.theme.shapes
import be.jaltetec.coreviews.theme.typography

@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // These overrides are plain vars, not Compose state, so changing them does not by itself
    // trigger recomposition.
    val colors = when {
        darkTheme -> AppTheme.darkColorPalette ?: DarkColorPalette
        else -> AppTheme.lightColorPalette ?: LightColorPalette
    }

    MaterialTheme(colors = colors, typography = typography, shapes = shapes, content = content)
}
