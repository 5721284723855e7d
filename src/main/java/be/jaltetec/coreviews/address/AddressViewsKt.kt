/*
 * Renders an address form in Compose that keeps no state of its own: each field shows a value
 * passed in by the caller and reports edits through the matching onChange callback. An addressId
 * that parses to a positive integer marks the address as confirmed. It locks the street, house
 * number and postal/city inputs and colours them green. A non-null id that is zero or unparsable
 * flags typed street or house text as needing a suggestion. The check flag turns validation on,
 * giving error outlines, red labels and icons for blank required fields, bad phone lengths,
 * invalid mail and an unknown language. From top to bottom the rows are: language, name, street
 * with house, postal with city, telephone with mobile, then mail.
 */
package be.jaltetec.coreviews.address

import android.widget.Toast
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.constraintlayout.compose.ConstraintLayout
import be.jaltetec.core.extensions.isInvalidMail
import be.jaltetec.core.extensions.isNotNullOrBlank
import be.jaltetec.coreviews.R
import be.jaltetec.coreviews.autocomplete.v2.AutoCompleteTextView
import be.jaltetec.coreviews.postal.PostalCity
import be.jaltetec.coreviews.postal.PostalCityView
import be.jaltetec.coreviews.rg.RadioGroup
import be.jaltetec.coreviews.theme.green300
import be.jaltetec.kraken.controllers.xmobile.ZipCode
import be.jaltetec.kraken.objects.addresses.RegionAddress

/**
 * Address form: name, street, house number, postal code and city, phone numbers, mail and language,
 * laid out in a ConstraintLayout.
 */
