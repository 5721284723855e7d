/*
 * Sorts a window width or height in dp into a WindowSizeClass, with separate cutoffs for each
 * axis.
 */
package be.jaltetec.coreviews.utils.size

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object SizeFactory {
    fun getWidthSizeClass(width: Dp): WindowSizeClass = when {
        width < 600.dp -> WindowSizeClass.Compact
        width >= 600.dp && width < 840.dp -> WindowSizeClass.Medium
        width >= 840.dp -> WindowSizeClass.Expanded
        else -> WindowSizeClass.Expanded // fallback
    }

    /**
     * Height cutoffs are lower than width cutoffs, so 500.dp counts as Medium here but Compact as
     * a width.
     */
    fun getHeightSizeClass(height: Dp): WindowSizeClass = when {
        height < 480.dp -> WindowSizeClass.Compact
        height >= 480.dp && height < 900.dp -> WindowSizeClass.Medium
        height >= 900.dp -> WindowSizeClass.Expanded
        else -> WindowSizeClass.Expanded
    }
}
