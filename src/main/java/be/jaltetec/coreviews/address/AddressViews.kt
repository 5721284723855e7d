package be.jaltetec.coreviews.address

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import be.jaltetec.coreviews.R
import be.jaltetec.coreviews.postal.PostalCity
import be.jaltetec.kraken.controllers.xmobile.ZipCode
import be.jaltetec.kraken.db.KrakenRepository
import be.jaltetec.kraken.objects.addresses.flanders.FlandersAddress

// Flanders address form: reads the form state, builds the input callbacks and the
// suggestion lookup, and then passes everything on to AddressBasics.
@Composable
fun FlandersAddressView(
        modifier: Modifier = Modifier,
        // Input
        addressId: String?,
        name: String,
        postalCode: String,
        city: String,
        house: String,
        street: String,
        telephone: String,
        cellphone: String,
        mail: String,
        language: Int,
        // On change
        onChangeName: (String) -> Unit,
        onChangePC: (PostalCity) -> Unit,
        onChangeStreet: (String) -> Unit,
        onChangeHouse: (String) -> Unit,
        onChangeTelephone: (String) -> Unit,
        onChangeCellphone: (String) -> Unit,
        onChangeMail: (String) -> Unit,
        onChangeLanguage: (Int) -> Unit,
        onChangeAddressId: (String) -> Unit,
        // Combo values
        availableLanguages: Map<Int, String>,
        // Behaviour
        expandSuggestionsOnFocus: Boolean = false,
        // Format Constraints
        cities: List<ZipCode>,
        isEditable: Boolean = false,
        // Repository
        repo: KrakenRepository,
        model: ADPNViewModel = viewModel(factory = ADPNVMFactory(repo))
) {
    // Reading this State in composition makes every uiState change recompose the view, which
    // re-runs the suggestion check below.
    val state = model.uiState.collectAsState()

    // Prepare the suggestions list
    println(
            "AddressView - expandSuggestionsOnFocus[$expandSuggestionsOnFocus] - state.suggestions[${
                uiStateOf(
                    state
                ).suggestions?.isEmpty()
            }] - addressId[$addressId] - state.loading[${uiStateOf(state).loading}]"
    )

    if (expandSuggestionsOnFocus) {
        if (uiStateOf(state).suggestions.isNullOrEmpty()) {
            val aid = addressId?.toIntOrNull() ?: 0
            // This runs during composition, so the loading check keeps each recomposition from
            // starting another lookup while one is in flight. The lookup only runs when no
            // positive address id is set: a null or non-numeric id counts as 0, so "abc" triggers
            // it and "12" does not.
            if (aid <= 0 && !uiStateOf(state).loading) {
                Log.d(
                        "AddressViews",
                        "FlandersAddressView.expandSuggestionsOnFocus && suggestions.isEmpty && addressId[$addressId] && !loading"
                )
                // The values are trimmed before the lookup, and when the language code has no
                // entry in availableLanguages the lookup falls back to "nl".
                model.filter(
                        FlandersAddress(
                                postalcode = postalCode.trim(),
                                street = street.trim(),
                                housenr = house.trim()
                        ),
                        availableLanguages[language] ?: "nl"
                )
            }
        }
    }

    // The message is set only while the state reports offline. A null value tells AddressBasics
    // there is nothing to show.
    val offlineMessage =
            if (!uiStateOf(state).online) {
                stringResource(R.string.api_brussels_unavailable)
            } else null

    // Each remember key list names every value its lambda reads, so a callback is rebuilt exactly
    // when a captured value changes. A missing key would leave the lambda filtering with a stale
    // postal code, street or house. Over-long input is dropped rather than cut short: a
    // 51-character name never reaches onChangeName, and telephone numbers are capped at 33
    // characters.
    AddressBasics(
            modifier = modifier,
            // Input
            loading = uiStateOf(state).loading,
            addressId = addressId,
            name = name,
            postalCode = postalCode,
            city = city,
            street = street,
            house = house,
            telephone = telephone,
            cellphone = cellphone,
            mail = mail,
            language = language,
            // On change
            onChangeName = remember(onChangeName) { { if (it.length <= 50) onChangeName.invoke(it) } },
            onChangePC = remember(model, street, house, availableLanguages, language, onChangePC) { { postalCity -> pickPostalCity(model, street, house, availableLanguages, language, onChangePC, postalCity) } },
            onChangeStreet = remember(model, postalCode, house, availableLanguages, language, onChangeStreet) { { s -> pickStreet(model, postalCode, house, availableLanguages, language, onChangeStreet, s) } },
            onChangeHouse = remember(model, postalCode, street, availableLanguages, language, onChangeHouse) { { h -> pickHouse(model, postalCode, street, availableLanguages, language, onChangeHouse, h) } },
            onChangeTelephone = remember(onChangeTelephone) { { if (it.length <= 33) onChangeTelephone.invoke(it) } },
            onChangeCellphone = remember(onChangeCellphone) { { if (it.length <= 33) onChangeCellphone.invoke(it) } },
            onChangeMail = remember(onChangeMail) { { if (it.length <= 50) onChangeMail.invoke(it) } },
            onChangeLanguage = onChangeLanguage,
            onChangeAddressId = remember(onChangeAddressId) { { s -> onChangeAddressId.invoke(s) } },
            onFilter = remember(model, postalCode, street, house, availableLanguages, language) { { submitFilter(model, postalCode, street, house, availableLanguages, language) } },
            // Combo values
            languages = availableLanguages,
            suggestions = uiStateOf(state).suggestions ?: listOf(),
            // Behaviour
            expandSuggestionsOnFocus = expandSuggestionsOnFocus,
            onAddressSelected = remember(onChangeAddressId, onChangeStreet, availableLanguages, language, onChangeHouse, onChangePC, city, cities) { { suggestion -> pickRegionAddress(onChangeAddressId, onChangeStreet, availableLanguages, language, onChangeHouse, onChangePC, city, cities, suggestion) } },
            // Format Constraints
            cities = cities.map { "${it.zipCode}" },
            cityObjects = cities,
            isEditable = isEditable,
            offlineMessage = offlineMessage
    )
}
