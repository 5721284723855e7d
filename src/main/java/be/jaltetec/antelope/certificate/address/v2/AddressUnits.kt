/*
 * Shows the address units held by an AddressUnitsViewModel as a list of cards and hands the unit
 * the user confirms back to the caller. AddressUnitsView collects the view model's unit list, asks
 * it to fetch again when the address id changes, and gives every row the same view model. Each
 * AddressUnitView asks that view model for its unit's image while the unit is flagged as loading,
 * shows a spinner until then, and afterwards draws the image, which a tap grows or shrinks. The
 * view model is the only state the rows share; expansion state stays inside each row.
 */
package be.jaltetec.antelope.certificate.address.v2

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel

import be.jaltetec.antelope.db.IAntelopeRepository
import be.jaltetec.kraken.objects.addresses.brussels.AddressUnitDetail

import timber.log.Timber

/**
 * AddressUnitsView composable
 *
 * - displays a list of address units for the given address
 * - fetches the address units again when the address id differs from the one held by the view model
 * - each unit shows a loading indicator whilst its image is being loaded
 * - tapping a unit's image toggles its size between a thumbnail and the screen width
 * - tapping a unit's confirm button reports the unit via the callback function
 */
@Composable
fun AddressUnitsView(
    modifier: Modifier = Modifier,
    adpnId: String,
    onConfirmUnit: (addressUnit: AddressUnitDetail) -> Unit,
    repo: IAntelopeRepository,
    viewModel: AddressUnitsViewModel = viewModel(factory = AddressUnitsViewModelFactory(repo, adpnId))
) {
    // collectAsState without an initial value needs a StateFlow, so this always reads the current
    // list and recomposes each time a new list is emitted.
    val addressUnits: State<List<AddressUnitDetail>> = viewModel.units.collectAsState()
    Timber.d("AddressUnitsView($adpnId)")

    // The factory only applies when the view model is first created, so a later adpnId would keep
    // showing old units; the effect reruns on each new adpnId and skips the fetch when the view
    // model already holds that id.
    LaunchedEffect(key1 = adpnId) {
        if (adpnId != viewModel.adpnId) {
            viewModel.fetchAddressUnits(adpnId)
        }
    }

    LazyColumn(modifier = modifier) {
        // Items have no key, so rows are matched by position; the per-row state below is keyed by
        // unit id to make up for that.
        items(items = addressUnits.value) { addressUnit ->
            AddressUnitView(
                viewModel = viewModel,
                addressUnit = addressUnit,
                onConfirmUnit = onConfirmUnit
            )
        }
    }
}


@Composable
fun AddressUnitView(
    viewModel: AddressUnitsViewModel,
    addressUnit: AddressUnitDetail,
    onConfirmUnit: (addressUnit: AddressUnitDetail) -> Unit
) {
    // Holds the first instance seen for this unit id; later emissions with the same id do not
    // replace it, so the texts and the confirm callback use that copy while loading and image read
    // the fresh addressUnit.
    var cachedAddressUnit: AddressUnitDetail by remember(key1 = addressUnit.unit.id) { mutableStateOf(value = addressUnit) }
    // Starts collapsed and resets to collapsed whenever the row shows a different unit id.
    var expanded by remember(key1 = addressUnit.unit.id) { mutableStateOf(value = false) }

    if (addressUnit.loading) {
        // Keyed on the id, so loadImage runs once per unit while loading stays true; when loading
        // turns false the effect leaves composition and its coroutine is cancelled.
        LaunchedEffect(key1 = addressUnit.unit.id) {
            viewModel.loadImage(unitId = cachedAddressUnit.unit.id)
        }
    }

    val configuration = LocalConfiguration.current
    // Collapsed is a 100 dp square and expanded is the screen width, so on a 360 dp wide screen a
    // tap animates 100 to 360 dp over 300 ms.
    val imageSize: Dp by animateDpAsState(
        targetValue = if (!expanded) 100.dp else configuration.screenWidthDp.dp,
        animationSpec = tween(durationMillis = 300),
        label = ""
    )

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                val (unit, part, button) = createRefs()

                    // A null id shows an empty label rather than the text null.
                    Text(
                        text = cachedAddressUnit.unit.id ?: "",
                        modifier = Modifier.constrainAs(ref = unit) {
                            top.linkTo(anchor = parent.top)
                            start.linkTo(anchor = parent.start)
                        }
                    )
                    // Null fields become empty, so part null and floor 2 gives ", 2".
                    Text(
                        text = "${cachedAddressUnit.unit.part ?: ""}, ${cachedAddressUnit.unit.floor ?: ""}",
                        modifier = Modifier.constrainAs(ref = part) {
                            top.linkTo(anchor = unit.bottom)
                            start.linkTo(anchor = parent.start)
                        }
                    )

                // Pinned to the top end, opposite the two labels on the start side.
                TextButton(
                    onClick = { onConfirmUnit(cachedAddressUnit) },
                    modifier = Modifier.constrainAs(ref = button) {
                        top.linkTo(anchor = parent.top)
                        end.linkTo(anchor = parent.end)
                    }
                ) {
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = null
                    )
                }
            }

            // The spinner takes precedence; the image appears only when loading is false and an
            // image is present.
            if (addressUnit.loading) {
                CircularProgressIndicator()
            } else if (addressUnit.image != null) {
                // Keyed on the image, so the bitmap is converted once per new image instead of on
                // every animation frame.
                val imageState = remember(addressUnit.image) { mutableStateOf(value = addressUnit.image?.asImageBitmap()) }
                imageState.value?.let { imageBitmap ->
                    Image(
                        bitmap = imageBitmap,
                        contentDescription = addressUnit.unit.part,
                        modifier = Modifier
                            .width(imageSize)
                            .height(imageSize)
                            .pointerInput(Unit) {
                                // pointerInput(Unit) never restarts, which works because the
                                // lambda writes through the state delegate rather than holding a
                                // copied value.
                                detectTapGestures(onTap = { expanded = expanded.not() })
                            },
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
    }
}
