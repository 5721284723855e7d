/*
 * Picks a readable foreground color for a given background color.
 */
package be.jaltetec.core.extensions

import androidx.compose.ui.graphics.Color

fun Color.getBestForegroundColor(
    lightForeground: Color = Color.White,
    darkForeground: Color = Color.Black
): Color {
    // A weighted sum of the raw channels in 0..1. Pure green gives 0.7152, which is above 0.5, so
    // the dark foreground is used; pure red gives 0.2126, so the light one is used.
    val luminance = 0.2126 * this.red + 0.7152 * this.green + 0.0722 * this.blue
    return if (luminance > 0.5) darkForeground else lightForeground
}
