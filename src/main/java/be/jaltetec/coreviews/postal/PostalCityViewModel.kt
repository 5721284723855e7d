/*
 * Holds the postal code and city as separate observable values, which start with no value.
 */
package be.jaltetec.coreviews.postal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PostalCityViewModel : ViewModel() {
    val postalCode = MutableLiveData<String>()
    val city = MutableLiveData<String>()
}
