package be.jaltetec.coreviews.address

import android.util.Log
import be.jaltetec.coreviews.postal.PostalCity
import be.jaltetec.kraken.controllers.xmobile.ZipCode
import be.jaltetec.kraken.objects.addresses.RegionAddress
import be.jaltetec.kraken.objects.addresses.flanders.FlandersAddress as FlandersRegionAddress

private const val MAX_LENGTH_STREET = 100
private const val MAX_LENGTH_HOUSE = 50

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
		 * Lateinit: calling any callback before create throws
		 * UninitializedPropertyAccessException.
		 */
		private lateinit var model: ADPNViewModel
		/**
		 * These input values change only through create; the change callbacks below do not update
		 * them, so each filter combines its new value with the values from the last create call.
		 */
		private var postalCode: String = ""
		private var street: String = ""
		private var house: String = ""
		private var onId: (String) -> Unit = {}
		private var onStreetChange: (String) -> Unit = {}
		private var onHouseChange: (String) -> Unit = {}
		private var onPostalCity: (PostalCity) -> Unit = {}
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
			onId(address.id)
			onStreetChange(address.getStreet(languages[languageKey]) ?: "")
			onHouseChange(address.house ?: "")
			val postal = address.postal
			// Keep the typed city; otherwise take the address city, or the city of the matching zip code.
			val city = input.ifBlank {
				address.getCity(null).ifBlank {
					// Zip codes are matched by their string form, so a zip code 9000 matches the
					// postal value "9000" exactly.
					zipCodes.firstOrNull { "${it.zipCode}" == address.postal }?.city ?: ""
				}
			}
			onPostalCity(PostalCity(postal, city.toString()))
		}

		fun onSearch() {
			Log.d("AddressViews", "FlandersAddressView.onSearch2()")
			// Falls back to "nl" when languageKey has no entry in languages.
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
			Log.d("AddressViews", "FlandersAddressView.onChangePC(${value.postalCode}, ${value.city})")
			// Filters with the new postal code before passing the value on.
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
			Log.d("AddressViews", "FlandersAddressView.onChangeStreet($street)")
			model.filter(
				FlandersRegionAddress(null, null, postalCode.trim(), street.trim(), house.trim()),
				languages[languageKey] ?: "nl"
			)
			// Filtering uses the new street at any length, but only values of at most 100
			// characters (untrimmed) are passed on; longer input is dropped.
			if (street.length <= MAX_LENGTH_STREET)
				onStreetChange(street)
		}

		/**
		 * onChangeHouse is the low level onInputChange callback for the housenumber text.
		 *
		 * Housenumber max length = 50 Chars.
		 */
		fun onChangeHouse(housenumber: String) {
			Log.d("AddressViews", "FlandersAddressView.onChangeHouse($housenumber)")
			model.filter(
				FlandersRegionAddress(null, null, postalCode.trim(), street.trim(), housenumber.trim()),
				languages[languageKey] ?: "nl"
			)
			// Same rule as the street: filtering sees any length, but only values of at most 50
			// characters are passed on.
			if (housenumber.length <= MAX_LENGTH_HOUSE)
				onHouseChange(housenumber)
		}
	}
}
