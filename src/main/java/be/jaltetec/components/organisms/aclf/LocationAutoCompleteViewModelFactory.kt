/*
 * Builds a LocationAutoCompleteViewModel from the application, the location list and the
 * preselected location, so a ViewModelProvider can create it with constructor arguments.
 */
package be.jaltetec.components.organisms.aclf

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import be.jaltetec.kraken.objects.locations.Location

class LocationAutoCompleteViewModelFactory(
    private val application: Application,
    private val locations: List<Location>,
    private val location: Location?
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Ignores modelClass and passes the arguments in the view model's constructor order.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LocationAutoCompleteViewModel(
        application, location, locations
    ) as T
}
