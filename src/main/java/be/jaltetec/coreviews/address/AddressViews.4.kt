package be.jaltetec.coreviews.address

import android.util.Log
import be.jaltetec.coreviews.postal.PostalCity
import be.jaltetec.kraken.objects.addresses.RegionAddress
import be.jaltetec.kraken.objects.addresses.brussels.Adpn
import be.jaltetec.kraken.objects.addresses.brussels.BrusselsAddress
import be.jaltetec.kraken.objects.addresses.brussels.PublicWay

// Callback helpers for the ADPN address search views. Each helper builds a region
// address from the current field values, passes it to the view model's filter,
// and then forwards the selected value.

private fun onCityChanged(
    adpnViewModel: ADPNViewModel,
    street: String,
    houseNumber: String,
    languageMapping: Map<Int, String>,
    lang: Int,
    onCity: (PostalCity) -> Unit,
    it: PostalCity
): Unit =
    run {
        // Both the default and French street and city fields get the same trimmed text, so a
        // single typed value searches both.
        val publicWay = PublicWay(
            streetname = street.trim(),
            streetnamefr = street.trim(),
            postalCode = it.postalCode.trim(),
            city = it.city.trim(),
            cityfr = it.city.trim()
        )
        val adpn =
            Adpn(housenumber = houseNumber)
        val regionAddress = BrusselsAddress(publicWay = publicWay, adpn = adpn)
        // The filter runs before onCity, so the results are already updating for the new city when
        // the caller sees it.
        adpnViewModel.filter(
            regionAddress = regionAddress,
            language = languageMapping[lang] ?: "fr"
        )
        onCity(it)
    }

private fun onStreetChanged(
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
        Log.d("AddressViews", "onChangeStreet($street)")
        val publicWay = PublicWay(
            streetname = street.trim(),
            streetnamefr = street.trim(),
            postalCode = postalCode.trim(),
            city = city.trim(),
            cityfr = city.trim()
        )
        val adpn =
            Adpn(housenumber = houseNumber)
        val regionAddress = BrusselsAddress(publicWay = publicWay, adpn = adpn)
        adpnViewModel.filter(
            regionAddress = regionAddress,
            language = languageMapping[lang] ?: "fr"
        )
        // onStreetChanged is a callback to send back only valid strings (string length <= 100)
        if (street.length <= 100) run {
            onSelected(street)
        }
    }

private fun onHouseChanged(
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
        Log.d("AddressViews", "onChangeHouse($houseNumber)")
        val publicWay = PublicWay(
            streetname = street.trim(),
            streetnamefr = street.trim(),
            postalCode = postalCode.trim(),
            city = city.trim(),
            cityfr = city.trim()
        )
        val adpn =
            Adpn(housenumber = houseNumber)
        val regionAddress = BrusselsAddress(publicWay = publicWay, adpn = adpn)
        adpnViewModel.filter(
            regionAddress = regionAddress,
            language = languageMapping[lang] ?: "fr"
        )
        // onHouseChanged is a callback to send back only valid strings (string length <= 50)
        if (houseNumber.length <= 50) run {
            onSelected(houseNumber)
        }
    }

/**
 * This re-runs the filter with the current fields and forwards nothing.
 */
private fun onSearch(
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
            streetname = street.trim(),
            streetnamefr = street.trim(),
            postalCode = postalCode.trim(),
            city = city.trim(),
            cityfr = city.trim()
        )
        val adpn =
            Adpn(housenumber = houseNumber)
        val regionAddress = BrusselsAddress(publicWay = publicWay, adpn = adpn)
        adpnViewModel.filter(
            regionAddress = regionAddress,
            language = languageMapping[lang] ?: "fr"
        )
    }

private fun onRegionAddressSelected(
    onStreet: (String) -> Unit,
    languageMapping: Map<Int, String>,
    lang: Int,
    onId: (String?) -> Unit,
    onHouse: (String) -> Unit,
    onCity: (PostalCity) -> Unit,
    it: RegionAddress
): Unit =
    run {
        // Unlike filter, no "fr" default here: an unmapped lang passes a null language straight to
        // getStreet and getCity. A missing street or house becomes "".
        onStreet(it.getStreet(language = languageMapping[lang]) ?: "")
        // A null id is forwarded unchanged.
        onId(it.id)
        onHouse(it.house ?: "")
        onCity(
            PostalCity(
                postalCode = it.postal,
                city = it.getCity(language = languageMapping[lang]) ?: ""
            )
        )
    }
