/*
 * Shows a postal-code search field and a city search field side by side, sharing one suggestion
 * dropdown. Typing in either field filters `cities` against the current text of both fields, keeps
 * up to four matches in remembered state, opens the menu and reports the new pair through
 * `onValueChange`. The caller owns `postalCode` and `city` and must pass reported values back in,
 * because both fields only display what they are given. Picking a suggestion reports its code and
 * city, closes the menu and hides the soft keyboard.
 */
package be.jaltetec.coreviews.postal

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import be.jaltetec.coreviews.R
import be.jaltetec.coreviews.autocomplete.v2.QuerySearch
import be.jaltetec.kraken.controllers.xmobile.ZipCode

@Composable
fun PostalCityView(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    postalEnabled: Boolean = true,
    postalCode: String?,
    city: String?,
    onValueChange: (PostalCity) -> Unit,
    isErrorPostal: Boolean = false,
    isErrorCity: Boolean = false,
    options: List<String>? = null,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(),
    cities: List<ZipCode>,
    viewConfiguration: PostalCityViewConfiguration = PostalCityViewConfiguration()
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Remembered across recompositions; it is only ever replaced by a fresh filter result, so old
    // matches stay until the next keystroke.
    var predictions by remember { mutableStateOf<List<ZipCode>>(emptyList()) }
    val view = LocalView.current
    // The menu shows only when this flag is set and `predictions` is non-empty. Typing sets it; a
    // dismiss or a selection clears it.
    var expanded: Boolean by remember { mutableStateOf(false) }
    ConstraintLayout(
        modifier = modifier.fillMaxWidth()
    ) {
        // The postal field's end links to the city field's start, and the city field's start links
        // to the postal field's end. Together they form a horizontal chain across the parent.
        val (postalRef, cityRef, dropDownRef) = createRefs()

        if (!viewConfiguration.hidePostal) {
            // The field is capped at 110.dp wide so the city field, which fills the remaining
            // constraint width, gets most of the row.
            QuerySearch(
                modifier = Modifier
                    .constrainAs(postalRef) {
                        start.linkTo(parent.start)
                        end.linkTo(cityRef.start)
                    }
                    .widthIn(max = 110.dp),
                enabled = enabled && postalEnabled,
                value = postalCode ?: "",
                label = stringResource(R.string.postal_code),
                onClear = {
                    view.clearFocus()
                },
                onEmpty = { onValueChange(PostalCity(postalCode = "", city = "")) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done,
                ),
                onQueryChange = {
                    predictions = cities.filter { code ->
                        code.zipCode.toString().startsWith(it) && code.city.contains(
                            city ?: "",
                            true
                        )
                    }.take(4)
                    expanded = true
                    onValueChange(PostalCity(postalCode = it, city = city ?: ""))
                },
                colors = colors,
                isError = isErrorPostal,
            )
        }
        if (!viewConfiguration.hideCity) {
            // The city field honours `enabled` only, so it stays editable when `postalEnabled` is
            // false.
            QuerySearch(
                modifier = Modifier
                    .constrainAs(cityRef) {
                        width = Dimension.fillToConstraints
                        start.linkTo(postalRef.end)
                        end.linkTo(parent.end)
                    }
                    .padding(0.dp),
                enabled = enabled,
                value = city ?: "",
                label = stringResource(R.string.city),
                onClear = {
                    view.clearFocus()
                },
                onEmpty = {
                    onValueChange(
                        PostalCity(
                            postalCode = if (postalEnabled) "" else postalCode ?: "",
                            city = ""
                        )
                    )
                },
                onQueryChange = {
                    predictions = cities.filter { code ->
                        code.zipCode.toString().startsWith(postalCode ?: "") && code.city.contains(
                            it,
                            true
                        )

                    }.take(4)
                    expanded = true
                    onValueChange(PostalCity(postalCode = postalCode ?: "", city = it))
                },
                colors = colors,
                isError = isErrorCity,
            )
        }
        // The dropdown is placed below the postal field and spans the full parent width. Because
        // its popup is not focusable, keystrokes keep going to the text field while suggestions
        // are shown.
        DropdownMenu(
            expanded = expanded && predictions.isNotEmpty(),
            onDismissRequest = { expanded = false },
            modifier = Modifier.constrainAs(dropDownRef) {
                width = Dimension.fillToConstraints
                top.linkTo(postalRef.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            properties = PopupProperties(
                focusable = false
            )
        ) {
            predictions.forEach {
                // A selection reports both values from the chosen entry, replacing whatever was
                // typed in either field.
                DropdownMenuItem(onClick = {
                    onValueChange(
                        PostalCity(
                            postalCode = it.zipCode.toString(),
                            it.city
                        )
                    )
                    expanded = false
                    keyboardController?.hide()
                }) {
                    Text("${it.zipCode} ${it.city}")
                }
            }
        }
    }
}

@Preview
@Composable
private fun PostalCityPreview() {
    // With an empty `cities` list, no suggestions can appear in this preview.
    PostalCityView(
        enabled = true,
        postalCode = "9300",
        city = "Aalst",
        onValueChange = {},
        cities = listOf(),
    )
}
