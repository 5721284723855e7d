/*
 * Draws a sticky group header, a full-width surface-variant band that shows the brand name in the
 * primary color.
 */
package be.jaltetec.antelope.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Stateless LazyList StickyHeader content setup
 */

class StickyHeaderContent(
    private val brand: String?
) {

    /**
     * The band holds only the text, so its height comes from one labelMedium line plus 4 dp of
     * vertical padding.
     */
    @Composable
    operator fun invoke(stickyHeader: LazyItemScope) {
        Surface(
            modifier = Modifier
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.surfaceVariant,
        ) {
            // brand!! throws a NullPointerException when brand is null, so a header must only be
            // built with a non-null brand.
            Text(
                text = brand!!,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}
