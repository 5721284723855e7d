/*
 * Builds the V2 address, fuel and technician validation view models for one order id, sharing the
 * repository given at construction. Any other requested class throws IllegalArgumentException.
 */
package be.jaltetec.antelope.utils.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.certificate.address.v2.AddressV2ViewModel
import be.jaltetec.antelope.certificate.fuel.v2.FuelV2ViewModel
import be.jaltetec.antelope.certificate.tv.TechnicianValidationViewModel
import be.jaltetec.antelope.db.IAntelopeRepository

class OrderIdV2VMFactory(
    private val id: Long,
    private val repo: IAntelopeRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(AddressV2ViewModel::class.java) -> AddressV2ViewModel(repo, id) as T
            modelClass.isAssignableFrom(FuelV2ViewModel::class.java) -> FuelV2ViewModel(repo, id) as T
            // A new Realm is opened on every create call and passed to the view model, so each
            // instance gets its own.
            modelClass.isAssignableFrom(TechnicianValidationViewModel::class.java) -> TechnicianValidationViewModel(repo, DefaultRealmProvider().openRealm(), id) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
