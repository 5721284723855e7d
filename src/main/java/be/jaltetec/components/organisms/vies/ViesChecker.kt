/*
 * Shows a form for a company's name, address and Vies number, reading every value from the view
 * model's state and sending each edit back through `onAction` as a `ViesCheckerAction`. The fields
 * never hold text of their own: what they show changes only when the view model publishes new
 * state. Two columns sit side by side, one for company name, street, country and postal code, the
 * other for the Vies number, house number and box, and each column has a postal/city picker. While
 * `state.searching` is true every field is disabled and shows a spinner.
 */
package be.jaltetec.components.organisms.vies

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp

import be.jaltetec.core.autocomplete.AutoCompleteEntity
import be.jaltetec.coreviews.autocomplete.AutoCompleteBox
import be.jaltetec.coreviews.postal.PostalCityViewConfiguration
import be.jaltetec.coreviews.postal.PostalCityView

/**
 * `modifier` is applied only to the inner Row that holds both columns, not to the outer Column.
 */
@Composable
fun ViesChecker(
  viewModel: ViesCheckerViewModel,
  modifier: Modifier = Modifier,
) {
  // `collectAsState` recomposes on each new state. Through the `by` delegate, every `state.` read
  // below sees the latest value.
  val state by viewModel.state.collectAsState()

  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Row(
      modifier = modifier,
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top,
    ) {
      // Inside the Row this takes half the available width. The right column's `fillMaxWidth()`
      // then fills whatever width is left.
      Column(
        modifier = Modifier
          .fillMaxWidth(0.5f)
          .padding(end = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        // Each keystroke is sent as an action. Until the view model emits state with the new text,
        // the field keeps showing the old value.
        OutlinedTextField(
          value = state.companyName,
          onValueChange = { viewModel.onAction(ViesCheckerAction.CompanyModified(it)) },
          modifier = Modifier.fillMaxWidth(),
          enabled = !state.searching,
          label = { Text("Company Name") },
          trailingIcon = if (state.searching) {
            { CircularProgressIndicator(Modifier.size(24.dp)) }
          } else null,
          singleLine = true,
          maxLines = 1,
        )


        OutlinedTextField(
          value = state.street,
          onValueChange = { viewModel.onAction(ViesCheckerAction.StreetModified(it)) },
          modifier = Modifier.fillMaxWidth(),
          enabled = !state.searching,
          label = { Text("Street Name") },
          trailingIcon = if (state.searching) {
            { CircularProgressIndicator(Modifier.size(24.dp)) }
          } else null,
          singleLine = true,
          maxLines = 1,
        )


        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.Top,
        ) {
          // Inside this content block, the bare `searching`, `filter` and `onItemSelected` resolve
          // to the AutoCompleteBox's own scope. They are separate from `state.searching`, which
          // only the view model changes.
          AutoCompleteBox(
            Modifier,
            emptyList<AutoCompleteEntity>(),
            { Text(text = "Country") }
          ) {
            // Picking a suggestion clears the box's own searching flag and leaves the view model's
            // state untouched.
            onItemSelected { searching = false }

            // On each edit the new text goes to the view model first, then the box's flag is set
            // and its suggestions are filtered by that text. Focus also drives the flag: gaining
            // focus sets it to true and losing focus sets it to false.
            OutlinedTextField(
              value = state.country,
              onValueChange = {
                viewModel.onAction(ViesCheckerAction.CountryModified(it))
                searching = true
                filter(it)
              },
              modifier = Modifier
                .widthIn(10.dp, 80.dp)
                .padding(end = 4.dp)
                .onFocusChanged { searching = it.isFocused },
              enabled = !state.searching,
              label = { Text("Country") },
              trailingIcon = if (state.searching) {
                { CircularProgressIndicator(Modifier.size(24.dp)) }
              } else null,
              singleLine = true,
              maxLines = 1,
            )
          }

          // Selecting an entry forwards both its city and postal code, city first, as the
          // right-side view does.
          PostalCityView(
            modifier = Modifier.padding(start = 4.dp),
            enabled = !state.searching,
            postalCode = state.postalCode,
            city = state.city,
            onValueChange = {
              viewModel.onAction(ViesCheckerAction.CityModified(it.city))
              viewModel.onAction(ViesCheckerAction.PostalModified(it.postalCode))
            },
            cities = state.zipCodes,
            viewConfiguration = PostalCityViewConfiguration()
          )
        }
      }
      // This is the right column, placed after the half-width left column, so it takes the
      // remaining width.
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .padding(start = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        // The trailing icon is picked in priority order. A search in progress beats any result, so
        // with `searching` true and `found` false the field still shows the spinner.
        OutlinedTextField(
          value = state.viesNumber,
          onValueChange = { viewModel.onAction(ViesCheckerAction.ViesModified(it)) },
          modifier = Modifier.fillMaxWidth(),
          enabled = !state.searching,
          label = { Text("Vies Number") },
          trailingIcon = when {
            state.searching -> {
              { CircularProgressIndicator(Modifier.size(24.dp)) }
            }

            // `found` is compared with `== true` and `== false`, so a null value matches neither
            // and falls through to `else`, which shows no icon before any lookup has finished.
            state.found == true -> {
              { Icon(Icons.Default.CheckCircle, null) }
            }

            state.found == false -> {
              { Icon(Icons.Default.Error, null) }
            }

            else -> null
          },
          singleLine = true,
          maxLines = 1,
        )

        // House number and box share this row: the house field takes half its width and the box
        // field takes the rest.
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.Top,
        ) {

          OutlinedTextField(
            value = state.house,
            onValueChange = { viewModel.onAction(ViesCheckerAction.HouseModified(it)) },
            modifier = Modifier
              .fillMaxWidth(0.5f)
              .padding(end = 4.dp),
            enabled = !state.searching,
            label = { Text("Number") },
            trailingIcon = if (state.searching) {
              { CircularProgressIndicator(Modifier.size(24.dp)) }
            } else null,
            singleLine = true,
            maxLines = 1,
          )

          // Box text goes through `BoxModified` and is disabled during a search, like every other
          // field.
          OutlinedTextField(
            value = state.box,
            onValueChange = { viewModel.onAction(ViesCheckerAction.BoxModified(it)) },
            modifier = Modifier
              .fillMaxWidth()
              .padding(start = 4.dp),
            enabled = !state.searching,
            label = { Text("Box") },
            trailingIcon = if (state.searching) {
              { CircularProgressIndicator(Modifier.size(24.dp)) }
            } else null,
            singleLine = true,
            maxLines = 1,
          )
        }

        // Both city and postal code are forwarded from the chosen entry, city first. The left-side
        // PostalCityView does the same.
        PostalCityView(
          modifier = Modifier.fillMaxWidth(),
          enabled = !state.searching,
          postalCode = state.postalCode,
          city = state.city,
          onValueChange = {
            viewModel.onAction(ViesCheckerAction.CityModified(it.city))
            viewModel.onAction(ViesCheckerAction.PostalModified(it.postalCode))
          },
          cities = state.zipCodes,
          viewConfiguration = PostalCityViewConfiguration()
        )
      }
    }
  }
}
