/*
 * Builds the Compose address forms for the Flanders and Brussels regions on top of AddressBasics,
 * backed by an ADPNViewModel whose uiState supplies the suggestions and the loading and online
 * flags. A change to the postal code, street or house number first asks the view model to filter
 * addresses using the trimmed field values and a language code. The new value then goes to the
 * caller if it is within its length cap. Picking a suggestion sends its id, street, house and
 * postal city back through the same callbacks. The caller owns all field values, and the views
 * only read them and report changes. The AddressViews.FlandersAddress object holds the same
 * Flanders callbacks as shared mutable state, and create must fill that state before the object is
 * used.
 */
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
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import be.jaltetec.coreviews.R
import be.jaltetec.coreviews.checkbox.LabeledCheckbox
import be.jaltetec.coreviews.postal.PostalCity
import be.jaltetec.coreviews.theme.green300
import be.jaltetec.kraken.controllers.xmobile.ZipCode
import be.jaltetec.kraken.db.KrakenRepository
import be.jaltetec.kraken.objects.addresses.RegionAddress
import be.jaltetec.kraken.objects.addresses.brussels.Adpn
import be.jaltetec.kraken.objects.addresses.brussels.BrusselsAddress
import be.jaltetec.kraken.objects.addresses.brussels.PublicWay
import be.jaltetec.kraken.objects.addresses.flanders.FlandersAddress
import be.jaltetec.kraken.objects.addresses.flanders.FlandersAddress as FlandersRegionAddress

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
    // Reading this State in composition makes every uiState change recompose the view; the
    // suggestion check below runs only when the address or language changes.
    val state = model.uiState.collectAsState()

    // Prepare the suggestions list
    println(
            "AddressView - expandSuggestionsOnFocus[$expandSuggestionsOnFocus] - state.suggestions[${
                uiStateOf(
                    state
                ).suggestions?.isEmpty()
            }] - addressId[$addressId] - state.loading[${uiStateOf(state).loading}]"
    )

    // The if decides whether this LaunchedEffect exists at all. When expandSuggestionsOnFocus
    // turns false, the effect leaves the composition and its coroutine is cancelled. While it is
    // true, a change to any key restarts the coroutine.
    if (expandSuggestionsOnFocus) LaunchedEffect(addressId, postalCode, street, house, language, availableLanguages) {
        // The state is read once, when the effect starts. Null suggestions count as empty here, so
        // a null list also triggers a lookup. In ADPNAddress a null list does not trigger one.
        if (uiStateOf(state).suggestions.isNullOrEmpty()) {
            val aid = addressId?.toIntOrNull() ?: 0
            // The lookup only runs when no positive address id is set: a null or non-numeric id
            // counts as 0, so "abc" triggers it and "12" does not.
            if (aid <= 0) {
                // This logs only the raw addressId, before the lookup is sent.
                Log.d(
                        "AddressViews",
                        "FlandersAddressView.expandSuggestionsOnFocus && suggestions.isEmpty && addressId[$addressId]"
                )
                // objectId and cityName are null, so only the trimmed postal code, street and
                // house number describe the search. The language index maps to a code, and "nl" is
                // used when the map has no entry for it.
                model.filter(
                        FlandersAddress(
                                objectId = null,
                                cityName = null,
                                postalCode = postalCode.trim(),
                                streetName = street.trim(),
                                houseNumber = house.trim()
                        ),
                        availableLanguages[language] ?: "nl"
                )
            }
        }
    }

    // This stays null while the state reports online, so AddressBasics receives a message only
    // when offline.
    val offlineMessage =
            if (!uiStateOf(state).online) {
                // The Flanders view reuses this string resource for its offline message.
                stringResource(R.string.api_brussels_unavailable)
            } else null

    // Each wrapped callback is remembered with every value it captures as a key, so a new lambda
    // is built only when one of those values changes. A captured value left out of the keys would
    // stay stale. When a name or mail is over 50 chars, or a phone number over 33, the inner
    // callback is skipped and the caller's value stays unchanged. Each ZipCode becomes its zipCode
    // as a string for availablePostalCodes, so a zipCode of 1000 becomes "1000".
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
            onSearch = remember(model, postalCode, street, house, availableLanguages, language) { { submitFilter(model, postalCode, street, house, availableLanguages, language) } },
            // Combo values
            availableLanguages = availableLanguages,
            addressSuggestions = uiStateOf(state).suggestions ?: listOf(),
            // Behaviour
            expandSuggestionsOnFocus = expandSuggestionsOnFocus,
            onClickSuggestion = remember(onChangeAddressId, onChangeStreet, availableLanguages, language, onChangeHouse, onChangePC, city, cities) { { suggestion -> pickRegionAddress(onChangeAddressId, onChangeStreet, availableLanguages, language, onChangeHouse, onChangePC, city, cities, suggestion) } },
            // Format Constraints
            availablePostalCodes = cities.map { "${it.zipCode}" },
            cities = cities,
            enabled = isEditable,
            onlineMessage = offlineMessage
    )
}

