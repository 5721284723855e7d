package be.jaltetec.antelope.overview.v2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import be.jaltetec.kraken.objects.installations.InstallationDto

// Expands the dialog as soon as there are results to show.
internal fun OverviewV2Activity.expandOnResults(
    results : State<List<InstallationDto>?>,
    expanded: MutableState<Boolean>
) {
    // Null and empty both give false, so the dialog collapses again whenever results become null
    // or empty.
    expanded.value = results.value.isNullOrEmpty().not()
}
