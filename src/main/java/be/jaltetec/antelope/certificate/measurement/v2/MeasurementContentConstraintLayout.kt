/*
 * Lays out the measurement page inside a ConstraintLayout scope supplied by the caller. The page
 * has an optional row of three sprinkler text fields, then side-by-side columns of labels, values
 * and limits that share one scroll state. In portrait with the keyboard closed on tall windows, it
 * also adds a row of four navigation and action buttons. Each composition resets the scope,
 * creates fresh references and attaches constraints that depend on fuel type, region code,
 * keyboard visibility, orientation and window height. The scope's helper hash is read before and
 * after, so the caller learns when it must measure again. Text edits are written straight into the
 * shared Boiler object and mirrored in local state.
 */
package be.jaltetec.antelope.certificate.measurement.v2

import android.content.res.Configuration
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.coreviews.keyboard.Keyboard
import be.jaltetec.coreviews.keyboard.keyboardAsState
import be.jaltetec.coreviews.utils.size.WindowSizeClass
import timber.log.Timber

/**
 * Takes everything invoke needs as constructor values, so a caller wraps its ConstraintLayoutScope
 * once and then calls the instance like a composable. boiler, currentIndex and recompose are State
 * objects read during composition, so changes to them recompose this content. The same scroll
 * state is handed to all three columns.
 */