/**
 * This street length cap is used by pickStreet and by FlandersAddress.onChangeStreet. The filter
 * call runs before the check, so an overlong street is still searched but is never forwarded.
 */
private const val MAX_LENGTH_STREET = 100
/**
 * This house number cap is used by pickHouse and FlandersAddress.onChangeHouse, and as with the
 * street, filtering happens before the cap is checked.
 */
private const val MAX_LENGTH_HOUSE = 50

// Callback helpers of the Flanders address view. Each filters the addresses with the current
// field values (the language falls back to "nl"), then forwards the new value.

private fun pickPostalCity(
    model: ADPNViewModel,
    street: String,
    house: String,
    languages: Map<Int, String>,
    language: Int,
    onChangePC: (PostalCity) -> Unit,
    value: PostalCity
) {
    // The new postal code comes from the picked value, while street and house are the values
    // captured when the lambda was remembered. The city stays null in the filter address.
    model.filter(FlandersRegionAddress(null, null, value.postalCode.trim(), street.trim(), house.trim()), languages[language] ?: "nl")
    // This is forwarded whatever the filter does, so the parent receives both the postal code and
    // the city part.
    onChangePC(value)
}

/**
 * This is called on each street keystroke. The street argument is the fresh text, and postalCode
 * and house come from the composition that built the lambda.
 */
private fun pickStreet(
    model: ADPNViewModel,
    postalCode: String,
    house: String,
    languages: Map<Int, String>,
    language: Int,
    onChangeStreet: (String) -> Unit,
    street: String
) {
    model.filter(FlandersRegionAddress(null, null, postalCode.trim(), street.trim(), house.trim()), languages[language] ?: "nl")
    // A length of exactly 100 is still accepted. At 101 the change is dropped after the filter has
    // already run.
    if (street.length <= MAX_LENGTH_STREET) onChangeStreet(street)
}

/**
 * This mirrors pickStreet for the house number, keeping the captured postal code and street.
 */
private fun pickHouse(
    model: ADPNViewModel,
    postalCode: String,
    street: String,
    languages: Map<Int, String>,
    language: Int,
    onChangeHouse: (String) -> Unit,
    house: String
) {
    model.filter(FlandersRegionAddress(null, null, postalCode.trim(), street.trim(), house.trim()), languages[language] ?: "nl")
    // For example, a 51-char house number reaches the filter but not onChangeHouse.
    if (house.length <= MAX_LENGTH_HOUSE) onChangeHouse(house)
}

/**
 * This is the onSearch action: it only filters with the current values and forwards nothing.
 */
private fun submitFilter(
    model: ADPNViewModel,
    postalCode: String,
    street: String,
    house: String,
    languages: Map<Int, String>,
    language: Int
) {
    model.filter(FlandersRegionAddress(null, null, postalCode.trim(), street.trim(), house.trim()), languages[language] ?: "nl")
}

// A picked suggestion fills id, street and house; the typed city stays, else the address city,
// else the city of the matching zip code.
private fun pickRegionAddress(
    onChangeAddressId: (String) -> Unit,
    onChangeStreet: (String) -> Unit,
    languages: Map<Int, String>,
    language: Int,
    onChangeHouse: (String) -> Unit,
    onChangePC: (PostalCity) -> Unit,
    city: String,
    cities: List<ZipCode>,
    address: RegionAddress
) {
    // A null id is sent as "", so the parent never receives null from here.
    onChangeAddressId(address.id ?: "")
    // The raw lookup result for the language index is passed to getStreet. Unlike the filter
    // calls, there is no "nl" fallback here.
    onChangeStreet(address.getStreet(languages[language]))
    onChangeHouse(address.house)
    // ifBlank treats a whitespace-only typed city as blank. For example, city "" with
    // getCity(null) also blank, and cities holding zipCode 1000 with city "A", gives "A" when
    // address.postal is "1000". If nothing matches, the city becomes "".
    val pickedCity = city.ifBlank {
        address.getCity(null).ifBlank { cities.firstOrNull { "${it.zipCode}" == address.postal }?.city ?: "" }
    }
    // The postal code always comes from the suggestion, even when the typed city is kept.
    onChangePC(PostalCity(address.postal, pickedCity))
}

