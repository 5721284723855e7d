/*
 * Holds the form state for checking a company's VAT number against VIES and fills the address
 * fields from the lookup result. The state starts from an Address, and the lookup runs once at
 * construction through init, so the first result comes from the address's own VAT number. Screen
 * edits arrive through onAction, a new Address arrives through load, and dismiss resets the
 * searching and found flags. Each path emits a copied ViesCheckerState into one StateFlow that the
 * screen observes.
 */
package be.jaltetec.components.organisms.vies

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.jaltetec.kraken.controllers.cool.ICoolRepository
import be.jaltetec.kraken.controllers.xmobile.Country
import be.jaltetec.kraken.controllers.xmobile.IXMobileRepository
import be.jaltetec.kraken.controllers.xmobile.ZipCode
import be.jaltetec.kraken.objects.addresses.Address
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ViesCheckerViewModel(
    private val coolCalls: ICoolRepository,
    private val xMobileCalls: IXMobileRepository,
    private val zipCodes: List<ZipCode>,
    address: Address
): ViewModel() {

    /**
     * Null address fields become empty strings, and a null or empty country becomes "BE". The
     * country picker offers only the five countries listed below.
     */
    private val _state = MutableStateFlow(ViesCheckerState(
        companyName = address.name ?: "",
        street = address.street ?: "",
        viesNumber = address.vat ?: "",
        country = address.country.takeIf { !it.isNullOrEmpty() } ?: "BE",
        postalCode = address.postalCode ?: "",
        phone = address.telephone ?: "",
        mail = address.email ?: "",
        city = address.city ?: "",
        house = address.number ?: "",
        box = address.box ?: "",
        zipCodes = zipCodes,
        countries = listOf(
            Country("BE", "Belgium", "+32"),
            Country("DE", "Germany", "+49"),
            Country("FR", "France", "+33"),
            Country("LU", "Luxembourg", "+352"),
            Country("NL", "Netherlands", "+31"),
        )
    ))
    /**
     * Read-only view of _state; every update in this class emits a whole new copy into _state.
     */
    val state: StateFlow<ViesCheckerState> = _state

    /**
     * Runs check() as soon as the model is built, so searching turns true and a lookup starts
     * before any user action.
     */
    init {
        check()
    }

    /**
     * Only address fields are replaced; zip codes, countries, searching and found keep their current
     * values.
     */
    fun load(address: Address) {
        viewModelScope.launch {
            _state.emit(_state.value.copy(
                companyName = address.name ?: "",
                street = address.street ?: "",
                viesNumber = address.vat ?: "",
                country = address.country.takeIf { !it.isNullOrEmpty() } ?: "BE",
                postalCode = address.postalCode ?: "",
                phone = address.telephone ?: "",
                mail = address.email ?: "",
                city = address.city ?: "",
                house = address.number ?: "",
                box = address.box ?: "",
            ))
        }
    }

    /**
     * Each action replaces one text field and leaves all other fields, including found and
     * searching, as they were.
     */
    fun onAction(action: ViesCheckerAction) {
        viewModelScope.launch {
            when(action) {
                is ViesCheckerAction.BoxModified -> _state.emit(_state.value.copy(box = action.value))
                is ViesCheckerAction.CityModified -> _state.emit(_state.value.copy(city = action.value))
                is ViesCheckerAction.CompanyModified -> _state.emit(_state.value.copy(companyName = action.value))
                is ViesCheckerAction.CountryModified -> _state.emit(_state.value.copy(country = action.value))
                is ViesCheckerAction.HouseModified -> _state.emit(_state.value.copy(house = action.value))
                is ViesCheckerAction.MailModified -> _state.emit(_state.value.copy(mail = action.value))
                is ViesCheckerAction.PostalModified -> _state.emit(_state.value.copy(postalCode = action.value))
                is ViesCheckerAction.StreetModified -> _state.emit(_state.value.copy(street = action.value))
                is ViesCheckerAction.ViesModified -> _state.emit(_state.value.copy(viesNumber = action.value))
            }
        }
    }

    /**
     * Rebuilds from the passed state, not the current one; a null found clears the result.
     */
    fun dismiss(state: ViesCheckerState) {
        viewModelScope.launch {
            _state.emit(state.copy(
                searching = false,
                found = null
            ))
        }
    }

    fun check() {
        // Runs on the IO dispatcher. Searching is set true before the lookup and set false again
        // when its result is emitted.
        viewModelScope.launch(Dispatchers.IO) {
            _state.emit(_state.value.copy(
                searching = true
            ))
            // A leading two-letter prefix is taken as the country code, defaulting to Belgium
            val country = "^[A-Za-z]{2}".toRegex().find(state.value.viesNumber)?.value ?: "BE"
            // The prefix is removed from the number before the lookup. For example, "BE0123456789"
            // gives country "BE" and vies "0123456789", while "0123456789" has no prefix and is
            // sent unchanged with "BE".
            val vies = state.value.viesNumber.replace(country, "")
            // Found is true only when a response arrives and its valid flag is true. Any response
            // also replaces the country with its countryCode, or with "" when that is missing.
            val response = coolCalls.viesValidate(country, vies)
            // A null response clears the looked-up fields to "" and sets found to false;
            // phone, mail and box keep their values.
            _state.emit(_state.value.copy(
                companyName = response?.name ?: "",
                street = response?.address?.street ?: "",
                viesNumber = response?.vatNumber ?: "",
                country = response?.address?.countryCode ?: "",
                postalCode = response?.address?.zipCode ?: "",
                city = response?.address?.city ?: "",
                house = response?.address?.number ?: "",
                searching = false,
                found = response?.valid == true
            ))
        }
    }
}
