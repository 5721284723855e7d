package be.jaltetec.coreviews.address

import android.util.Log
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.viewmodel.compose.viewModel
import be.jaltetec.coreviews.R
import be.jaltetec.coreviews.checkbox.LabeledCheckbox
import be.jaltetec.coreviews.postal.PostalCity
import be.jaltetec.coreviews.theme.Green300
import be.jaltetec.kraken.controllers.xmobile.ZipCode
import be.jaltetec.kraken.db.KrakenRepository
import be.jaltetec.kraken.objects.addresses.RegionAddress
import be.jaltetec.kraken.objects.addresses.brussels.Adpn
import be.jaltetec.kraken.objects.addresses.brussels.BrusselsAddress
import be.jaltetec.kraken.objects.addresses.brussels.PublicWay

// The ADPNAddress composable lays out the Brussels address form fields (basic address and contact
// fields, unit id, environment, PEB, floor and building) and wires their change and suggestion
// callbacks to the view model.
@Composable
fun ADPNAddress(modifier: Modifier = Modifier, unitNumber: String?, environment: String, peb:String, buildingName:String, floor: String, checkFloor: Boolean, name: String, postalCode: String, city: String, house:String,
                street: String, telephone: String, cellphone: String, mail: String, langId: Int, unitId: String, environmentEnabled:Boolean, onChangeEnvironment: (String) -> Unit, onChangePEB: (String)->Unit, onChangeBuildingName: (String)->Unit, onChangeFloor: (String) -> Unit, onChangeName: (String) -> Unit, onChangePC: (PostalCity) -> Unit,
                onChangeStreet: (String) -> Unit, onChangeHouse: (String) -> Unit, onChangeTelephone:(String) -> Unit, onChangeCellphone:(String) -> Unit,
                onChangeMail: (String) -> Unit, onChangeLanguage: (Int) -> Unit, onChangeAddressId: (String) -> Unit, onClickUnitId: () -> Unit, availableLanguages: Map<Int, String>, useSuggestions: Boolean = false, check: Boolean = false, cities: List<ZipCode>, repo: KrakenRepository,
                model: ADPNViewModel = viewModel(factory = ADPNVMFactory(repo))) {
    val focusManager = LocalFocusManager.current
    Log.i("AddressViews", "ADPNAddress(street=$street, check=$check, postal=$postalCode)")
    val state by model.uiState.collectAsState()
    // Only an empty suggestion list triggers a lookup; null skips it. Street and city fill both
    // the French and Dutch fields, and an unknown langId falls back to "fr".
    if (useSuggestions && state.suggestions?.isEmpty() == true) {
        model.filter(BrusselsAddress(PublicWay(streetNameFr = street.trim(), streetNameNl = street.trim(), postalCode = postalCode.trim(), municipalityFr = city.trim(), municipalityNl = city.trim()), Adpn(houseNumber = house)), availableLanguages[langId] ?: "fr")
    }
    // Null while the API is reachable, so only an offline state yields an error text.
    val errorResource = if (!state.online) {
        stringResource(R.string.api_brussels_unavailable)
    } else {
        null
    }
    val loading = state.loading
    val modifierFillMaxWidth = Modifier.fillMaxWidth()
    val suggestions = state.suggestions ?: emptyList()

    // Keyed on the callback so the lambda stays the same object across recompositions. Input over
    // 50 characters is rejected whole, not truncated.
    val onChangeNameCapped = remember(onChangeName) { { it: String ->
        if (it.length <= 50) onChangeName(it)
    } }
    // The keys list every value the handler captures; without them a stale street, house or
    // language would reach the model.
    val onChangePostalCity = remember(model, street, house, availableLanguages, langId, onChangePC) {
        { it: PostalCity ->
        onPostalCitySelected(model, street, house, availableLanguages, langId, onChangePC, it)
    }
    }
    // Same keying rule as above: city, postal code and house must be current when the street
    // changes.
    val onChangeStreetCapped = remember(model, city, postalCode, house, availableLanguages, langId, onChangeStreet) { { it: String ->
        onStreetTyped(model, city, postalCode, house, availableLanguages, langId, onChangeStreet, it)

    } }
    // Street, city and postal code are keys so a house edit filters against the latest address.
    val onChangeHouseNumberCapped = remember(model, street, city, postalCode, availableLanguages, langId, onChangeHouse) { { it: String ->
        onHouseTyped(model, street, city, postalCode, availableLanguages, langId, onChangeHouse, it)
    } }
    val context = LocalContext.current
    val arrayCity = context.resources.getStringArray(R.array.city_brussels).toList()
    // Keeps the text before the first " - " of each entry; an entry without that separator is kept
    // whole.
    val localCity = arrayCity.map { it.split(" - ")[0] }
    // Phone numbers, here and for the cellphone, are capped at 33 characters; longer input is
    // ignored.
    val onChangeTelephoneCapped = remember(onChangeTelephone){{it:String-> if(it.length<=33) onChangeTelephone(it) }}
    val onChangeCellphoneCapped = remember(onChangeCellphone){{it:String-> if(it.length<=33) onChangeCellphone(it) }}
    val onChangeMailCapped = remember(onChangeMail){{it:String-> if(it.length<=50) onChangeMail(it) }}
    val onChangeAddressIdCapped = remember(onChangeAddressId){{it:String->onChangeAddressId(it)}}
    // Rebuilt whenever any address field or the language changes, so a search always uses the
    // values on screen.
    val onClickSearch = remember(model, street, city, postalCode, house, availableLanguages, langId) {
        { onFilterSuggestions(model, street, city, postalCode, house, availableLanguages, langId) }
    }
    val onClickSuggestion = remember(onChangeStreet, availableLanguages, langId, onChangeAddressId, onChangeHouse, onChangePC) { { it: RegionAddress -> onSuggestionPicked(onChangeStreet, availableLanguages, langId, onChangeAddressId, onChangeHouse, onChangePC, it) } }
    Column(modifier) {
        Row(
            modifier = modifierFillMaxWidth,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            AddressBasics(modifierFillMaxWidth, loading, unitNumber, name, postalCode, city, house, street, telephone, cellphone, mail, langId, onChangeNameCapped, onChangePostalCity, onChangeStreetCapped, onChangeHouseNumberCapped, onChangeTelephoneCapped, onChangeCellphoneCapped, onChangeMailCapped, onChangeLanguage, onChangeAddressIdCapped, onClickSearch, availableLanguages, suggestions, useSuggestions, onClickSuggestion, localCity, cities, check, false,  errorResource)

        }
        Row(
            modifier = modifierFillMaxWidth,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The unit id field appears only when unitNumber parses to a positive integer; null,
            // non-numeric or zero hides it.
            if((unitNumber?.toIntOrNull() ?: 0) >0) {


                // The field is disabled and ignores edits, so the tap detector is the only way in:
                // any tap calls onClickUnitId.
                OutlinedTextField(
                    modifier = Modifier.fillMaxWidth(0.5f).pointerInput(Unit){
                        detectTapGestures(
                            onTap = {
                                onClickUnitId()
                            }
                        )
                    }, value = unitId, onValueChange = {}, enabled = false, label = { Text(stringResource(R.string.address_unit_id)) }, singleLine = true,
                    trailingIcon = if(!unitId.isBlank()){{Icon(Icons.Default.Check,unitId,tint=Green300)}}else null,
                    colors = if(!unitId.isBlank()) TextFieldDefaults.outlinedTextFieldColors(unfocusedBorderColor = Green300) else TextFieldDefaults.outlinedTextFieldColors()

                )
            }
            // The error outline follows environmentEnabled directly, not the check flag.
            OutlinedTextField(modifier = modifierFillMaxWidth, value = environment, enabled = true, label = { Text(stringResource(R.string.address_environment)) },
                onValueChange = remember(onChangeEnvironment){{ if(it.length<=50) onChangeEnvironment(it) }},
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Right) }),
                isError = environmentEnabled,
                singleLine = true)
        }

        // PEB is flagged only once checking is on and it is blank.
        OutlinedTextField(modifier = modifierFillMaxWidth, value = peb, onValueChange = remember(onChangePEB){{if(it.length<=50) onChangePEB(it) }}, enabled = true,
            label = { Text(stringResource(R.string.address_peb)) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
            isError = check&&peb.isBlank(),
            singleLine = true)

        Row(
            modifier = modifierFillMaxWidth,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // "ZZ" marks the rooftop floor
            val enabled = floor!="ZZ"
            // The raw "ZZ" is never shown; the localized rooftop label takes its place, and the
            // field is disabled so that label cannot be edited into the floor value.
            val newFloor = if(floor== "ZZ") stringResource(R.string.address_rooftop)  else floor

            OutlinedTextField(modifier = Modifier.fillMaxWidth(0.5f), value = newFloor, enabled = enabled, label = { Text(stringResource(R.string.address_floor)) },
                onValueChange = remember(onChangeFloor){{
                    // Accepts "", "-", one digit with an optional minus ("-3"), or up to two
                    // digits ("12"). A lone "-" is let through so a negative floor can be typed;
                    // "-12" or "123" are dropped and the field keeps its old value.
                    if(it.matches(Regex("(\\-?\\d{0,1}|[\\d]{0,2})"))) onChangeFloor(it)
                }}, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
                isError = check&&checkFloor&&floor.isBlank(),
                singleLine = true)
            // Checking stores "ZZ"; unchecking clears the floor to "", not to its previous number.
            LabeledCheckbox(Modifier.fillMaxWidth(),false, floor == "ZZ" , label = stringResource(R.string.address_rooftop), onChange = remember(onChangeFloor){{ onChangeFloor(if(it) "ZZ" else "") }}, isError = check&&checkFloor&&floor.isBlank())

        }
        OutlinedTextField(modifier = modifierFillMaxWidth, value = buildingName, enabled = true,label = { Text(stringResource(R.string.address_building)) },
            onValueChange = remember(onChangeBuildingName){{ if(it.length<=50) onChangeBuildingName(it) }},
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Left) }),
            singleLine = true)
    }
}