/**
 * Contains the available Country specific address views and their associated utilities.
 */
sealed class AddressViews {

	/**
	 * Contains the callbacks of the Flanders address view.
	 * Every input change filters the addresses of the [ADPNViewModel] with the current input values.
	 */
	object FlandersAddress {
		/**
		 * This must be set by create before onSearch or any onChange method runs. Otherwise Kotlin
		 * throws UninitializedPropertyAccessException. onAddressSelected does not read it.
		 */
		private lateinit var model: ADPNViewModel
		/**
		 * This object is a single shared instance, so these fields hold whatever the most recent
		 * create call passed. The change methods never update them.
		 */
		private var postalCode: String = ""
		private var street: String = ""
		private var house: String = ""
		/**
		 * The default no-op lambdas mean callbacks fired before create do nothing instead of
		 * failing.
		 */
		private var onId: (String) -> Unit = {}
		private var onStreetChange: (String) -> Unit = {}
		private var onHouseChange: (String) -> Unit = {}
		private var onPostalCity: (PostalCity) -> Unit = {}
		/**
		 * This maps a language index to a code. While it is empty, every lookup falls back to
		 * "nl".
		 */
		private var languages: Map<Int, String> = mapOf()
		private var languageKey: Int = 0

		/**
		 * Set the Address callback mechanics and the current input values for usage in compose view:
		 */
		fun create(
			model: ADPNViewModel,
			postalCode: String,
			street: String,
			house: String,
			onId: (String) -> Unit,
			onStreetChange: (String) -> Unit,
			onHouseChange: (String) -> Unit,
			onPostalCity: (PostalCity) -> Unit,
			languages: Map<Int, String>,
			languageKey: Int,
		) {
			// Every field is replaced on each call. A second form calling create takes over the
			// callbacks and values of the first.
			this.model = model
			this.postalCode = postalCode
			this.street = street
			this.house = house
			this.onId = onId
			this.onStreetChange = onStreetChange
			this.onHouseChange = onHouseChange
			this.onPostalCity = onPostalCity
			this.languages = languages
			this.languageKey = languageKey
		}

		// The business logic for selecting an address in the address view widget.
		fun onAddressSelected(address: RegionAddress, zipCodes: List<ZipCode>, input: CharSequence) {
			// The id, street and house go out first, and the postal city is sent last.
			onId(address.id ?: "")
			// A null from getStreet, for example when the language index is missing, becomes "".
			onStreetChange(address.getStreet(languages[languageKey]) ?: "")
			onHouseChange(address.house ?: "")
			val postal = address.postal
			// Keep the typed city; otherwise take the address city, or the city of the matching zip code.
			val city = input.ifBlank {
				address.getCity(null).ifBlank {
					// The zip code number is compared as text with address.postal, so 1000 matches
					// "1000".
					zipCodes.firstOrNull { "${it.zipCode}" == address.postal }?.city ?: ""
				}
			}
			onPostalCity(PostalCity(postal, city.toString()))
		}

		/**
		 * This filters with postalCode, street and house as stored by the last create call, not
		 * with later keystrokes.
		 */
		fun onSearch() {
			Log.d("AddressViews", "FlandersAddressView.onSearch2()")
			model.filter(
				FlandersRegionAddress(null, null, postalCode.trim(), street.trim(), house.trim()),
				languages[languageKey] ?: "nl"
			)
		}

		/**
		 * onChangePC:
		 * This is a low level callback and it is called when the user has changed the "Postal-city MVP" control.
		 * This can either be the postal part, or the city part.
		 *
		 * Filters again with the new postal code and updates the PostalCity.
		 */
		fun onChangePC(value: PostalCity) {
			// The log shows both parts of the new PostalCity before filtering.
			Log.d("AddressViews", "FlandersAddressView.onChangePC(${value.postalCode}, ${value.city})")
			// The postal code comes from the new value, while street and house are the stored
			// create values.
			model.filter(
				FlandersRegionAddress(null, null, value.postalCode.trim(), street.trim(), house.trim()),
				languages[languageKey] ?: "nl"
			)
			onPostalCity(value)
		}

