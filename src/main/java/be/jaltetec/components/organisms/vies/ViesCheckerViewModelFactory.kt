/*
 * Builds a ViesCheckerViewModel for a ViewModelProvider, passing in the two repositories, the zip
 * codes and the starting address that were given to the factory.
 */
package be.jaltetec.components.organisms.vies

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import be.jaltetec.kraken.controllers.cool.ICoolRepository
import be.jaltetec.kraken.controllers.xmobile.IXMobileRepository
import be.jaltetec.kraken.controllers.xmobile.ZipCode
import be.jaltetec.kraken.objects.addresses.Address

class ViesCheckerViewModelFactory(
    private val coolRepository: ICoolRepository,
    private val xMobileRepository: IXMobileRepository,
    private val zipCodes: List<ZipCode>,
    private val address: Address

) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts ViesCheckerViewModel or any supertype of it, such as ViewModel itself; any other
        // class throws IllegalArgumentException.
        return if (modelClass.isAssignableFrom(ViesCheckerViewModel::class.java)) {
            // Each call builds a new model, and its init starts a lookup.
            ViesCheckerViewModel(coolRepository, xMobileRepository, zipCodes, address) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
