/*
 * Shows and edits the analysis data for each boiler of one order: whether soot or agglomerates are
 * present and, for liquid-fuel boilers, the sprinkler brand, output and angle for each
 * measurement. The activity builds its view model from the order id in the intent. It then
 * composes a top bar with a boiler selector, a region info icon and a save or next action, above
 * AnalysisContent, which lays out one section per matching measurement. The current boiler flows
 * from the view model's currentBoiler into the composables, and edits are written straight into
 * the Measurement objects. next walks the boilers in list order, and after the last one nextAction
 * returns the following certificate part to the caller and closes.
 */
package be.jaltetec.antelope.certificate.ma.v2

import android.content.Intent
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BaseComponentActivity
import be.jaltetec.antelope.certificate.CertificatePart
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.utils.AppTheme
import be.jaltetec.antelope.utils.factory.OrderIdVMFactory
import be.jaltetec.core.factories.DialogFactory
import be.jaltetec.coreviews.utils.size.SizeFactory
import be.jaltetec.coreviews.utils.size.WindowSizeClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import be.jaltetec.coreviews.outlinedtextfields.DoubleOutlinedTextField
import be.jaltetec.coreviews.rg.RadioGroup

/**
 * Every composable here casts the inherited vm to MeasurementAnalysisV2ViewModel, so vm must be
 * assigned in onCreate before setContent runs.
 */
