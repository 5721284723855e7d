/*
 * Provides a client lookup field that queries a search entity as the user types and lists the
 * matches in a dropdown below it. Edits of three or more characters call searchClient, whose
 * callback replaces the remembered result list. The menu stays open while results exist and
 * nothing is picked. Picking an item fills the field, closes the menu and hands the item to
 * onSelect.
 */
package be.jaltetec.coreviews.client

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import androidx.constraintlayout.compose.ConstraintLayout
import be.jaltetec.core.client.ClientEntity
import be.jaltetec.core.client.ClientSearchEntity

@Composable
fun <T : ClientEntity> ClientSearchView(
    modifier: Modifier = Modifier,
    searchEntity: ClientSearchEntity,
    onSelect: (T) -> Unit,
    itemContent: @Composable (T) -> Unit,
) {
    var client by remember { mutableStateOf("") }
    // Each callback result is cast unchecked to List<T>, so the entity must return items of the
    // caller's type. Shorter edits leave the previous results in place.
    var clients by remember { mutableStateOf(listOf<T>()) }
    // A pick sets this and any edit clears it. It is what closes the menu while results remain.
    var clientSelected by remember { mutableStateOf(false) }

    ConstraintLayout(modifier = modifier) {
        val (search, dropdown) = createRefs()
        OutlinedTextField(
            value = client,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(search) {
                    top.linkTo(parent.top)
                },
            onValueChange = {
                // Only query once at least three characters have been typed
                @Suppress("UNCHECKED_CAST")
                if (it.length >= 3) searchEntity.searchClient(it) { result -> clients = result as List<T> }
                clientSelected = false
                client = it
            },
            label = { Text("Client") },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
            singleLine = true,
        )
        // Dismiss requests are ignored, so outside taps do not close the menu. A non-focusable
        // popup leaves keyboard focus in the text field, so typing continues while the menu is
        // open.
        DropdownMenu(
            expanded = clients.isNotEmpty() && !clientSelected,
            onDismissRequest = { },
            modifier = Modifier
                .heightIn(min = 0.dp, max = 250.dp)
                .fillMaxWidth()
                .constrainAs(dropdown) {
                    top.linkTo(search.bottom)
                },
            properties = PopupProperties(
                focusable = false
            )
        ) {
            clients.forEach { item ->
                DropdownMenuItem({
                    // Assigning the state directly does not run onValueChange, so a pick triggers
                    // no new search.
                    client = item.displayValue
                    clientSelected = true
                    onSelect(item)
                }) {
                    itemContent(item)
                }
            }
        }
    }
}
