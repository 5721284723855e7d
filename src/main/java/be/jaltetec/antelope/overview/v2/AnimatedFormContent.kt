/*
 * Shows the address form for creating an overview in one of two arrangements and lists the
 * matching installations from the last search. The form and both layouts are driven by the hoisted
 * states passed into the constructor. The form reports every edit through one callback that writes
 * all ten text and choice states back. A search click bundles the current values into an
 * OverviewCreation for the activity's view model. The results state and the searching and
 * importing flags then decide what appears beside or below the form, and each shown row gets
 * onConfirm.
 */
package be.jaltetec.antelope.overview.v2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import be.jaltetec.antelope.R
import be.jaltetec.antelope.db.ZipCode
import be.jaltetec.antelope.overview.OverviewCreation
import be.jaltetec.kraken.objects.installations.InstallationDto

/**
 * The content of AnimatedContent, called from its lambda (an instance passed as the lambda itself
 * is not called with the composer); targetState picks the layout. Both layouts read and write the
 * same hoisted states, so typed values survive a layout switch.
 */
class AnimatedFormContent(
    private val activity: OverviewV2Activity,
    private val results: State<List<InstallationDto>?>,
    private val onConfirm: (Boolean) -> Unit,
    private val name: MutableState<String>,
    private val postal: MutableState<String>,
    private val city: MutableState<String>,
    private val house: MutableState<String>,
    private val street: MutableState<String>,
    private val tel: MutableState<String>,
    private val cell: MutableState<String>,
    private val mail: MutableState<String>,
    private val check: MutableState<Boolean>,
    private val lang: MutableState<Int>,
    private val cities: State<List<ZipCode>>,
    private val serialNumber: MutableState<String>,
    private val expanded: MutableState<Boolean>,
    private val searching: State<Boolean>,
    private val importing: State<Boolean>
) : @Composable (AnimatedContentScope, Boolean) -> Unit {
    /**
     * Called from within AnimatedContent's content lambda, so composable calls here run in that
     * composition, with the AnimatedContentScope passed in but not otherwise used.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, targetState: Boolean) {
        // True chooses the side-by-side Row, and false chooses the stacked Column. The searching
        // and importing flags are read only in the stacked branch.
        if (targetState) {
            // Side-by-side layout: form on the left, results on the right when expanded
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) makes the form share the row's width with the results list. When
                // expanded is false the form is the only weighted child and takes the full width.
                // Each branch remembers its own scroll state, so the scroll position is not
                // carried across a layout switch.
                val formModifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(8.dp)

                // The search lambda reads each state's value when the button is clicked, not when
                // this code composes. A search therefore always uses the latest edits, even those
                // made after the last recomposition.
                activity.AddressForm(
                    modifier = formModifier,
                    name = name.value,
                    postal = postal.value,
                    city = city.value,
                    streetNumber = house.value,
                    streetName = street.value,
                    check = check.value,
                    tel = tel.value,
                    cell = cell.value,
                    mail = mail.value,
                    lang = lang.value,
                    serialNumber = serialNumber.value,
                    cities = cities.value,
                    onValuesChanged = { n, p, c, hNum, sNum, telVal, cellVal, mailVal, l, s ->
                        name.value = n
                        postal.value = p
                        city.value = c
                        house.value = hNum
                        street.value = sNum
                        tel.value = telVal
                        cell.value = cellVal
                        mail.value = mailVal
                        lang.value = l
                        serialNumber.value = s
                    },
                    onSearchClick = {
                        activity.vm.search(
                            OverviewCreation(
                                name = name.value,
                                postal = postal.value,
                                city = city.value,
                                street = street.value,
                                house = house.value,
                                mail = mail.value,
                                telephone = tel.value,
                                cellphone = cell.value,
                                language = lang.value,
                                serialNumber = serialNumber.value
                            )
                        )
                    }
                )

                // The divider and results pane exist only while expanded is true. Otherwise the
                // row holds just the form.
                if (expanded.value) {
                    Divider(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(1.dp),
                        color = Color.LightGray
                    )

                    // This list and the form both have weight 1, so they split the width left
                    // after the spacing and the 1.dp divider. With 600.dp available, two 12.dp
                    // gaps and the divider leave 575.dp, or 287.5.dp each.
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f)
                            .padding(8.dp)
                    ) {
                        // A null result, meaning no search has produced a list yet, becomes an
                        // empty list. This renders zero rows instead of failing.
                        val resultList = results.value ?: emptyList()
                        // The item count and the list given to InstallationItem come from the same
                        // snapshot. This keeps every index from 0 until size in range for that
                        // list.
                        items(resultList.size, itemContent = InstallationItem(resultList, activity, onConfirm))
                    }
                }
            }
        } else {
            // Stacked layout: spinner and results appear below the form
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // No weight or own scroll here, because the surrounding Column already scrolls the
                // whole stacked layout vertically.
                val formModifier = Modifier.fillMaxWidth()

                // Uses the same state write-back and search request as the side-by-side form.
                // Edits made in either layout therefore land in the same hoisted states.
                activity.AddressForm(
                    modifier = formModifier,
                    name = name.value,
                    postal = postal.value,
                    city = city.value,
                    streetNumber = house.value,
                    streetName = street.value,
                    check = check.value,
                    tel = tel.value,
                    cell = cell.value,
                    mail = mail.value,
                    lang = lang.value,
                    serialNumber = serialNumber.value,
                    cities = cities.value,
                    onValuesChanged = { n, p, c, hNum, sNum, telVal, cellVal, mailVal, l, s ->
                        name.value = n
                        postal.value = p
                        city.value = c
                        house.value = hNum
                        street.value = sNum
                        tel.value = telVal
                        cell.value = cellVal
                        mail.value = mailVal
                        lang.value = l
                        serialNumber.value = s
                    },
                    onSearchClick = {
                        activity.vm.search(
                            OverviewCreation(
                                name = name.value,
                                postal = postal.value,
                                city = city.value,
                                street = street.value,
                                house = house.value,
                                mail = mail.value,
                                telephone = tel.value,
                                cellphone = cell.value,
                                language = lang.value,
                                serialNumber = serialNumber.value
                            )
                        )
                    }
                )

                // Spinner while searching/importing
                if (searching.value || importing.value) {
                    // Centers the spinner and its label under the form. It stays visible for as
                    // long as either flag is true.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CircularProgressIndicator()
                        // Searching takes priority in the label. If searching and importing are
                        // both true, the text shows the searching string.
                        Text(
                            if (searching.value) {
                                stringResource(R.string.searching)
                            } else {
                                stringResource(R.string.importing)
                            }
                        )
                    }
                }

                // Results list
                val resultList = results.value
                // Results are hidden during an import, and also when the list is null or empty.
                // During a search with an earlier non-empty list and no import, the spinner and
                // the old results show together.
                if (resultList != null && resultList.isNotEmpty() && !importing.value) {
                    // The max height is needed because a LazyColumn nested in a vertically
                    // scrolling Column would otherwise be measured with an unbounded height.
                    // Compose rejects that at measure time.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 300.dp)
                    ) {
                        // The state is read again inside the list's content builder, with an empty
                        // fallback. The item count and the list passed to InstallationItem still
                        // come from this one read.
                        val safeList = results.value ?: emptyList()
                        items(safeList.size, itemContent = InstallationItem(safeList, activity, onConfirm))
                    }
                }
            }
        }
    }
}
