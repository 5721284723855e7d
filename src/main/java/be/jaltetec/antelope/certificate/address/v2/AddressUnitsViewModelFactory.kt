/*
 * Builds AddressUnitsViewModel with the repository and adpnId fixed when the factory is made,
 * since ViewModelProvider cannot pass constructor arguments itself.
 */
package be.jaltetec.antelope.certificate.address.v2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import be.jaltetec.antelope.db.IAntelopeRepository

class AddressUnitsViewModelFactory(
    private val repo: IAntelopeRepository,
    private val adpnId: String,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras,
    ): T {
        if (modelClass.isAssignableFrom(AddressUnitsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AddressUnitsViewModel(adpnId, repo) as T
        }
        // Any requested class that AddressUnitsViewModel is not assignable to fails here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
