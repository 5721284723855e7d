/*
 * Defines light and dark colour sets for Material 2 and Material 3, and two composable wrappers
 * that apply them. Each wrapper picks the dark or light set from darkTheme, which defaults to the
 * system setting. It then passes that set, with typography and shapes, to its content. AppTheme
 * builds its typography inline, while AppTheme3 uses the shared typography3 and shapes3. Any
 * colour role that is not set keeps the library default.
 */
package be.jaltetec.antelope.utils

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import be.jaltetec.coreviews.theme.shapes
import be.jaltetec.coreviews.theme.shapes3
import be.jaltetec.coreviews.theme.typography3

/**
 * Material 2 colours for AppTheme; roles left out, such as background, keep the darkColors
 * defaults.
 */
val DarkColorPalette = darkColors(
    primary = Color(0xFFC74F2A),
    primaryVariant = Color(0xFF901E00),
    secondary = Color(0xFF0070BA),
    secondaryVariant = Color(0xFF579EED),
    onSecondary = Color.White
)

/**
 * Material 3 dark scheme used by AppTheme3. Unlike the Material 2 sets, it sets background and
 * surface explicitly.
 */
val DarkColorPalette3 = darkColorScheme(
    primary = Color(0xFFC74F2A),
    onPrimary = Color.White,
    secondary = Color(0xFF0070BA),
    onSecondary = Color.White,
    background = Color(0xFF121212),
    surface = Color(0xFF1E1E1E),
    onSurface = Color.White
)

val LightColorPalette = lightColors(
    primary = Color(0xFFC74F2A),
    primaryVariant = Color(0xFFFF7F55),
    secondary = Color(0xFF0070BA),
    secondaryVariant = Color(0xFF004589),
    onSecondary = Color.White

)

val LightColorPalette3 = lightColorScheme(
    primary = Color(0xFFC74F2A),
    onPrimary = Color.White,
    secondary = Color(0xFF0070BA),
    onSecondary = Color.White,
    background = Color.White,
    onBackground = Color.Black,
    surface = Color.White,
    onSurface = Color.Black
)

@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit
) {
    // The set is chosen again on each recomposition, so a change to darkTheme switches every
    // colour at once.
    val colors = if (darkTheme) {
        DarkColorPalette
    } else {
        LightColorPalette
    }

    // The h6 style takes its colour from the chosen set's secondary, so headings follow light or
    // dark mode. Text styles not given here keep the Typography defaults.
    MaterialTheme(
        colors = colors,
        typography = Typography(
            body1 = TextStyle(
                fontFamily = FontFamily.Default,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal
            ),
            h6 = TextStyle(
                color = colors.secondary,
                fontFamily = FontFamily.Default,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal
            ),
            button = TextStyle(
                fontFamily = FontFamily.Default,
                fontSize = 14.sp,
                fontWeight = FontWeight.W500
            )
        ),
        shapes = shapes,
        content = content
    )
}

@Composable
fun AppTheme3(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit
) {
    val colors = if (darkTheme) {
        DarkColorPalette3
    } else {
        LightColorPalette3
    }

    // The full name is needed because the short name MaterialTheme refers to the Material 2
    // version imported above.
    androidx.compose.material3.MaterialTheme(
        colorScheme = colors,
        typography = typography3,
        shapes = shapes3,
        content = content
    )
}
