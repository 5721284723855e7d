/*
 * Draws one autocomplete suggestion in a lazy list, with a click handler built from the shared
 * state and that entry. The invoke extension on LazyItemScope looks up the entry by index,
 * remembers an AutoCompleteClick for it, and places the caller's content inside a clickable box.
 */
package be.jaltetec.coreviews.autocomplete

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import be.jaltetec.core.autocomplete.AutoCompleteEntity

class AutoCompleteItemLambda(
    private val items: List<AutoCompleteEntity>,
    private val autoCompleteState: AutoCompleteState,
    private val itemContent: @Composable (AutoCompleteEntity) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(i: Int) {
        // The index must be within items, or this throws IndexOutOfBoundsException.
        val entity = items[i]

        // Remembered click handler, recreated when the state or the entity changes
        val onClick = remember(autoCompleteState, entity) {
            AutoCompleteClick(autoCompleteState, entity)
        }

        Box(
            modifier = Modifier
                .clickable(onClick = onClick),
            contentAlignment = Alignment.TopStart
        ) {
            // The caller's content sits inside the clickable box, so a tap anywhere on it runs
            // onClick.
            itemContent.invoke(entity)
        }
    }
}