class MeasurementAnalysisV2Activity : BaseComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // extras is null only when the intent carries none, and Bundle.getLong also returns 0 for
        // a missing key, so an absent id reaches the factory as 0.
        val orderId = intent?.extras?.getLong("ORDER_ID") ?: 0L
        // ViewModelProvider keeps the view model across configuration changes, so rotating the
        // screen keeps the same currentBoiler.
        vm = ViewModelProvider(
            this,
            OrderIdVMFactory(orderId)
        )[MeasurementAnalysisV2ViewModel::class.java]
        setContent {
            AppTheme {
                // The Scaffold's inner padding is passed down so the content is laid out below the
                // top bar.
                Scaffold(
                    topBar = {
                        OptionzMenu(title = stringResource(id = R.string.certificate_button_measurements_analysis),
                            alternativeOptions = {
                                MeasurementTopActions()
                            })
                    },
                    content = { paddingValues -> MeasurementContent(paddingValues) }
                )
            }
        }
    }

    /**
     * Builds the top bar actions from the order: a boiler selector when there are several boilers,
     * an info icon when the region code is "B", and either Save on tablets in portrait or Next
     * everywhere else.
     */
    @Composable
    private fun MeasurementTopActions() {
        val vm = vm as MeasurementAnalysisV2ViewModel
        val boiler = vm.currentBoiler.collectAsState()
        // A missing certification or boiler list counts as 0, so no selector is shown.
        val boilerCount = vm.order.certification?.ketels?.size ?: 0

        if (boilerCount > 1) {
            // The lambda is remembered per activity instance, so recomposition reuses it. The
            // dialog lists one label per boiler, numbered from 1. Picking an entry emits
            // swapBoiler(position) into currentBoiler from a coroutine, which recomposes both the
            // selector and the content.
            val onclickMeasurement = remember(this) {
                {
                    DialogFactory.showListDialog(
                        this,
                        vm.order.certification?.ketels
                            ?.mapIndexed { index, _ -> getString(R.string.action_boiler_number, index + 1) }
                            ?.toTypedArray() ?: emptyArray(),
                        "",
                        { position ->
                            lifecycleScope.launch {
                                with(vm) {
                                    currentBoiler.emit(swapBoiler(position))
                                }
                            }
                        }
                    )
                }
            }
            TextButton(
                onClick = onclickMeasurement,
            ) {
                // Shows the 1-based position of the current boiler, so index 0 shows "1". An id
                // not found in the list gives -1 and shows "0"; a null certification or list falls
                // back to 0 and shows "1".
                val currentIndex =
                    vm.order.certification?.ketels?.indexOfFirst { it.id == boiler.value.id }
                        ?: 0
                Text((currentIndex + 1).toString(), color = MaterialTheme.colors.onPrimary)
            }
        }
        // Only for region code "B" does an icon appear that opens the raw brussels_info resource
        // through openPdf.
        if (vm.order.certification?.gewest == "B") {
            val onclickBrussels = remember(this) {
                {
                    openPdf(R.raw.brussels_info)
                }
            }
            IconButton(onClick = onclickBrussels) {
                Icon(
                    painter = painterResource(R.drawable.icon_info),
                    contentDescription = stringResource(id = R.string.menu_pdf),
                    tint = MaterialTheme.colors.onPrimary
                )
            }
        }

        val configuration = LocalConfiguration.current
        // Tablets in portrait get Save; phones and any landscape layout get Next.
        if (resources.getBoolean(R.bool.isTablet) && configuration.orientation != ORIENTATION_LANDSCAPE) {
            val onclickSave: () -> Unit = remember(this) {
                {
                    // Completeness is read before saving, and the save runs either way. The screen
                    // closes only when the save returned true and the order was complete;
                    // otherwise it stays open after saving.
                    lifecycleScope.launch {
                        val complete = vm.isComplete()
                        val result = vm.saveInformation()
                        if (result && complete) {
                            withContext(Dispatchers.Main) {
                                finish()
                            }
                        }
                    }
                }
            }
            TextButton(
                onClick = onclickSave,
            ) {
                Text(text = stringResource(id = R.string.menu_save))
            }
        } else {
            // The key is the State object, which does not change, so the lambda reads boiler.value
            // at click time and always steps from the boiler shown at that moment.
            val onclickNext = remember(this, boiler) {
                { next(boiler.value, vm) }
            }
            TextButton(
                onClick = onclickNext,
            ) {
                Text(text = stringResource(id = R.string.menu_next))
            }
        }
    }

    /**
     * Lays out the analysis sections for the current boiler, plus a bottom Next button on tall
     * portrait screens, and moves on automatically from boilers that are not liquid fuel.
     */
    @Composable
    private fun MeasurementContent(paddingValues: PaddingValues) {
        val vm = vm as MeasurementAnalysisV2ViewModel
        // Until the flow's value is collected, the first composition uses a fresh Boiler().
        val boiler = vm.currentBoiler.collectAsState(initial = Boiler()).value
        // check starts false, so no error marks show at first. It is passed on as
        // hasSubsequentMeasurements, where it turns on error marking for soot answers.
        val check by vm.check.collectAsState(initial = false)

        // Boilers without liquid fuel need no analysis and are skipped
        if (boiler.fuel == null || boiler.fuel?.type != FuelTypes.LIQUID.value) {
            // This runs once for each boiler shown. next ignores boilers whose id is not positive,
            // so an initial placeholder boiler does not trigger navigation.
            LaunchedEffect(boiler) { next(boiler, vm) }
        }

        // Adds the navigation bar height at the bottom so the Next button is not hidden behind it.
        val bottomPaddingNav = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .padding(dimensionResource(id = R.dimen.activity_padding))
                .padding(bottom = bottomPaddingNav)
        ) {
            val (analysisList, nextButton) = createRefs()
            // The list fills the width between the parent edges and also takes the Scaffold's
            // inner padding.
            AnalysisContent(
                modifier = Modifier.constrainAs(analysisList) {
                    width = Dimension.fillToConstraints
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }.padding(paddingValues), boiler, check
            )
            // The bottom button appears only for an expanded height class in portrait. Unlike the
            // top bar Next, it does not step to a later boiler: it passes vm.isComplete() without
            // an index and goes straight to nextAction.
            if (SizeFactory.getHeightSizeClass(LocalConfiguration.current.screenHeightDp.dp) == WindowSizeClass.Expanded && LocalConfiguration.current.orientation != ORIENTATION_LANDSCAPE) {
                Button(
                    onClick = { performNextAction(vm.isComplete()) { nextAction() } },
                    modifier = Modifier
                        .constrainAs(nextButton) {
                            bottom.linkTo(parent.bottom)
                            end.linkTo(parent.end)
                        }
                        .padding(dimensionResource(id = R.dimen.activity_padding))
                ) {
                    Text(text = stringResource(id = R.string.menu_next))
                }
            }
        }
    }

    /**
     * Tells the caller which step follows: the launch information for installation certificates,
     * the control information otherwise.
     */
    override fun nextAction() {
        val intent = Intent()
        // When isInstallation() is true the flow continues to launch information; when it is false
        // or the certification is null, it continues to control information.
        if (vm.order.certification?.isInstallation() == true) {
            intent.putExtra("next", CertificatePart.LAUNCH_INFORMATION.value)
        } else {
            intent.putExtra("next", CertificatePart.CONTROL_INFORMATION.value)
        }
        // The result is set before finish, so the caller receives it together with the closing
        // activity.
        setResult(RESULT_OK, intent)

        finish()
    }

    /**
     * Advances from the given boiler to the next boiler in the order's list, or to the next
     * certificate part after the last one. With three boilers, index 1 gives 2 < 3, so it swaps to
     * index 2 and passes isComplete(1). Index 2 gives 3 < 3, which is false, so it passes
     * isComplete() with nextAction. A boiler id not found gives index -1, so a non-empty list
     * swaps to index 0.
     */
    fun next(boiler: Boiler, vm: MeasurementAnalysisV2ViewModel) {
        if (boiler.id > 0) {
            val index = vm.order.certification?.ketels?.indexOfFirst { it.id == boiler.id } ?: -1
            val canShowNext =
                index + 1 >= 0 && index + 1 < vm.order.certification!!.ketels.size
            if (canShowNext) {
                performNextAction(vm.isComplete(index)) {
                    // emit is a suspending call, so the swap runs inside a lifecycleScope
                    // coroutine.
                    lifecycleScope.launch {
                        with(vm) {
                            currentBoiler.emit(swapBoiler(index + 1))
                        }
                    }
                }
            } else {
                performNextAction(vm.isComplete()) {
                    nextAction()
                }
            }
        }
    }
}

