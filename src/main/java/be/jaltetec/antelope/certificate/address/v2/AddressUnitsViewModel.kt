/*
 * Keeps the list of address units for one adpnId and fills in each unit's image on demand.
 * fetchAddressUnits replaces the whole list on the IO dispatcher, and loadImage later swaps in one
 * unit's bitmap. Both change the list under the same mutex, so neither overwrites the other's
 * update with a stale copy.
 */
package be.jaltetec.antelope.certificate.address.v2

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.jaltetec.antelope.db.IAntelopeRepository
import be.jaltetec.kraken.objects.addresses.brussels.AddressUnitDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class AddressUnitsViewModel(
    var adpnId: String,
    private val repository: IAntelopeRepository,
) : ViewModel() {

    private val _units = MutableStateFlow<List<AddressUnitDetail>>(listOf())
    /**
     * Upstream stays active one second after the last collector leaves, so a brief gap keeps the
     * current list.
     */
    val units: StateFlow<List<AddressUnitDetail>> = _units.stateIn(
        scope = viewModelScope,
        initialValue = listOf(),
        started = SharingStarted.WhileSubscribed(1000L)
    )
    private val mutex = Mutex()

    // After the fields: the fetch runs on another thread and may emit before the constructor ends.
    init {
        Timber.d("AddressUnitsViewModel.init(${adpnId})")
        fetchAddressUnits(adpnId)
    }

    /**
     * A null unitId skips the repository and yields null; the bitmap is returned even if the unit
     * has left the list.
     */
    suspend fun loadImage(unitId: String?): Bitmap? {
        Timber.d("AddressUnitsViewModel.loadImage(${unitId})")
        return withContext(Dispatchers.IO) {
            val bitmap = unitId?.let { repository.findUnitImage(unitId) }
            Timber.d("AddressUnitsViewModel.loadImage(${unitId}) - ${bitmap == null}")
            mutex.withLock {
                val newList = _units.value.toMutableList()
                val index = newList.indexOfFirst { it.unit.id == unitId }
                // indexOfFirst gives -1 when the unit is gone, for example after a refetch, and
                // then nothing is emitted.
                if (index in 0 until newList.size) {
                    // loading turns false even for a null bitmap, so a missing image stops showing
                    // as pending.
                    newList[index] = newList[index].copy(image = bitmap, loading = false)
                    _units.emit(newList)
                }
            }
            bitmap
        }
    }

    fun fetchAddressUnits(adpnId: String) {
        Timber.d("AddressUnitsViewModel.fetchAddressUnits(${adpnId})")
        this.adpnId = adpnId
        viewModelScope.launch(Dispatchers.IO) {
            // A null repository result becomes an empty list; each unit starts imageless with
            // loading true.
            val fetched = repository.findAddressUnits(adpnId)?.map { AddressUnitDetail(it, null, true) }.orEmpty()
            mutex.withLock {
                _units.emit(fetched)
            }
        }
    }
}
