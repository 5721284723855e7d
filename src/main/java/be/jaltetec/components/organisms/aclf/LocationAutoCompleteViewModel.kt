/*
 * Keeps the location list and the chosen location as state flows and answers scanner callbacks,
 * reacting only to location scans, which select a matching location.
 */
package be.jaltetec.components.organisms.aclf

import android.app.Application
import be.jaltetec.core.autocomplete.AutoCompleteEntity
import be.jaltetec.coreviews.scan.ScanComponentListener
import be.jaltetec.coreviews.scan.ScanComponentViewModel
import be.jaltetec.kraken.objects.locations.Location
import kotlinx.coroutines.flow.MutableStateFlow

class LocationAutoCompleteViewModel(
    app: Application,
    location: Location?,
    locations: List<Location>
) : ScanComponentViewModel(app), ScanComponentListener {
    val locations = MutableStateFlow(locations)
    val location = MutableStateFlow(location)

    override fun onScanDocument(documentNumber: Int, type: Int): AutoCompleteEntity? = null

    override fun onScanRaw(value: String): String? = null

    override fun onScanSupplier(supplierNumber: Int): AutoCompleteEntity? = null

    /**
     * Searches the current list for the first location with the scanned number; a match becomes
     * the selection and is returned, otherwise nothing changes and null is returned.
     */
    override fun onScanLocation(locationNumber: Int): AutoCompleteEntity? {
        locations.value.find { it.number == locationNumber }?.let {
            location.value = it
            return it
        }

        return null
    }
}