		/**
		 * onChangeStreet is the low level onInputChange callback for the street text.
		 *
		 * Streetname max length = 100 Chars.
		 */
		fun onChangeStreet(street: String) {
			// The street parameter shadows the field, so the filter uses the new text. The postal
			// code and house number still come from create.
			Log.d("AddressViews", "FlandersAddressView.onChangeStreet($street)")
			model.filter(
				FlandersRegionAddress(null, null, postalCode.trim(), street.trim(), house.trim()),
				languages[languageKey] ?: "nl"
			)
			// The filter above has already run, so a street over 100 chars is searched but not
			// forwarded.
			if (street.length <= MAX_LENGTH_STREET)
				onStreetChange(street)
		}

		/**
		 * onChangeHouse is the low level onInputChange callback for the housenumber text.
		 *
		 * Housenumber max length = 50 Chars.
		 */
		fun onChangeHouse(housenumber: String) {
			// The fresh housenumber is used in the filter, while the postal code and street come
			// from create.
			Log.d("AddressViews", "FlandersAddressView.onChangeHouse($housenumber)")
			model.filter(
				FlandersRegionAddress(null, null, postalCode.trim(), street.trim(), housenumber.trim()),
				languages[languageKey] ?: "nl"
			)
			// A house number of exactly 50 chars is still forwarded.
			if (housenumber.length <= MAX_LENGTH_HOUSE)
				onHouseChange(housenumber)
		}
	}
}

