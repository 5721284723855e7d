/*
 * Runs address lookups for typed-in region addresses and publishes the outcome as a UI state flow.
 * filter checks that the postal code, street and house number look filled in, then emits the query
 * into a shared flow. The init collector debounces that flow and, through collectLatest, cancels a
 * running search when a newer query arrives. searchAddress asks the repository, ranks the matches
 * with calculatePseudoLevenshtein, or records an offline or error state.
 */
package be.jaltetec.coreviews.address

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.jaltetec.core.extensions.isNotNullOrBlank
import be.jaltetec.core.extensions.sizeAtLeast
import be.jaltetec.kraken.db.KrakenRepository
import be.jaltetec.kraken.objects.addresses.RegionAddress
import be.jaltetec.kraken.objects.addresses.calculatePseudoLevenshtein
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ADPNViewModel(
    val repo: KrakenRepository
) : ViewModel() {
    /**
     * Held for a whole search, so two searches never interleave their state updates.
     */
    private val mutex = Mutex()
    private val _uiState = MutableStateFlow(AddressUiState())
    val uiState: StateFlow<AddressUiState> = _uiState.asStateFlow()
    /**
     * Keeps at most one pending query: a newer emit drops the older one instead of suspending, and
     * with no replay a late collector sees no old query.
     */
    private val filterQueries = MutableSharedFlow<Pair<RegionAddress, String>>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    init {
        viewModelScope.launch {
            // Only a query followed by 500 ms of quiet is searched; typing house number 1 then 12
            // within that time searches only 12.
            filterQueries
                .debounce(500)
                .collectLatest { (regionAddress, language) -> searchAddress(regionAddress, language) }
        }
    }

    private suspend fun searchAddress(regionAddress: RegionAddress, language: String) = mutex.withLock {
        try {
            _uiState.update { it.copy(isLoading = true) }
            // A null result is treated as offline and clears the list. The repository turns a
            // cancellation into null, so a search that a newer query cancelled stops here instead.
            repo.findAddress(regionAddress, language).also { currentCoroutineContext().ensureActive() }?.let {
                // The ranked list from calculatePseudoLevenshtein becomes the shown addresses.
                val result = regionAddress.calculatePseudoLevenshtein(it, language)
                _uiState.update { current -> current.copy(isSuccess = true, isLoading = false, addresses = result, error = null) }
            } ?: _uiState.update { current -> current.copy(isSuccess = false, isLoading = false, addresses = emptyList(), error = "You might be offline.") }
        } catch (e: CancellationException) {
            // Rethrown so a cancellation by a newer query or by the scope is not shown as an
            // error.
            throw e
        } catch (e: Exception) {
            // Other failures leave isSuccess unchanged but clear the list and show the exception
            // message.
            _uiState.update { current -> current.copy(isLoading = false, addresses = emptyList(), error = e.message) }
            Log.e("AddressViews", e.message ?: "An unexpected error occurred.")
        }
    }

    /**
     * When the checks fail nothing is emitted, so the previous results stay shown; a postal code
     * of " 1000 " passes after trimming, "100" does not.
     */
    fun filter(regionAddress: RegionAddress, language: String) {
        // Only search once postal code, street and house number are plausibly filled in
        if (listOf(regionAddress.postal.trim().length == 4, regionAddress.getStreet(language).trim().sizeAtLeast(3), regionAddress.house.isNotNullOrBlank()).all { it }) {
            // Launched because filter does not suspend; with the drop-oldest buffer the emit does
            // not wait for the collector.
            viewModelScope.launch {
                filterQueries.emit(Pair(regionAddress, language))
            }
        }
    }
}
