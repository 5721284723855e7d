package be.jaltetec.ox.scan

import androidx.compose.ui.unit.dp

/**
 * Spacing of the scan screens: the default padding matches the `small` dimension (8dp).
 */
object Dimensions {
    val PaddingDefault = 8.dp
    val PaddingLarge = 16.dp
}
