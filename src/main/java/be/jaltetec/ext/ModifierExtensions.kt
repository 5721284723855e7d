/*
 * Adds a Compose modifier that draws a scrollbar on top of a lazy list after the list content. The
 * bar's position comes from the first visible index and its length from the visible item count. It
 * fades in quickly while scrolling and fades out more slowly afterward.
 */
package be.jaltetec.ext

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a thin scrollbar at the end of a lazy list, sized and placed after the visible items. It
 * shows while the list scrolls and fades out after.
 */
fun Modifier.simpleVerticalScrollbar(
    state: LazyListState,
    width: Dp = 4.dp,
    color: Color = Color.Gray,
): Modifier = composed {
    val targetAlpha = if (state.isScrollInProgress) 1f else 0f
    // The duration follows the same scroll flag as the target, so fade-in runs 150 ms and fade-out
    // 500 ms.
    val duration = if (state.isScrollInProgress) 150 else 500
    val alpha by animateFloatAsState(
        targetValue = targetAlpha,
        animationSpec = tween(durationMillis = duration),
        label = "scrollbar"
    )

    drawWithContent {
        drawContent()

        val visibleItems = state.layoutInfo.visibleItemsInfo
        val totalItems = state.layoutInfo.totalItemsCount
        val firstVisibleElementIndex = visibleItems.firstOrNull()?.index
        // Drawing continues while alpha is above zero, so the fade-out stays visible after
        // scrolling ends.
        val needDrawScrollbar = state.isScrollInProgress || alpha > 0.0f

        // An empty list or no visible item draws nothing, and the division below never uses zero.
        if (needDrawScrollbar && firstVisibleElementIndex != null && totalItems > 0) {
            // Every item counts as an equal slice of the height, whatever its real size. With 10
            // items in 500 px, each slice is 50 px, so first index 4 with 3 visible items gives a
            // bar from 200 px that is 150 px tall.
            val elementHeight = this.size.height / totalItems
            val scrollbarOffsetY = firstVisibleElementIndex * elementHeight
            val scrollbarHeight = visibleItems.size * elementHeight

            // The bar sits against the right edge; its width is subtracted from the layout width.
            drawRect(
                color = color,
                topLeft = Offset(this.size.width - width.toPx(), scrollbarOffsetY),
                size = Size(width.toPx(), scrollbarHeight),
                alpha = alpha
            )
        }
    }
}
