package be.jaltetec.coreviews.address

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

// This file shows part of the top-level address functions. It holds the preview of the
// address basics form.
// Members used here, declared elsewhere in the file:
//   @Composable fun AddressBasics(modifier: Modifier?, isRequired: Boolean, title: String?, name: String, postalCode: String, city: String, street: String, locality: String, extraLine1: String, extraLine2: String, email: String, maxLength: Int, onTitleChange: (String) -> Unit, onPostalCitySelected: (PostalCity) -> Unit, onNameChange: (String) -> Unit, onPostalCodeChange: (String) -> Unit, onCityChange: (String) -> Unit, onStreetChange: (String) -> Unit, onLocalityChange: (String) -> Unit, onBoxChange: (Int) -> Unit, onEmailChange: (String) -> Unit, onClear: () -> Unit, labels: Map<Int, String>, suggestions: List<String>, readOnly: Boolean, onRegionSelected: (RegionAddress) -> Unit, postalCities: List<PostalCity>?, zipCodes: List<ZipCode>?, showHints: Boolean, showErrors: Boolean, errorMessage: String?)
@Preview
@Composable
fun AddressBasicsPreview() {
    // Every handler is an empty lambda and every value is a fixed literal with no state behind it,
    // so edits in an interactive preview are dropped and the form keeps showing these sample
    // values. Arguments are passed by name, so their order here need not match the declaration's
    // parameter order.
    AddressBasics(
        isRequired = false,
        title = null,
        name = "Drizzt Do'Urden",
        postalCode = "1000",
        city = "Sampletown",
        street = "12 bus 4",
        locality = "Examplestraat",
        extraLine1 = "",
        extraLine2 = "",
        email = "info@mail.example",
        maxLength = 0,
        onTitleChange = {},
        onPostalCitySelected = {},
        onNameChange = {},
        onPostalCodeChange = {},
        onStreetChange = {},
        onBoxChange = {},
        onCityChange = {},
        onEmailChange = {},
        onClear = {},
        onLocalityChange = {},
        onRegionSelected = {},
        labels = emptyMap(),
        suggestions = emptyList(),
        zipCodes = emptyList()
    )
}