// The ADPNAddress composable lays out the Brussels address form fields (basic address and contact
// fields, unit id, environment, PEB, floor and building) and wires their change and suggestion
// callbacks to the view model.
@Composable
fun ADPNAddress(modifier: Modifier = Modifier, unitNumber: String?, environment: String, peb:String, buildingName:String, floor: String, checkFloor: Boolean, name: String, postalCode: String, city: String, house:String,
                street: String, telephone: String, cellphone: String, mail: String, langId: Int, unitId: String, environmentEnabled:Boolean, onChangeEnvironment: (String) -> Unit, onChangePEB: (String)->Unit, onChangeBuildingName: (String)->Unit, onChangeFloor: (String) -> Unit, onChangeName: (String) -> Unit, onChangePC: (PostalCity) -> Unit,
                onChangeStreet: (String) -> Unit, onChangeHouse: (String) -> Unit, onChangeTelephone:(String) -> Unit, onChangeCellphone:(String) -> Unit,
                onChangeMail: (String) -> Unit, onChangeLanguage: (Int) -> Unit, onChangeAddressId: (String) -> Unit, onClickUnitId: () -> Unit, availableLanguages: Map<Int, String>, useSuggestions: Boolean = false, check: Boolean = false, cities: List<ZipCode>, repo: KrakenRepository,
                model: ADPNViewModel = viewModel(factory = ADPNVMFactory(repo))) {
    // This drives the Next key moves on the keyboard: right from environment, down from PEB, and
    // left from building.
    val focusManager = LocalFocusManager.current
    Log.i("AddressViews", "ADPNAddress(street=$street, check=$check, postal=$postalCode)")
    // The by delegate reads the latest uiState value at each access, including inside the effect
    // below.
    val state by model.uiState.collectAsState()
    // Only an empty suggestion list triggers a lookup, once per address shown, not on every
    // recomposition. Street and city fill both the French and Dutch fields, and an unknown langId
    // falls back to "fr".
    LaunchedEffect(useSuggestions, street, postalCode, city, house, langId, availableLanguages) {
        // A null suggestions list does not match == true, so it triggers no lookup here.
        if (useSuggestions && state.suggestions?.isEmpty() == true) {
            // The street and city are trimmed, but the house number goes into Adpn untrimmed.
            model.filter(BrusselsAddress(PublicWay(frName = street.trim(), nlName = street.trim(), postal = postalCode.trim(), frCity = city.trim(), nlCity = city.trim()), Adpn(adpn = house)), availableLanguages[langId] ?: "fr")
        }
    }
    // This is null while online, so AddressBasics shows no error message then.
    val errorResource = if (!state.online) {
        stringResource(R.string.api_brussels_unavailable)
    } else {
        null
    }
    val loading = state.loading
    val modifierFillMaxWidth = Modifier.fillMaxWidth()
    // A null list is shown as no suggestions.
    val suggestions = state.suggestions ?: emptyList()

    // A name over 50 chars is dropped, so the parent keeps its previous name.
    val onChangeNameCapped = remember(onChangeName) { { it: String ->
        if (it.length <= 50) onChangeName(it)
    } }
    // The new postal city is combined with the current street and house in the filter before it is
    // forwarded.
    val onChangePostalCity = remember(model, street, house, availableLanguages, langId, onChangePC) {
        { it: PostalCity ->
        onPostalCitySelected(model, street, house, availableLanguages, langId, onChangePC, it)
    }
    }
    // The helper takes city, postalCode and house in that order. All of them are Strings, so a
    // swapped argument would still compile.
    val onChangeStreetCapped = remember(model, city, postalCode, house, availableLanguages, langId, onChangeStreet) { { it: String ->
        onStreetTyped(model, city, postalCode, house, availableLanguages, langId, onChangeStreet, it)

    } }
    // onHouseTyped takes street, city and postalCode in that order, which differs from
    // onStreetTyped.
    val onChangeHouseNumberCapped = remember(model, street, city, postalCode, availableLanguages, langId, onChangeHouse) { { it: String ->
        onHouseTyped(model, street, city, postalCode, availableLanguages, langId, onChangeHouse, it)
    } }
    val context = LocalContext.current
    // The array is read from resources on every composition, because it is not remembered.
    val arrayCity = context.resources.getStringArray(R.array.city_brussels).toList()
    // Only the text before the first " - " is kept, so an entry "A - B" becomes "A", and an entry
    // without the separator stays whole.
    val localCity = arrayCity.map { it.split(" - ")[0] }
    // Phone numbers over 33 chars are dropped, and mail addresses over 50 chars are dropped on the
    // next line.
    val onChangeTelephoneCapped = remember(onChangeTelephone){{it:String-> if(it.length<=33) onChangeTelephone(it) }}
    val onChangeCellphoneCapped = remember(onChangeCellphone){{it:String-> if(it.length<=33) onChangeCellphone(it) }}
    val onChangeMailCapped = remember(onChangeMail){{it:String-> if(it.length<=50) onChangeMail(it) }}
    val onChangeAddressIdCapped = remember(onChangeAddressId){{it:String->onChangeAddressId(it)}}
    // The search button filters with the current values and forwards nothing.
    val onClickSearch = remember(model, street, city, postalCode, house, availableLanguages, langId) {
        { onFilterSuggestions(model, street, city, postalCode, house, availableLanguages, langId) }
    }
    // A null suggestion id becomes "" before it reaches onChangeAddressId.
    val onClickSuggestion = remember(onChangeStreet, availableLanguages, langId, onChangeAddressId, onChangeHouse, onChangePC) { { it: RegionAddress -> onSuggestionPicked(onChangeStreet, availableLanguages, langId, { id -> onChangeAddressId(id ?: "") }, onChangeHouse, onChangePC, it) } }
    Column(modifier) {
        Row(
            modifier = modifierFillMaxWidth,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // These arguments are positional, and many share the type String. A change to
            // AddressBasics' parameter order would shift values without a compile error.
            AddressBasics(modifierFillMaxWidth, loading, unitNumber, name, postalCode, city, house, street, telephone, cellphone, mail, langId, onChangeNameCapped, onChangePostalCity, onChangeStreetCapped, onChangeHouseNumberCapped, onChangeTelephoneCapped, onChangeCellphoneCapped, onChangeMailCapped, onChangeLanguage, onChangeAddressIdCapped, onClickSearch, availableLanguages, suggestions, useSuggestions, onClickSuggestion, localCity, cities, check, false,  errorResource)

        }
        Row(
            modifier = modifierFillMaxWidth,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The unit id field appears only when unitNumber parses to a number above zero. Null,
            // "abc", "0" and "-3" all hide it.
            if((unitNumber?.toIntOrNull() ?: 0) >0) {


                // onValueChange ignores input, so the unit id can change only through whatever
                // onClickUnitId leads to.
                OutlinedTextField(
                    modifier = Modifier.fillMaxWidth(0.5f).pointerInput(Unit){
                        // Taps on the field are routed to onClickUnitId through pointerInput keyed
                        // on Unit, so the gesture handler is set up once.
                        detectTapGestures(
                            onTap = {
                                onClickUnitId()
                            }
                        )
                    }, value = unitId, onValueChange = {}, enabled = false, label = { Text(stringResource(R.string.address_unit_id)) }, singleLine = true,
                    trailingIcon = if(!unitId.isBlank()){{Icon(Icons.Default.Check,unitId,tint=green300)}}else null,
                    colors = if(!unitId.isBlank()) TextFieldDefaults.outlinedTextFieldColors(unfocusedBorderColor = green300) else TextFieldDefaults.outlinedTextFieldColors()

                )
            }
            // The error flag here follows environmentEnabled directly, not the check flag.
            OutlinedTextField(modifier = modifierFillMaxWidth, value = environment, enabled = true, label = { Text(stringResource(R.string.address_environment)) },
                onValueChange = remember(onChangeEnvironment){{ if(it.length<=50) onChangeEnvironment(it) }},
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Right) }),
                isError = environmentEnabled,
                singleLine = true)
        }

        // A PEB over 50 chars is dropped. The field is flagged as an error once check is on and
        // the PEB is blank.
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
            // The rooftop value is shown as localized text, and the field is disabled so that text
            // cannot be edited.
            val newFloor = if(floor== "ZZ") stringResource(R.string.address_rooftop)  else floor

            OutlinedTextField(modifier = Modifier.fillMaxWidth(0.5f), value = newFloor, enabled = enabled, label = { Text(stringResource(R.string.address_floor)) },
                onValueChange = remember(onChangeFloor){{
                    // The regex has to match the whole text. It accepts "", "-", "-1", "7" and
                    // "12", and it rejects "-12" and "123".
                    if(it.matches(Regex("(\\-?\\d{0,1}|[\\d]{0,2})"))) onChangeFloor(it)
                }}, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
                isError = check&&checkFloor&&floor.isBlank(),
                singleLine = true)
            // Checking the box stores "ZZ". Unchecking it clears the floor to "", not to the
            // previous number.
            LabeledCheckbox(Modifier.fillMaxWidth(),false, floor == "ZZ" , label = stringResource(R.string.address_rooftop), onCheckedChange = remember(onChangeFloor){{ onChangeFloor(if(it) "ZZ" else "") }}, isError = check&&checkFloor&&floor.isBlank())

        }
        // The building name is capped at 50 chars and has no error state.
        OutlinedTextField(modifier = modifierFillMaxWidth, value = buildingName, enabled = true,label = { Text(stringResource(R.string.address_building)) },
            onValueChange = remember(onChangeBuildingName){{ if(it.length<=50) onChangeBuildingName(it) }},
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Left) }),
            singleLine = true)
    }
}

