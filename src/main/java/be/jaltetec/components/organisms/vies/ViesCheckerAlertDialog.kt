/*
 * Shows a modal dialog that runs a VIES check through the shared view model as soon as it opens.
 * It lets the user retry, dismiss, or confirm the result as an Address. The view model's state is
 * read in three places: captured when the dialog opens, collected to enable Confirm, and read
 * again when Confirm is clicked. When the dialog leaves composition, the state captured at open is
 * handed back to the view model.
 */
package be.jaltetec.components.organisms.vies

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import be.jaltetec.kraken.objects.addresses.Address

@Composable
fun ViesCheckerAlertDialog(
    viewModel: ViesCheckerViewModel,
    onDismiss: () -> Unit,
    onConfirm: (Address) -> Unit
) {
    // Keyed on Unit, so the effect runs once when the dialog enters composition and disposes once
    // when it leaves, not on each recomposition.
    DisposableEffect(
        key1 = Unit
    ) {
        // Remember the state from before the check so it can be restored when the dialog closes
        val address = viewModel.state.value

        viewModel.check()

        // The closure keeps the snapshot taken before check(), so dismiss receives the state from
        // before any searching.
        onDispose { viewModel.dismiss(address) }
    }

    // Back press and outside clicks call onDismiss, like the Dismiss button. The dialog stays
    // shown until the caller stops composing it.
    BasicAlertDialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        Surface(
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ViesChecker(
                    viewModel,
                    modifier = Modifier
                        .padding(8.dp)
                )
                Row(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    // weight with fill = false lets Retry shrink in a narrow row without taking
                    // spare width.
                    TextButton(
                        onClick = { viewModel.check() },
                        modifier = Modifier.weight(1f, fill = false)
                    ) { Text(text = "Retry") }
                    TextButton(
                        onClick = { onDismiss() }
                    ) { Text(text = "Dismiss") }

                    // Collecting the state makes the row recompose when the check progresses,
                    // which updates the Confirm button's enabled flag.
                    val state by viewModel.state.collectAsState()
                    // Confirm is enabled only after a finished search with a match: found = true
                    // with searching = true still gives false.
                    val found = state.found == true && state.searching == false

                    // Reads state.value at click time, mapping house to number and viesNumber to
                    // vat.
                    TextButton(
                        onClick = {
                            onConfirm(
                                Address(
                                    name = viewModel.state.value.companyName,
                                    street = viewModel.state.value.street,
                                    number = viewModel.state.value.house,
                                    postalCode = viewModel.state.value.postalCode,
                                    city = viewModel.state.value.city,
                                    vat = viewModel.state.value.viesNumber,
                                    country = viewModel.state.value.country,
                                )
                            )
                        },
                        modifier = Modifier.padding(start = 16.dp),
                        enabled = found
                    ) { Text(text = "Confirm") }
                }
            }
        }
    }
}