/**
 * Shows the sprinkler info heading, then up to four sections in fixed order, each for the first
 * measurement matching a meting and pre pair: (1, pre), (0, not pre), (1, not pre), (2, not pre).
 * A missing pair drops its whole section, and any later duplicates of a pair are ignored.
 */
@Composable
fun AnalysisContent(
    modifier: Modifier = Modifier,
    boiler: Boiler,
    hasSubsequentMeasurements: Boolean,
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            stringResource(R.string.analysis_sprinkler_info),
            style = MaterialTheme.typography.h6
        )

        // Every section always shows the soot question, while the sprinkler fields appear only
        // when the boiler's fuel type is liquid.
        boiler.measurements.firstOrNull { it.meting == 1 && it.pre }
            ?.also { measurement ->
                Text(
                    stringResource(R.string.analysis_init),
                    style = MaterialTheme.typography.h6
                )

                SootAgglomerates(
                    Modifier.fillMaxWidth(),
                    measurement,
                    hasSubsequentMeasurements,
                )

                if (boiler.fuel?.type == FuelTypes.LIQUID.value) {
                    SprinklerInformation(Modifier.fillMaxWidth(), measurement, hasSubsequentMeasurements)
                }
            }
        boiler.measurements.firstOrNull { it.meting == 0 && !it.pre }
            ?.also { measurement ->
                Text(
                    stringResource(R.string.analysis_ll),
                    style = MaterialTheme.typography.h6
                )

                SootAgglomerates(
                    Modifier.fillMaxWidth(),
                    measurement,
                    hasSubsequentMeasurements,
                )

                if (boiler.fuel?.type == FuelTypes.LIQUID.value) {
                    SprinklerInformation(Modifier.fillMaxWidth(), measurement, hasSubsequentMeasurements)
                }
            }
        boiler.measurements.firstOrNull { it.meting == 1 && !it.pre }
            ?.also { measurement ->
                Text(
                    stringResource(R.string.analysis_middle),
                    style = MaterialTheme.typography.h6
                )

                SootAgglomerates(
                    Modifier.fillMaxWidth(),
                    measurement,
                    hasSubsequentMeasurements,
                )

                if (boiler.fuel?.type == FuelTypes.LIQUID.value) {
                    SprinklerInformation(Modifier.fillMaxWidth(), measurement, hasSubsequentMeasurements)
                }
            }
        boiler.measurements.firstOrNull { it.meting == 2 && !it.pre }
            ?.also { measurement ->
                Text(
                    stringResource(R.string.analysis_hl),
                    style = MaterialTheme.typography.h6
                )

                SootAgglomerates(
                    Modifier.fillMaxWidth(),
                    measurement,
                    hasSubsequentMeasurements,
                )

                if (boiler.fuel?.type == FuelTypes.LIQUID.value) {
                    SprinklerInformation(Modifier.fillMaxWidth(), measurement, hasSubsequentMeasurements)
                }
            }
    }
}

