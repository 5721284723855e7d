/*
 * Shows a search field inside an AutoCompleteBox whose suggestions are the string items, each
 * matched by a case-insensitive substring test. The query text lives in local state, and every
 * edit, clear or selection updates it and then passes it to the box scope's filter. Selecting or
 * clearing also drops focus, and focus changes switch the scope's searching flag.
 */
package be.jaltetec.coreviews.autocomplete

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import be.jaltetec.core.autocomplete.ValueAutoCompleteEntity
import be.jaltetec.coreviews.searchbar.TextSearchField

@Composable
fun AutoCompleteTextField(
    modifier: Modifier = Modifier,
    items: List<String>,
    value: String?,
) {

    // Remembered so the same matcher survives recomposition; "Apple" matches both "pp" and "APP".
    val filter = remember {
        { item: String, query: String ->
            item.contains(query, ignoreCase = true)
        }
    }

    AutoCompleteBox(
        modifier = modifier,
        items = items.asAutoCompleteEntities(filter),
        itemContent = { item -> AutoCompleteTextFieldItem(item.value) },
    ) {
        // Seeded once from value, with null giving an empty query; since remember has no key, a
        // later change of value does not reset the text.
        var query by remember { mutableStateOf(value ?: "") }

        val view = LocalView.current
        // Keyed on the scope and view so the callback is rebuilt if either changes.
        val onItemSelected = remember(this, view) {
            { item: ValueAutoCompleteEntity<String> ->
                query = item.value
                this.filter(query)
                view.clearFocus()
            }
        }

        // Registers the selection callback with the scope on each composition.
        this.onItemSelected(onItemSelected)

        TextSearchField(
            label = "Search by value",
            value = query,
            onDone = remember(view) {
                { view.clearFocus() }
            },
            onClearClick = remember(this, view) {
                {
                    // An empty query matches every item under the contains test.
                    query = ""
                    this.filter(query)
                    view.clearFocus()
                }
            },
            onFocusChanged = remember(this) {
                { focusState: FocusState -> this.setSearching(focusState.isFocused) }
            },
            onValueChanged = remember(this) {
                { newQuery: String ->
                    query = newQuery
                    this.filter(query)
                }
            },
        )
    }
}

@Composable
internal fun AutoCompleteTextFieldItem(item: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(text = item, style = MaterialTheme.typography.subtitle2)
    }
}
