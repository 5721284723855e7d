package be.jaltetec.components.templates.search

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * Shows a progress indicator while the search is loading.
 * @param model: ViewModel holding search parts.
 */
@Composable
fun SearchDialogContentLoading(model: SearchViewModel = viewModel()) {
    // Starts as false so no spinner shows before the LiveData first emits. The indicator appears
    // only while loading is true.
    val loading = model.loading.observeAsState(false)
    if (loading.value) {
        CircularProgressIndicator(modifier = Modifier.padding(8.dp))
    }
}