/**
 * Yes/no choice for soot or agglomerates, stored as 1 for yes and 0 for no. The choice lives in
 * saveable state keyed by measurement.id, so it survives recreation and starts fresh when another
 * measurement is shown. Each selection is also written straight into the measurement.
 */
@Composable
fun SootAgglomerates(
    modifier: Modifier = Modifier,
    measurement: be.jaltetec.antelope.certificate.measurement.Measurement,
    hasSubsequentMeasurements: Boolean,
) {
    val isPresent =
        rememberSaveable(measurement.id) { mutableStateOf(measurement.sootOrAgglomeratesPresent) }
    // The group is marked as an error only when hasSubsequentMeasurements is true and the value is
    // neither 0 nor 1. It is disabled while measurement.overgeslaan is set.
    RadioGroup(
        modifier = modifier,
        label = { Text(stringResource(id = R.string.analysis_soot_question), modifier = it) },
        selectedOption = isPresent.value,
        onSelect = {
            measurement.sootOrAgglomeratesPresent = it
            isPresent.value = it
        },
        isError = hasSubsequentMeasurements && !(isPresent.value in 0..1),
        isEnabled = !measurement.overgeslaan,
        options = arrayOf(1 to stringResource(R.string.yes), 0 to stringResource(R.string.no))
    )
}

/**
 * Three fields in one row, brand, output and angle, bound to the measurement's sproeierMerk,
 * sproeierDebiet and sproeierHoek. Each field is disabled while measurement.overgeslaan is set.
 */
