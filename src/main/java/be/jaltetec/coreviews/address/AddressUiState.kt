package be.jaltetec.coreviews.address

import androidx.compose.runtime.State
import be.jaltetec.kraken.objects.addresses.RegionAddress

/**
 * What the address search shows: the found addresses, whether a search runs, and the last error
 * (a search that could not reach the server leaves one, which counts as offline).
 */
data class AddressUiState(
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val addresses: List<RegionAddress> = emptyList(),
    val error: String? = null,
) {
    val loading: Boolean get() = isLoading
    val suggestions: List<RegionAddress>? get() = addresses
    val online: Boolean get() = error == null
}

fun uiStateOf(state: State<AddressUiState>): AddressUiState = state.value
