/*
 * Shows a location picker built on AutoCompleteTextField. Suggestions come from the given
 * locations, narrowed by the warehouse flag when one is given. The field's text follows the
 * location flow of a LocationAutoCompleteViewModel, which also receives scans, and a picked
 * suggestion goes straight to onConfirm.
 */
package be.jaltetec.components.organisms.aclf

import android.app.Application
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import be.jaltetec.components.organisms.actf.AutoCompleteTextField
import be.jaltetec.kraken.objects.locations.Location

@Composable
fun AutoCompleteLocationField(
    modifier: Modifier = Modifier,
    locations: List<Location>,
    label: String,
    icon: ImageVector,
    onConfirm: (Location) -> Unit,
    location: Location?,
    warehouse: Boolean? = null,
    isError: Boolean = false,
    onClear: () -> Unit = {},
    enabled: Boolean = true,
    viewModelKey: String? = null
) {
    val application = LocalContext.current.applicationContext as Application
    // The factory is rebuilt on each recomposition, but viewModel uses it only when no view model
    // exists yet for this key, so later locations or location values don't reach an existing one;
    // with a null key, fields in the same owner share one.
    val viewModelFactory = LocationAutoCompleteViewModelFactory(application, locations, location)
    val locationAutoCompleteViewModel: LocationAutoCompleteViewModel =
        viewModel(key = viewModelKey, factory = viewModelFactory)
    // Until the flow emits, the passed location is shown.
    val observed = locationAutoCompleteViewModel.location.collectAsState(location)

    // A null warehouse keeps every location, while true or false keeps only the matching ones.
    val filteredLocations = if (warehouse != null) {
        locations.filter { it.warehouse == warehouse }
    } else {
        locations
    }

    // The text falls back to an empty string when there is no location or it has neither name.
    val value = observed.value?.treeString ?: observed.value?.description ?: ""
    AutoCompleteTextField(
        modifier = modifier,
        isError = isError,
        enabled = enabled,
        valueLabel = label,
        valueIcon = icon,
        onValueChange = onConfirm,
        // Each suggestion shows the same text as the field: treeString, else description.
        itemContent = { Text(it.treeString ?: it.description ?: "") },
        allSuggestions = filteredLocations.toMutableList(),
        valueText = value,
        clear = false,
        clearOnSelection = false,
        onClear = onClear,
        // The view model also handles barcode scans for this field
        scanListener = locationAutoCompleteViewModel,
        scanActionOnChar = '\n'
    )
}