// Callback helpers for the ADPN address search views. Each helper builds a region
// address from the current field values, passes it to the view model's filter,
// and then forwards the selected value.

private fun onPostalCitySelected(
    adpnViewModel: ADPNViewModel,
    street: String,
    houseNumber: String,
    languageMapping: Map<Int, String>,
    lang: Int,
    onCity: (PostalCity) -> Unit,
    it: PostalCity
): Unit =
    run {
        // One typed street and city fill both the Dutch and French names, because the input has no
        // separate language fields.
        val publicWay = PublicWay(
            nlName = street.trim(),
            frName = street.trim(),
            postal = it.postalCode.trim(),
            nlCity = it.city.trim(),
            frCity = it.city.trim()
        )
        // The house number is passed as typed, untrimmed.
        val adpn =
            Adpn(adpn = houseNumber)
        val regionAddress = BrusselsAddress(publicWay = publicWay, adpn = adpn)
        // If the language index has no entry in the mapping, "fr" is used.
        adpnViewModel.filter(
            regionAddress = regionAddress,
            language = languageMapping[lang] ?: "fr"
        )
        // The value is forwarded after the filter, without any length check.
        onCity(it)
    }

private fun onStreetTyped(
    adpnViewModel: ADPNViewModel,
    city: String,
    postalCode: String,
    houseNumber: String,
    languageMapping: Map<Int, String>,
    lang: Int,
    onSelected: (String) -> Unit,
    street: String
): Unit =
    run {
        // This logs the raw text, including text that exceeds the cap.
        Log.d("AddressViews", "onChangeStreet($street)")
        val publicWay = PublicWay(
            nlName = street.trim(),
            frName = street.trim(),
            postal = postalCode.trim(),
            nlCity = city.trim(),
            frCity = city.trim()
        )
        val adpn =
            Adpn(adpn = houseNumber)
        val regionAddress = BrusselsAddress(publicWay = publicWay, adpn = adpn)
        adpnViewModel.filter(
            regionAddress = regionAddress,
            language = languageMapping[lang] ?: "fr"
        )
        // onStreetTyped is a callback to send back only valid strings (string length <= 100)
        if (street.length <= 100) run {
            onSelected(street)
        }
    }