@Composable
fun AddressBasics(
    modifier: Modifier = Modifier,
    loading: Boolean? = null,
    addressId: String? = null,
    name: String,
    postalCode: String,
    city: String,
    house: String,
    street: String,
    telephone: String,
    cellphone: String,
    mail: String,
    language: Int,
    onChangeName: (String) -> Unit = {},
    onChangePC: (PostalCity) -> Unit = {},
    onChangeStreet: (String) -> Unit = {},
    onChangeHouse: (String) -> Unit = {},
    onChangeTelephone: (String) -> Unit = {},
    onChangeCellphone: (String) -> Unit = {},
    onChangeMail: (String) -> Unit = {},
    onChangeLanguage: (Int) -> Unit = {},
    onChangeAddressId: (String) -> Unit = { _ -> },
    onSearch: () -> Unit = {},
    availableLanguages: Map<Int, String>,
    addressSuggestions: List<RegionAddress> = emptyList(),
    expandSuggestionsOnFocus: Boolean = false,
    onClickSuggestion: (RegionAddress) -> Unit = {},
    availablePostalCodes: List<String>? = null,
    cities: List<ZipCode>,
    check: Boolean = false,
    enabled: Boolean = true,
    onlineMessage: String? = null,
) {
    // Used only by the name field's search action, which hides the keyboard before calling
    // onSearch.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Captured once so the toast callbacks and the mail icon's description can use it outside
    // composable scope.
    val context = LocalContext.current

    // A null or non-numeric id becomes 0, so a value above zero is the only sign of a confirmed
    // address. For example, "42" gives 42, while "abc", "" and null all give 0.
    val addressIdInt = addressId?.toIntOrNull() ?: 0

    // Nine references are created for the nine children, and the vertical order comes entirely
    // from the top links below.
    ConstraintLayout(
        modifier = modifier,
        content = {
            val (
                nameRef,
                streetRef,
                houseRef,
                cityPostalRef,
                cityPostalTitle,
                phoneRef,
                mobileRef,
                emailRef,
                languageRef,
            ) = createRefs()
            val resources = LocalContext.current.resources
            val nameIsValid = check && name.isBlank()
            OutlinedTextField(
                value = name,
                onValueChange = onChangeName,
                singleLine = true,
                maxLines = 1,
                modifier = Modifier
                    .constrainAs(nameRef) {
                        // The name field sits under the language group, which is the only child
                        // anchored to the parent top.
                        top.linkTo(languageRef.bottom)
                    },
                label = { Text(stringResource(R.string.name)) },
                enabled = enabled,
                isError = nameIsValid,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        keyboardController?.hide()
                        onSearch()
                    }
                ),
            )
            // An online message wins; an unconfirmed address asks to pick a suggestion.
            val streetError = when {
                onlineMessage != null -> onlineMessage
                // This branch needs a non-null id that is not positive. For example, addressId "0"
                // with street "Main" shows the pick-a-suggestion message, while a null addressId
                // skips this branch and can only reach the required-field rule.
                addressId != null && addressIdInt <= 0 && street.isBlank().not() ->
                    stringResource(R.string.select_suggested_address)
                // The required message appears only when validation is on, so an empty street
                // shows no error before check is set.
                check && street.isBlank() -> stringResource(R.string.required_field)
                else -> null
            }
            val streetColors = when {
                // A confirmed id wins over check. With check on and any non-null, non-positive id,
                // the border turns red even if the street is filled in.
                addressIdInt > 0 -> TextFieldDefaults.outlinedTextFieldColors(unfocusedBorderColor = green300)
                check && addressId != null -> TextFieldDefaults.outlinedTextFieldColors(
                    unfocusedBorderColor = MaterialTheme.colors.error
                )
                else -> TextFieldDefaults.outlinedTextFieldColors()
            }
            val streetTrailingIcon: (@Composable () -> Unit)? = when {
                // While loading, the spinner replaces the error icon, so the error message is not
                // reachable by tapping until loading ends.
                loading == true -> {
                    { CircularProgressIndicator() }
                }
                streetError != null -> {
                    {
                        // Tapping the icon shows the same message as a short toast.
                        IconButton(onClick = { Toast.makeText(context, streetError, Toast.LENGTH_SHORT).show() }) {
                            // The info icon is tinted with the error colour only when check is on;
                            // before that it uses the primary colour as a hint.
                            Icon(
                                imageVector = Icons.Default.Info,
                                contentDescription = streetError,
                                tint = if (check) MaterialTheme.colors.error else MaterialTheme.colors.primary
                            )
                        }
                    }
                }
                else -> null
            }
            AutoCompleteTextView(
                Modifier
                    .constrainAs(streetRef) {
                        // Street and house are linked to each other and to both parent edges, so
                        // together they share the row under the name.
                        top.linkTo(nameRef.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(houseRef.start)
                    },
                addressIdInt <= 0 && enabled,
                street,
                {
                    // This is the same lock test as addressIdInt > 0: the label turns green for a
                    // confirmed address, or red when check is on and the street is blank.
                    Text(
                        text = stringResource(R.string.street),
                        color = when {
                            (addressId?.toIntOrNull() ?: 0) > 0 -> green300
                            check && street.isBlank() -> MaterialTheme.colors.error
                            else -> Color.Unspecified
                        }
                    )
                },
                onChangeStreet,
                addressSuggestions,
                null,
                { onChangeStreet("") },
                { suggestion -> onClickSuggestion(suggestion) },
                { suggestion -> Text(text = suggestion.toString()) },
                streetTrailingIcon,
                expandSuggestionsOnFocus,
                streetColors,
            )
            val houseError = when {
                // This mirrors streetError but tests the house number, so a house number typed
                // without a confirmed id also asks for a suggestion.
                onlineMessage != null -> onlineMessage
                addressId != null && addressIdInt <= 0 && house.isBlank().not() ->
                    stringResource(R.string.select_suggested_address)
                check && house.isBlank() -> stringResource(R.string.required_field)
                else -> null
            }
            val houseColors = when {
                // This is the same colour rule as the street field, so both outlines change
                // together when the id or check changes.
                addressIdInt > 0 -> TextFieldDefaults.outlinedTextFieldColors(unfocusedBorderColor = green300)
                check && addressId != null -> TextFieldDefaults.outlinedTextFieldColors(
                    unfocusedBorderColor = MaterialTheme.colors.error
                )
                else -> TextFieldDefaults.outlinedTextFieldColors()
            }
            val houseTrailingIcon: (@Composable () -> Unit)? = when {
                // As with the street field, loading hides any house error icon.
                loading == true -> {
                    { CircularProgressIndicator() }
                }
                houseError != null -> {
                    {
                        // The toast repeats houseError, which may be the online message, the
                        // suggestion prompt or the required text.
                        IconButton(onClick = { Toast.makeText(context, houseError, Toast.LENGTH_SHORT).show() }) {
                            Icon(
                                imageVector = Icons.Default.Info,
                                contentDescription = houseError,
                                tint = if (check) MaterialTheme.colors.error else MaterialTheme.colors.primary
                            )
                        }
                    }
                }
                else -> null
            }
            AutoCompleteTextView(
                Modifier
                    .constrainAs(houseRef) {
                        // The house field takes the right part of the row, starting where the
                        // street field ends.
                        top.linkTo(nameRef.bottom)
                        start.linkTo(streetRef.end)
                        end.linkTo(parent.end)
                    },
                addressIdInt <= 0 && enabled,
                house,
                {
                    Text(
                        text = stringResource(R.string.no),
                        color = when {
                            (addressId?.toIntOrNull() ?: 0) > 0 -> green300
                            // The label turns red only when check is on and the house number is
                            // blank. A confirmed id takes priority and makes it green.
                            check && house.isBlank() -> MaterialTheme.colors.error
                            else -> Color.Unspecified
                        }
                    )
                },
                onChangeHouse,
                addressSuggestions,
                null,
                { onChangeHouse("") },
                { suggestion -> onClickSuggestion(suggestion) },
                { suggestion -> Text(text = suggestion.toString()) },
                houseTrailingIcon,
                expandSuggestionsOnFocus,
                houseColors,
                false,
            )
            val cityPostalColors = when {
                // The postal/city outline follows the same rule as street and house, because a
                // confirmed address locks all three.
                addressIdInt > 0 -> TextFieldDefaults.outlinedTextFieldColors(unfocusedBorderColor = green300)
                check && addressId != null -> TextFieldDefaults.outlinedTextFieldColors(
                    unfocusedBorderColor = MaterialTheme.colors.error
                )
                else -> TextFieldDefaults.outlinedTextFieldColors()
            }
            PostalCityView(
                modifier = Modifier
                    .constrainAs(cityPostalRef) {
                        // Postal code and city form the third row, under the street field. The
                        // errors below use isEmpty, so a value made only of spaces is not flagged.
                        top.linkTo(streetRef.bottom)
                    },
                enabled = addressIdInt <= 0 && enabled,
                postalCode = postalCode,
                city = city,
                onValueChange = { onChangePC(it) },
                isErrorPostal = check && postalCode.isEmpty(),
                isErrorCity = check && city.isEmpty(),
                options = availablePostalCodes,
                colors = cityPostalColors,
                cities = cities,
            )
            val fieldContext = LocalContext.current
            val phoneError = check && telephone.isNotNullOrBlank() &&
                    (telephone.length !in 9 until 34)
            OutlinedTextField(
                value = telephone,
                singleLine = true,
                onValueChange = onChangeTelephone,
                modifier = Modifier
                    .constrainAs(phoneRef) {
                        // Telephone and mobile are chained across the row beneath postal/city.
                        top.linkTo(cityPostalRef.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(mobileRef.start)
                    },
                label = { Text(stringResource(R.string.telephone)) },
                trailingIcon = if (phoneError) {
                    {
                        // Shown only when check is on, the telephone passes isNotNullOrBlank, and
                        // its length falls outside 9 until 34, that is 9 to 33 characters. For
                        // example, 8 characters is flagged, 33 is accepted and 34 is flagged,
                        // while an empty telephone is never flagged.
                        Icon(
                            imageVector = Icons.Default.Error,
                            contentDescription = fieldContext.getString(R.string.required_field),
                            tint = MaterialTheme.colors.error
                        )
                    }
                } else null,
                enabled = enabled,
                isError = phoneError,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Next
                )
            )
            val celError = check && cellphone.isNotNullOrBlank() &&
                    (cellphone.length !in 9 until 34)
            OutlinedTextField(
                value = cellphone,
                singleLine = true,
                onValueChange = onChangeCellphone,
                modifier = Modifier
                    .constrainAs(mobileRef) {
                        // The mobile field takes the right half of the phone row.
                        top.linkTo(cityPostalRef.bottom)
                        start.linkTo(phoneRef.end)
                        end.linkTo(parent.end)
                    },
                label = { Text(stringResource(R.string.cellphone)) },
                trailingIcon = if (celError) {
                    {
                        // The same length rule applies to the mobile number: with check on, a
                        // non-blank value of fewer than 9 or more than 33 characters gets this
                        // icon and an error outline.
                        Icon(
                            imageVector = Icons.Default.Error,
                            contentDescription = fieldContext.getString(R.string.required_field),
                            tint = MaterialTheme.colors.error
                        )
                    }
                } else null,
                enabled = enabled,
                isError = celError,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Next
                )
            )
            OutlinedTextField(
                value = mail,
                singleLine = false,
                onValueChange = onChangeMail,
                modifier = Modifier
                    .constrainAs(emailRef) {
                        // Mail sits under the telephone field. It is linked only to phoneRef, not
                        // to mobileRef.
                        top.linkTo(phoneRef.bottom)
                    },
                label = { Text(stringResource(R.string.email)) },
                trailingIcon = {
                    if (check && mail.isInvalidMail()) {
                        // Unlike the phone fields, the trailing lambda is always passed and
                        // decides inside itself whether to draw. The same check plus isInvalidMail
                        // test also sets isError.
                        Icon(
                            imageVector = Icons.Default.Error,
                            contentDescription = context.getString(R.string.required_field),
                            tint = MaterialTheme.colors.error
                        )
                    }
                },
                enabled = enabled,
                isError = check && mail.isInvalidMail(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                )
            )
            RadioGroup(
                modifier = Modifier
                    .constrainAs(languageRef) {
                        // The language group is anchored to the top, which makes it the first row.
                        // With check on, it is in error when the selected language is not a key of
                        // availableLanguages, and the map's entries are passed as an array of
                        // id–label pairs.
                        top.linkTo(parent.top)
                    },
                label = "",
                selectedOption = language,
                onSelect = onChangeLanguage,
                isError = check && (!availableLanguages.keys.contains(language)),
                isEnabled = enabled,
                true,
                options = availableLanguages.toList().toTypedArray()
            )
        }
    )
}
