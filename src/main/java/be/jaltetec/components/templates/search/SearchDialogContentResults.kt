package be.jaltetec.components.templates.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel

import be.jaltetec.coreviews.R
import be.jaltetec.kraken.objects.parts.Part

/**
 * A dialog that displays the results of the query.
 * @param onClick Action to do when clicking on a part
 * @param partView UI template of how a part is being displayed
 * @param model: ViewModel holding search parts.
 */
@Composable
fun SearchDialogContentResults(onClick: (Part) -> Unit, partView: @Composable (Part, (Part) -> Unit) -> Unit, model: SearchViewModel = viewModel() ) {
    val state = model.parts.observeAsState()
    // A null value means nothing has been emitted yet, so no message shows. Only an emitted empty
    // list shows the no-parts text.
    if (state.value?.size == 0) {
        Text(text = stringResource(R.string.search_no_parts), modifier = Modifier.fillMaxWidth())
    } else {
        // This also skips null, so the heading and list appear only when at least one part is
        // present.
        if (!state.value.isNullOrEmpty()) {
            Text(text = stringResource(R.string.results), modifier = Modifier.fillMaxWidth(), style = MaterialTheme.typography.titleLarge)
            LazyColumn(modifier = Modifier) {
                // The fallback gives items() a non-null list, since state.value cannot be
                // smart-cast.
                val parts = state.value ?: mutableListOf<Part>()
                items(parts) { part ->
                    partView(part, onClick)
                }
            }
        }
    }
}
