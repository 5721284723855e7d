/*
 * Renders an auto-complete field above its suggestion list from one remembered AutoCompleteState;
 * content filters and toggles the list through that state, and each row's click goes back through
 * its selection callback.
 */
package be.jaltetec.coreviews.autocomplete

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import be.jaltetec.core.autocomplete.AutoCompleteEntity

/**
 * A field given by content, with the items that match its query listed below it while searching.
 * content drives the list through its AutoCompleteScope.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun <T : AutoCompleteEntity> AutoCompleteBox(
    modifier: Modifier = Modifier,
    items: List<T>,
    itemContent: @Composable (T) -> Unit,
    content: @Composable AutoCompleteScope<T>.() -> Unit,
) {
    val state = remember { AutoCompleteState(items) }
    // Items are reassigned on every recomposition so the next filter call sees the current list;
    // filteredItems keeps its last result until filter runs again.
    state.items = items

    Column(modifier = modifier) {
        (state as AutoCompleteScope<T>).content()

        val filtered = state.filteredItems
        // The list shows only while searching and with at least one match; an empty filter result
        // hides it.
        if (state.searching && filtered.isNotEmpty()) {
            val itemLambda = AutoCompleteItemLambda(filtered, state) { entity -> itemContent(entity as T) }
            LazyColumn(modifier = Modifier.fillMaxWidth().heightIn(max = 250.dp)) {
                items(filtered.size) { i -> with(itemLambda) { invoke(i) } }
            }
        }
    }
}
