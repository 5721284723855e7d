/*
 * Shows earlier companies as swipeable rows, each with the name over a one-line address. A tap
 * passes that company to onCompanyClick, and a swipe in either direction passes it to onSwipe. The
 * caller owns the list and decides what each callback does. This composable keeps only the dismiss
 * state of each row.
 */
package be.jaltetec.antelope.certificate.company.v2.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import be.jaltetec.antelope.certificate.company.Company

/**
 * The companies used before: a tap fills the form with one, a swipe removes it from the list.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CompanySuggester(
    modifier: Modifier = Modifier,
    suggestedCompanies: List<Company>,
    onCompanyClick: (Company) -> Unit,
    onSwipe: (Company) -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // key(company.id) ties each row's remembered dismiss state to its company. Removing a
        // company then doesn't hand its swiped state to the row that moves into its place.
        suggestedCompanies.forEach { company ->
            key(company.id) {
                // Every target is confirmed, so a swipe always completes. onSwipe fires only for a
                // target other than Default, which means a swipe to the start or to the end.
                val dismissState = rememberDismissState(confirmStateChange = {
                    if (it != DismissValue.Default) onSwipe(company)
                    true
                })
                // The empty background leaves nothing drawn behind a row while it slides away.
                SwipeToDismiss(
                    state = dismissState,
                    background = {},
                ) {
                    // The surface background keeps the row opaque over the swipe area.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colors.surface)
                            .clickable { onCompanyClick(company) }
                            .padding(vertical = 8.dp)
                    ) {
                        // A null name shows as an empty line.
                        Text(company.name ?: "", style = MaterialTheme.typography.body1)
                        // Null address parts are dropped before joining. For example, address
                        // "Street 1", postal code null and city "City" give "Street 1 City".
                        Text(
                            listOfNotNull(company.address, company.postalCode, company.city)
                                .joinToString(" "),
                            style = MaterialTheme.typography.caption
                        )
                    }
                }
            }
        }
    }
}