class MeasurementContentConstraintLayout(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val wHeight: WindowSizeClass,
    private val vm: MeasurementV2ViewModel,
    private val activity: MeasurementV2Activity,
    private val layoutModifier: Modifier,
    private val configuration: Configuration,
    private val boiler: State<Boiler>,
    private val scroll: ScrollState,
    private val currentIndex: State<Int>,
    private val recompose: State<Int>,
) {
    /**
     * Must run inside the ConstraintLayout content that owns scope, because it resets that scope
     * and registers every child's constraints against it.
     */
    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Composable
    operator fun invoke() {
        // Helpers changed during this composition trigger a new measurement
        val contentHelpersHash = scope.helpersHashCode
        // Reset clears the references from the previous pass, so createRefs below starts over
        // instead of adding to the old set.
        scope.reset()
        with(scope) {
            // All ten references are created on every pass, even for children that the branches
            // below leave out, so any constrainAs lambda can name any of them.
            val (labels, dropdown, limit, brand, flow, angle, editButton, expressButton, previousPage, nextPage) = createRefs()

            // Handed to the label, value and limit column builders, so all three receive the same
            // 55 dp height setting.
            val sizeModifier = Modifier
                .height(55.dp)
                .padding(0.dp)
                .wrapContentHeight()

            // Every constraint that tests keyboardState is recomputed when the keyboard opens or
            // closes, which moves the content up and shrinks the bottom margins.
            val keyboardState by keyboardAsState()

            Timber.d("MeasurementV2: wHeight(${wHeight}) keyboardVisible(${keyboardState}) fuel(${boiler.value.fuel?.type})")

            // The sprinkler row is composed only when the fuel type equals FuelTypes.LIQUID.value
            // and the order's region code is not "B". A null order or certification also counts as
            // not "B", so the row shows in that case.
            if (boiler.value.fuel?.type == FuelTypes.LIQUID.value &&
                vm.order?.certification?.gewest != "B"
            ) {
                // Each value is seeded once from the boiler, or an empty string when the boiler
                // value is null. remember keeps it across recompositions, so later boiler changes
                // reach the fields only through the block below.
                var sprinklerBrand by remember { mutableStateOf(value = boiler.value.sprinklerBrand ?: "") }
                var sprinklerFlow by remember { mutableStateOf(value = boiler.value.sproeierDebiet ?: "") }
                var sprinklerAngle by remember { mutableStateOf(value = boiler.value.sproeierHoek ?: "") }

                // While recompose is above zero, each composition copies the boiler's current
                // values over the local state. After the composition is applied, it emits true on
                // vm.check, so blank fields turn red. Example: recompose 0 leaves typed text
                // alone; recompose 1 overwrites all three fields with the boiler's values.
                if (recompose.value > 0) {
                    sprinklerBrand = boiler.value.sprinklerBrand ?: ""
                    sprinklerFlow = boiler.value.sproeierDebiet ?: ""
                    sprinklerAngle = boiler.value.sproeierHoek ?: ""
                    SideEffect {
                        vm.check.tryEmit(true)
                    }
                }

                // Starts as false, so no field shows an error until something emits true on
                // vm.check.
                val check by vm.check.collectAsState(false)

                // Each edit goes both into the boiler object, so later reads of boiler.value see
                // it, and into the local state that the field displays.
                OutlinedTextField(
                    value = sprinklerBrand,
                    onValueChange = { boiler.value.sprinklerBrand = it; sprinklerBrand = it },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    isError = check && sprinklerBrand.isBlank(),
                    label = { Text(stringResource(id = R.string.sprinkler_type)) },
                    maxLines = 1,
                    modifier = layoutModifier.constrainAs(brand) {
                        // The row sits below the button row only when buttons are expected:
                        // keyboard closed, portrait, and the wHeight passed in is Expanded.
                        // Otherwise it attaches to the parent's top with a 2 dp margin.
                        val buttonsShown = keyboardState == Keyboard.Closed &&
                            configuration.orientation == Configuration.ORIENTATION_PORTRAIT &&
                            wHeight == WindowSizeClass.Expanded
                        // The three fields chain start to end with 5 dp gaps, and
                        // fillToConstraints lets each take the width left between its neighbours.
                        width = Dimension.fillToConstraints
                        top.linkTo(if (buttonsShown) editButton.bottom else parent.top, 2.dp)
                        start.linkTo(parent.start, 5.dp)
                        end.linkTo(flow.start, 5.dp)
                    }
                )
                OutlinedTextField(
                    value = sprinklerFlow,
                    onValueChange = { boiler.value.sproeierDebiet = it; sprinklerFlow = it },
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Next
                    ),
                    isError = check && sprinklerFlow.isBlank(),
                    label = { Text(stringResource(id = R.string.sprinkler_flow)) },
                    maxLines = 1,
                    modifier = layoutModifier.constrainAs(
                        flow
                    ) {
                        val buttonsShown = keyboardState == Keyboard.Closed &&
                            configuration.orientation == Configuration.ORIENTATION_PORTRAIT &&
                            wHeight == WindowSizeClass.Expanded
                        width = Dimension.fillToConstraints
                        top.linkTo(if (buttonsShown) editButton.bottom else parent.top, 2.dp)
                        start.linkTo(brand.end, 5.dp)
                        end.linkTo(angle.start, 5.dp)
                    }
                )
                OutlinedTextField(
                    value = sprinklerAngle,
                    onValueChange = { boiler.value.sproeierHoek = it; sprinklerAngle = it },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    isError = check && sprinklerAngle.isBlank(),
                    label = { Text(stringResource(id = R.string.sprinkler_angle)) },
                    maxLines = 1,
                    modifier = layoutModifier.constrainAs(
                        angle
                    ) {
                        val buttonsShown = keyboardState == Keyboard.Closed &&
                            configuration.orientation == Configuration.ORIENTATION_PORTRAIT &&
                            wHeight == WindowSizeClass.Expanded
                        width = Dimension.fillToConstraints
                        top.linkTo(if (buttonsShown) editButton.bottom else parent.top, 2.dp)
                        start.linkTo(flow.end, 5.dp)
                        end.linkTo(parent.end, 5.dp)
                    }
                )
            }

            Column(
                modifier = Modifier
                    .constrainAs(
                        labels
                    ) {
                        // The top anchor is chosen in order: below the sprinkler row if it is
                        // shown, else below the buttons if they are expected, else the parent top.
                        // Example: liquid fuel outside region B links to brand.bottom whatever the
                        // keyboard state.
                        val sprinklerShown = boiler.value.fuel?.type == FuelTypes.LIQUID.value &&
                            vm.order?.certification?.gewest != "B"
                        val buttonsShown = keyboardState == Keyboard.Closed &&
                            configuration.orientation == Configuration.ORIENTATION_PORTRAIT &&
                            wHeight == WindowSizeClass.Expanded
                        top.linkTo(if (sprinklerShown) brand.bottom else if (buttonsShown) editButton.bottom else parent.top, 5.dp)
                        start.linkTo(parent.start, 5.dp)
                        // The bottom margin is 5 dp when the keyboard is open or wHeight is
                        // Compact, else 60 dp. Example: portrait, keyboard closed and wHeight
                        // Medium gives 60 dp.
                        bottom.linkTo(parent.bottom, if (keyboardState != Keyboard.Closed || wHeight == WindowSizeClass.Compact) 5.dp else 60.dp)
                        // fillToConstraints stretches the column between its top anchor and bottom
                        // margin, which gives the verticalScroll below a bounded height to scroll
                        // within.
                        height = Dimension.fillToConstraints
                    }
                    .verticalScroll(scroll)
            ) { activity.LabelColumn(modifier = sizeModifier, boiler = boiler.value, vm) }

            // The values sit in a single-item LazyRow that fills the width between labels and
            // limits and copies the labels' top and bottom. Its verticalScroll uses the same
            // ScrollState as the other two columns, so all three move together.
            LazyRow(
                modifier = Modifier.constrainAs(
                    ref = dropdown
                ) {
                    width = Dimension.fillToConstraints
                    start.linkTo(labels.end, 0.dp)
                    end.linkTo(limit.start, 0.dp)
                    top.linkTo(labels.top, 0.dp)
                    bottom.linkTo(labels.bottom, 0.dp)
                    height = Dimension.fillToConstraints
                }.verticalScroll(scroll)
            ) {
                item {
                    activity.ValueColumn(modifier = sizeModifier, boiler = boiler.value, vm)
                }
            }

            // Follows the same vertical rules as the labels column, but is pinned to the parent's
            // end instead of its start.
            Column(
                modifier = Modifier.constrainAs(
                    ref = limit
                ) {
                    val sprinklerShown = boiler.value.fuel?.type == FuelTypes.LIQUID.value &&
                        vm.order?.certification?.gewest != "B"
                    val buttonsShown = keyboardState == Keyboard.Closed &&
                        configuration.orientation == Configuration.ORIENTATION_PORTRAIT &&
                        wHeight == WindowSizeClass.Expanded
                    top.linkTo(if (sprinklerShown) brand.bottom else if (buttonsShown) editButton.bottom else parent.top, 5.dp)
                    end.linkTo(parent.end, 5.dp)
                    bottom.linkTo(parent.bottom, if (keyboardState != Keyboard.Closed || wHeight == WindowSizeClass.Compact) 5.dp else 60.dp)
                    height = Dimension.fillToConstraints
                }
                    .verticalScroll(scroll)
            ) {
                activity.LimitColumn(
                    modifier = sizeModifier,
                    boiler = boiler.value,
                    vm
                )
            }

            // The buttons are composed only when the height class computed here from the activity
            // window is Expanded, the keyboard is closed and the device is in portrait.
            val windowSizeClass = calculateWindowSizeClass(activity)
            if (keyboardState == Keyboard.Closed && configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (windowSizeClass.heightSizeClass == WindowHeightSizeClass.Expanded) {
                    // This button, bound to the nextPage reference, is labelled back and calls
                    // changePage with currentIndex minus one; for example, index 3 requests page
                    // 2. It sits just right of previousPage, aligned to its top and bottom.
                    Button(
                        modifier = Modifier
                            .constrainAs(nextPage) {
                                width = Dimension.wrapContent
                                top.linkTo(previousPage.top, 5.dp)
                                bottom.linkTo(previousPage.bottom, 5.dp)
                                start.linkTo(previousPage.end, 2.dp)
                            }
                            .padding(2.dp),
                        onClick = {
                            activity.changePage(vm, boiler.value, currentIndex.value - 1)
                        }
                    ) {
                        Text(
                            text = stringResource(id = R.string.back),
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }

                    // This button, bound to the previousPage reference, is labelled next and
                    // requests currentIndex plus one. It anchors the button row at the parent's
                    // top start, and the nextPage and editButton buttons align to it.
                    Button(
                        modifier = Modifier
                            .constrainAs(previousPage) {
                                width = Dimension.wrapContent
                                top.linkTo(parent.top, 5.dp)
                                start.linkTo(parent.start, 5.dp)
                            }
                            .padding(2.dp),
                        onClick = {
                            activity.changePage(vm, boiler.value, currentIndex.value + 1)
                        }
                    ) {
                        Text(
                            text = stringResource(id = R.string.next),
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }

                    // Sits left of editButton and is aligned vertically to the nextPage button;
                    // its click opens the measurement through the activity.
                    Button(
                        modifier = Modifier
                            .constrainAs(expressButton) {
                                width = Dimension.wrapContent
                                top.linkTo(nextPage.top, 5.dp)
                                bottom.linkTo(nextPage.bottom, 5.dp)
                                end.linkTo(editButton.start, 2.dp)
                            }
                            .padding(2.dp),
                        onClick = {
                            activity.openMeasurement(vm)
                        }
                    ) {
                        Text(
                            text = stringResource(id = R.string.measurement),
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }

                    // Pinned to the parent's end and aligned to previousPage; the sprinkler fields
                    // and columns link to its bottom when buttons are expected. It is disabled
                    // when the order's region code is "B", and it requires vm.order to be
                    // non-null.
                    Button(
                        modifier = Modifier
                            .constrainAs(editButton) {
                                width = Dimension.wrapContent
                                top.linkTo(previousPage.top, 5.dp)
                                bottom.linkTo(previousPage.bottom, 5.dp)
                                end.linkTo(parent.end, 5.dp)
                            }
                            .padding(2.dp),
                        onClick = {
                            activity.generate(vm, boiler.value, currentIndex.value)
                        },
                        enabled = vm.order!!.certification?.gewest != "B"
                    ) {
                        Text(
                            text = stringResource(id = R.string.generate),
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                }

            }
        }

        // Compares against the hash taken before reset, so the caller is told only when the
        // constraints registered in this pass differ from the previous ones.
        if (contentHelpersHash != scope.helpersHashCode) {
            onHelpersChanged()
        }

    }

}
