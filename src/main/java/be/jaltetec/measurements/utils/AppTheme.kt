/*
 * Holds optional color palettes that replace the defaults in the AppTheme composable.
 */
package be.jaltetec.measurements.utils

import androidx.compose.material.Colors

object AppTheme {
    var darkColorPalette: Colors? = null
    var lightColorPalette: Colors? = null
}
