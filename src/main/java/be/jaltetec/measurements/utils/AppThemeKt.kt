@file:JvmName("AppThemeKt")

package be.jaltetec.measurements.utils

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import be.jaltetec.coreviews.theme.darkColorPalette
import be.jaltetec.coreviews.theme.lightColorPalette
import be.jaltetec.coreviews.theme.shapes
import be.jaltetec.coreviews.theme.typography

@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // These are plain vars, not Compose state, so changing them does not recompose on its own. Set
    // them before the theme is first composed.
    val colors = when {
        darkTheme -> AppTheme.darkColorPalette ?: darkColorPalette
        else -> AppTheme.lightColorPalette ?: lightColorPalette
    }

    MaterialTheme(colors = colors, typography = typography, shapes = shapes, content = content)
}
