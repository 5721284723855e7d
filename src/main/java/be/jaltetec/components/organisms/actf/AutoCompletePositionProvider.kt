/*
 * Computes where the auto complete popup opens next to its anchor, choosing the horizontal and
 * vertical positions independently. Horizontal candidates are ordered by layout direction, and
 * vertical ones must also keep a density-scaled margin from the top and bottom. The final
 * rectangle is passed to the callback before the offset is returned.
 */
package be.jaltetec.components.organisms.actf

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Provides the position of the auto complete popup list.
 *
 * Picks the first candidate position that keeps the popup list inside the window.
 */
internal data class AutoCompletePositionProvider(
    val contentOffset: DpOffset = DpOffset(0.dp, 0.dp),
    val density: Density,
    val onPositionCalculated: (anchorBounds: IntRect, menuBounds: IntRect) -> Unit = { _, _ -> },
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // Margin with the top and bottom edge of the screen
        val horizontalMargin = with(density) { 48.dp.roundToPx() }
        val contentOffsetX = with(density) { contentOffset.x.roundToPx() }
        val contentOffsetY = with(density) { contentOffset.y.roundToPx() }

        // Both candidates are inset by the content offset: one lines up the popup's left edge with
        // the anchor's left edge, the other its right edge with the anchor's right edge.
        val toRightSide = anchorBounds.left + contentOffsetX
        val toLeftSide = anchorBounds.right - contentOffsetX - popupContentSize.width

        val preferredX = when (layoutDirection) {
            LayoutDirection.Ltr ->
                sequenceOf(
                    toRightSide,
                    toLeftSide,
                    windowSize.width - popupContentSize.width
                )
            LayoutDirection.Rtl ->
                sequenceOf(
                    toLeftSide,
                    toRightSide,
                    0
                )
        }.firstOrNull {
            // Example: with a window 1000 wide, a popup 300 wide, an anchor from 800 to 950 and
            // Ltr, 800 would end at 1100, so 650 is chosen; if nothing fits, toLeftSide is used.
            it >= 0 && it + popupContentSize.width <= windowSize.width
        } ?: toLeftSide

        val toBottom = anchorBounds.bottom + contentOffsetY
        val toTop = anchorBounds.top - contentOffsetY - popupContentSize.height
        val toCenter = anchorBounds.top - popupContentSize.height / 2
        val toBottomWithMargin = windowSize.height - popupContentSize.height - horizontalMargin

        // Clamping toBottom keeps an anchor near the top from pushing the first candidate into the
        // margin; if no candidate fits, toTop is used even if it crosses an edge.
        val preferredY = sequenceOf(
            maxOf(toBottom, horizontalMargin),
            toTop,
            toCenter,
            toBottomWithMargin,
        ).firstOrNull {
            it >= horizontalMargin && it + popupContentSize.height <= windowSize.height - horizontalMargin
        } ?: toTop

        onPositionCalculated(
            anchorBounds,
            IntRect(
                left = preferredX,
                top = preferredY,
                right = preferredX + popupContentSize.width,
                bottom = preferredY + popupContentSize.height
            )
        )

        return IntOffset(preferredX, preferredY)
    }
}