@Composable
fun SprinklerInformation(
    modifier: Modifier = Modifier,
    measurement: be.jaltetec.antelope.certificate.measurement.Measurement,
    check: Boolean,
) {
    ConstraintLayout(modifier = modifier) {
        val (brand, angle, output) = createRefs()

        val sprinklerDebiet =
            rememberSaveable(measurement.id) { mutableStateOf(measurement.sproeierDebiet?.toDoubleOrNull()) }

        val sprinklerHoek =
            rememberSaveable(measurement.id) { mutableStateOf(measurement.sproeierHoek?.toDoubleOrNull()) }

        val sprinklerMerk =
            rememberSaveable(measurement.id) { mutableStateOf(measurement.sproeierMerk) }

        val placeholderSprinklerDebiet: String
        val placeholderSprinklerHoek: String
        val placeholderSprinklerMerk: String

        // Labels follow the same four meting and pre pairs that AnalysisContent uses; any other
        // pair gets empty labels.
        when {
            measurement.meting == 1 && measurement.pre -> {
                placeholderSprinklerDebiet = stringResource(id = R.string.analysis_init_output)
                placeholderSprinklerMerk = stringResource(id = R.string.analysis_init_brand)
                placeholderSprinklerHoek = stringResource(id = R.string.analysis_init_angle)
            }
            measurement.meting == 0 && !measurement.pre -> {
                placeholderSprinklerDebiet = stringResource(id = R.string.analysis_ll_output)
                placeholderSprinklerMerk = stringResource(id = R.string.analysis_ll_brand)
                placeholderSprinklerHoek = stringResource(id = R.string.analysis_ll_angle)
            }
            measurement.meting == 1 && !measurement.pre -> {
                placeholderSprinklerDebiet = stringResource(id = R.string.analysis_middle_output)
                placeholderSprinklerMerk = stringResource(id = R.string.analysis_middle_brand)
                placeholderSprinklerHoek = stringResource(id = R.string.analysis_middle_angle)
            }
            measurement.meting == 2 && !measurement.pre -> {
                placeholderSprinklerDebiet = stringResource(id = R.string.analysis_high_output)
                placeholderSprinklerMerk = stringResource(id = R.string.analysis_high_brand)
                placeholderSprinklerHoek = stringResource(id = R.string.analysis_high_angle)
            }
            else -> {
                placeholderSprinklerDebiet = ""
                placeholderSprinklerMerk = ""
                placeholderSprinklerHoek = ""
            }
        }

        // Input longer than 50 characters is dropped, so the field and the measurement keep their
        // previous text; pasting 60 characters, for example, changes nothing.
        OutlinedTextField(
            value = sprinklerMerk.value,
            onValueChange = {
                if (it.length <= 50) {
                    measurement.sproeierMerk = it
                    sprinklerMerk.value = it
                }
            },
            enabled = !measurement.overgeslaan,
            label = {
                Text(
                    text = placeholderSprinklerMerk,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            singleLine = true,
            maxLines = 1,
            modifier = Modifier.constrainAs(brand) {
                start.linkTo(parent.start)
                end.linkTo(output.start)
                width = Dimension.fillToConstraints
            },
        )
        // A cleared field yields null, which is stored as an empty string; any other value is
        // stored through Double's toString, so 2.5 becomes "2.5".
        DoubleOutlinedTextField(
            value = sprinklerDebiet.value,
            onValueChange = {
                measurement.sproeierDebiet = it?.toString() ?: ""
                sprinklerDebiet.value = it
            },
            enabled = !measurement.overgeslaan,
            label = {
                Text(
                    text = placeholderSprinklerDebiet,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            },
            isError = false,
            // 0 to 99.99, or exactly 100
            pattern = "([\\d]{0,2}(?:\\.\\d{0,2})?|100)",
            modifier = Modifier.constrainAs(output) {
                // brand, output and angle link to each other in both directions, forming a
                // horizontal chain whose fill-to-constraints widths share the row.
                start.linkTo(brand.end)
                end.linkTo(angle.start)
                width = Dimension.fillToConstraints
            },
        )
        // The angle is stored the same way as the output: null becomes an empty string, and any
        // other value uses the Double's text.
        DoubleOutlinedTextField(
            value = sprinklerHoek.value,
            onValueChange = {
                measurement.sproeierHoek = it?.toString() ?: ""
                sprinklerHoek.value = it
            },
            enabled = !measurement.overgeslaan,
            label = {
                Text(
                    text = placeholderSprinklerHoek,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            },
            isError = false,
            // 0 to 89.9, or exactly 90
            pattern = "([1-8]?[\\d]?(?:\\.\\d{0,1})?|90)",
            modifier = Modifier.constrainAs(angle) {
                start.linkTo(output.end)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
        )
    }
}