private fun onHouseTyped(
    adpnViewModel: ADPNViewModel,
    street: String,
    city: String,
    postalCode: String,
    languageMapping: Map<Int, String>,
    lang: Int,
    onSelected: (String) -> Unit,
    houseNumber: String
): Unit =
    run {
        // This logs before filtering, and so even for house numbers over 50 chars.
        Log.d("AddressViews", "onChangeHouse($houseNumber)")
        val publicWay = PublicWay(
            nlName = street.trim(),
            frName = street.trim(),
            postal = postalCode.trim(),
            nlCity = city.trim(),
            frCity = city.trim()
        )
        val adpn =
            Adpn(adpn = houseNumber)
        val regionAddress = BrusselsAddress(publicWay = publicWay, adpn = adpn)
        adpnViewModel.filter(
            regionAddress = regionAddress,
            language = languageMapping[lang] ?: "fr"
        )
        // onHouseTyped is a callback to send back only valid strings (string length <= 50)
        if (houseNumber.length <= 50) run {
            onSelected(houseNumber)
        }
    }

/**
 * This is the Brussels search action: it only filters, and no field value changes.
 */
private fun onFilterSuggestions(
    adpnViewModel: ADPNViewModel,
    street: String,
    city: String,
    postalCode: String,
    houseNumber: String,
    languageMapping: Map<Int, String>,
    lang: Int
): Unit =
    run {
        Log.d("AddressViews", "onSearch()")
        val publicWay = PublicWay(
            nlName = street.trim(),
            frName = street.trim(),
            postal = postalCode.trim(),
            nlCity = city.trim(),
            frCity = city.trim()
        )
        val adpn =
            Adpn(adpn = houseNumber)
        val regionAddress = BrusselsAddress(publicWay = publicWay, adpn = adpn)
        adpnViewModel.filter(
            regionAddress = regionAddress,
            language = languageMapping[lang] ?: "fr"
        )
    }

/**
 * Unlike the Flanders version, the typed city is always replaced by the suggestion's city in the
 * selected language.
 */
private fun onSuggestionPicked(
    onStreet: (String) -> Unit,
    languageMapping: Map<Int, String>,
    lang: Int,
    onId: (String?) -> Unit,
    onHouse: (String) -> Unit,
    onCity: (PostalCity) -> Unit,
    it: RegionAddress
): Unit =
    run {
        // A missing street for the language gives "".
        onStreet(it.getStreet(language = languageMapping[lang]) ?: "")
        // The id may be null here. The lambda passed in from ADPNAddress turns it into "".
        onId(it.id)
        onHouse(it.house ?: "")
        // The postal code comes from the suggestion, and a missing city becomes "".
        onCity(
            PostalCity(
                postalCode = it.postal,
                city = it.getCity(language = languageMapping[lang]) ?: ""
            )
        )
    }

// The preview of the address basics form.
@Preview
@Composable
fun AddressBasicsPreview() {
    // Every handler is an empty lambda and every value is a fixed literal with no state behind it,
    // so edits in an interactive preview are dropped and the form keeps showing these sample
    // values.
    AddressBasics(
        addressId = null,
        name = "Drizzt Do'Urden",
        postalCode = "1000",
        city = "Sampletown",
        house = "12 bus 4",
        street = "Examplestraat",
        telephone = "",
        cellphone = "",
        mail = "info@mail.example",
        language = 0,
        onChangeName = {},
        onChangePC = {},
        onChangeStreet = {},
        onChangeHouse = {},
        onChangeMail = {},
        onSearch = {},
        onClickSuggestion = {},
        availableLanguages = emptyMap(),
        addressSuggestions = emptyList(),
        cities = emptyList()
    )
}
