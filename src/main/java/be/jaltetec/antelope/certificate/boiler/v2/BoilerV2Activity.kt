/*
 * Shows an editing screen for the boilers of one order as a three-page horizontal pager and writes
 * every user entry straight into the Boiler and Device objects held by BoilerV2ViewModel. Each
 * field also keeps a saveable Compose copy of its value, keyed by the boiler or device id. The
 * ViewModel's check flow switches on error highlighting, its tabPage flow decides which page the
 * pager shows, and its recompose flow makes burner fields reload from the device after
 * onUnitChange has copied data into them. The next button walks the pages using
 * completionCheckMap, then the boilers of the order in list order, and finally saves and hands
 * OPENINGS back to the caller as the next certificate part. Region codes from the order decide
 * which fields appear.
 */
package be.jaltetec.antelope.certificate.boiler.v2

import android.content.Context
import android.content.res.Configuration
import android.content.Intent
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import be.jaltetec.antelope.certificate.CertificatePart
import com.google.accompanist.pager.HorizontalPager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BaseComponentActivity
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.boiler.Device
import be.jaltetec.antelope.certificate.boiler.ExhaustTypes
import be.jaltetec.antelope.certificate.boiler.bxl.BrusselsExhaustSharingTypes
import be.jaltetec.antelope.certificate.boiler.bxl.HeatingSystem
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.utils.AppTheme
import be.jaltetec.antelope.utils.enums.YesNo
import be.jaltetec.antelope.utils.factory.OrderIdVMFactory
import be.jaltetec.core.extensions.years
import be.jaltetec.core.factories.DialogFactory
import be.jaltetec.coreviews.barcode.BarcodeReaderViewDialog
import be.jaltetec.coreviews.checkbox.LabeledCheckbox
import be.jaltetec.coreviews.rg.RadioGroup
import be.jaltetec.coreviews.utils.size.SizeFactory
import be.jaltetec.coreviews.utils.size.WindowSizeClass

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

import java.util.Date

/**
 * Every member that reads vm casts it to BoilerV2ViewModel, so all of them rely on onCreate having
 * assigned vm before any composition or click handler runs.
 */
class BoilerV2Activity : BaseComponentActivity() {

    @OptIn(ExperimentalPagerApi::class, ExperimentalMaterialApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null intent, null extras or an absent ORDER_ID all yield 0, and that 0 goes to the
        // factory unchanged.
        val orderId: Long = intent?.extras?.getLong("ORDER_ID") ?: 0L
        // ViewModelProvider returns the instance already stored for this activity when there is
        // one, so the factory and its order id only matter the first time a ViewModel is created.
        vm = ViewModelProvider(this, OrderIdVMFactory(orderId)).get(BoilerV2ViewModel::class.java)
        setContent {
            // The pager starts on page 0; later page changes come from next(), which emits to
            // vm.tabPage, and from BoilerAppBar, which scrolls the pager to follow that flow.
            val state: PagerState = rememberPagerState(0)
            val configuration: Configuration = LocalConfiguration.current
            val coroutineScope: CoroutineScope = rememberCoroutineScope()
            // The width class is recomputed from screenWidthDp on every recomposition of this
            // block, so a rotation can move the screen from one class to another.
            val widthSizeClass: WindowSizeClass = SizeFactory.getWidthSizeClass(
                width = configuration.screenWidthDp.dp
            )
            Timber.d("BoilerV2: size($widthSizeClass)")
            // Only the bottom inset of the navigation bars is passed on to the scaffold content;
            // top and side insets are not used here.
            val padding: Dp = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            AppTheme {
                OnCreateContent(
                    context = this@BoilerV2Activity,
                    state = state,
                    coroutineScope = coroutineScope,
                    padding = padding,
                    widthSizeClass = widthSizeClass
                )
            }
        }
    }

    /**
     * Runs after the last page of the last boiler. It is launched in lifecycleScope because
     * runNextAction suspends, and the launch ends with the activity's lifecycle.
     */
    override fun nextAction() {
        lifecycleScope.launch {
            runNextAction(
                model = (vm as BoilerV2ViewModel),
                context = this@BoilerV2Activity
            )
        }
    }

    @OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class)
    @Composable
    fun BoilerAppBar(pagerState: PagerState) = with(vm as BoilerV2ViewModel) {
        val boilerState: State<Boiler> = currentBoiler.collectAsState()
        val page: State<Int> = tabPage.collectAsState(0)
        // A scroll is started only when the page requested by tabPage differs from the page the
        // pager shows and the pager has pages. Keying LaunchedEffect on page.value restarts it for
        // each new target page.
        if (page.value != pagerState.currentPage && pagerState.pageCount > 0) {
            // The animated scroll is launched into this remembered scope rather than into the
            // effect's own scope; launchTabPageEffect only starts it and does not wait for it.
            val coroutineScope: CoroutineScope = rememberCoroutineScope()
            LaunchedEffect(page.value) {
                launchTabPageEffect(
                    coroutineScope = coroutineScope,
                    pagerState = pagerState,
                    tabPage = page
                )
            }
        }
        // The boiler picker appears only when the order has more than one entry in ketels. A null
        // certification or null list counts as zero, so no picker is shown. With two boilers the
        // dialog lists the action_boiler_number text for 1 and 2, and the listener receives the
        // 0-based position.
        if ((order.certification?.ketels?.size ?: 0) > 1) {
            TextButton(
                onClick = {
                    DialogFactory.showListDialog(
                        context = this@BoilerV2Activity,
                        list = vm.order.certification?.ketels?.mapIndexed { index, _ -> getString(R.string.action_boiler_number, index + 1) }?.toTypedArray() ?: arrayOf(),
                        title = "",
                        listener = {
                            lifecycleScope.launch {
                                // launchBoilerSelection hands index - 1 to NextBoilerSelection.
                                // For example, tapping the second entry (index 1) passes 0.
                                launchBoilerSelection(
                                    context = this@BoilerV2Activity,
                                    index = it
                                )
                            }
                        }
                    )
                }
            ) {
                // The label shows the 1-based position of the current boiler in ketels. With a
                // null certification it falls back to 0 + 1 = 1. When the boiler id is not in the
                // list, indexOfFirst gives -1, so the label reads 0.
                Text(
                    text = stringResource(
                        id = R.string.action_boiler_number,
                        ((order.certification?.ketels?.indexOfFirst {
                            // Boilers are matched by id, not by object identity, so a copy of the
                            // boiler with the same id still counts as found.
                            it.id == boilerState.value.id
                        } ?: 0) + 1)
                    ),
                    color = MaterialTheme.colors.onPrimary
                )
            }
        }
        // The info button opening the brussels_info raw resource is shown only when the order's
        // gewest equals "B", the same test Intro uses to switch to HeatingSystem.
        if ((order.certification?.gewest == "B")) {
            IconButton(onClick = {
                openPdf(pdf = R.raw.brussels_info)
            }) { infoIcon() }
        }
        val configuration = LocalConfiguration.current
        // On tablets in portrait the app bar offers save instead of next. It passes the order-wide
        // vm.isComplete() and finish() to performNextAction, while the page-by-page next button
        // moves to the bottom of BoilerContentConstraints.
        if (resources.getBoolean(R.bool.isTablet) && configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            TextButton(onClick = {
                performNextAction(
                    complete = vm.isComplete(),
                    action = {
                        finish()
                    }
                )
            }) { finishLabel() }
        } else {
            // On phones, and on tablets in landscape, the app bar button walks pages and boilers
            // through next(), using the boiler currently held in boilerState.
            TextButton(onClick = {
                next(
                    pagerState = pagerState,
                    boiler = boilerState.value,
                    vm = (vm as BoilerV2ViewModel)
                )
            }) { nextLabel() }
        }
    }

    @ExperimentalMaterialApi
    @ExperimentalPagerApi
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    fun BoilerContent(
        modifier: Modifier,
        windowSizeClass: WindowSizeClass,
        pagerState: PagerState,
        vm: BoilerV2ViewModel
    ) {
        // check drives every isError flag below; its initial false keeps errors hidden until the
        // flow emits true.
        val checkState: State<Boolean?> = vm.check.collectAsState(initial = false)
        val configuration = LocalConfiguration.current
        // Until currentBoiler emits, the screen works on a fresh Boiler(), so edits made before
        // that land on an object the ViewModel does not hold.
        val boilerState: State<Boiler?> = vm.currentBoiler.collectAsState(initial = Boiler())
        // The initial unit value is true only when the boiler's unit equals 1. A unit of 0, or a
        // null boiler, gives false until the LiveData delivers a value.
        val unitState: State<Boolean?> = vm.unit.observeAsState(
            (boilerState.value?.unit ?: 0) == 1
        )
        // All pages sit in one ConstraintLayout with the activity padding;
        // BoilerContentConstraints links the pager to all four parent edges inside it.
        ConstraintLayout(modifier = modifier.padding(dimensionResource(id = R.dimen.activity_padding))) {
            BoilerContentConstraints(
                scope = this,
                state = pagerState,
                configuration = configuration,
                activity = this@BoilerV2Activity,
                boilerState = boilerState,
                vm = vm,
                wsc = windowSizeClass,
                checkState = checkState,
                unitState = unitState,
            )
        }
    }

    @ExperimentalMaterialApi
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    fun Intro(
        windowSizeClass: WindowSizeClass,
        boiler: Boiler,
        check: Boolean,
        vm: BoilerV2ViewModel
    ) {
        // The region test reads order.certification.gewest. A null certification makes isBrussels
        // false and leads to the generic intro.
        val isBrussels = vm.order.certification?.gewest == "B"
        if (isBrussels) {
            // For gewest "B" the HeatingSystem composable replaces both IntroContent and
            // EndContent. It receives aantalKetels (0 when the certification is null) and
            // typeControle.
            HeatingSystem(
                Modifier.padding(dimensionResource(id = R.dimen.activity_padding)).verticalScroll(rememberScrollState()),
                boiler,
                check,
                vm.order.certification?.aantalKetels ?: 0,
                vm.order.certification?.typeControle
            )
        } else {
            // Outside "B", the intro fields and the end fields are stacked in one vertically
            // scrolling column, so both scroll as a single page.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
            ) {
                IntroContent(
                    modifier = Modifier.padding(dimensionResource(id = R.dimen.activity_padding)),
                    boiler = boiler,
                    vm = vm
                )
                EndContent(
                    modifier = Modifier.padding(dimensionResource(id = R.dimen.activity_padding)),
                    windowSizeClass = windowSizeClass,
                    boiler = boiler,
                    check = check,
                    vm = vm
                )
            }
        }
    }

    @ExperimentalAnimationApi
    @Composable
    fun IntroContent(
        modifier: Modifier = Modifier,
        boiler: Boiler,
        vm: BoilerV2ViewModel
    ) {
        // rememberSaveable keyed by boiler.id resets the text when another boiler is shown, while
        // keeping typed text across recreation for the same boiler. An aantalToestellen of 0 is
        // shown as an empty field, not as "0".
        var deviceAmount: String by rememberSaveable(boiler.id) { mutableStateOf(if (boiler.aantalToestellen == 0) "" else "${boiler.aantalToestellen}") }
        var identification: String by rememberSaveable(boiler.id) { mutableStateOf(boiler.identification ?: "") }
        val checkState: State<Boolean> = vm.check.collectAsState(initial = false)
        // Maps the stored string to a radio option: "M" becomes 5, "1" becomes 1, and null or any
        // non-number becomes -1. Since -1 matches no option, nothing is selected and the group
        // shows an error once check is on.
        var numberOfMeasurements: Int by rememberSaveable(boiler.id) {
            mutableStateOf(
                when (boiler.numberOfMeasurements) {
                    "M" -> 5
                    else -> boiler.numberOfMeasurements?.toIntOrNull() ?: -1
                }
            )
        }
        Timber.d("BoilerV2.IntroContent deviceAmount($deviceAmount) identification($identification)")
        Column(
            modifier = modifier
        ) {
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The device amount field exists only when vm.region is "W". Elsewhere the
                // identification field takes the whole row.
                if (vm.region == "W") {
                    OutlinedTextField(
                        modifier = Modifier.fillMaxWidth(0.5f),
                        value = deviceAmount,
                        onValueChange = {
                            if (it.length <= 50) {
                                // Text that is not a whole number is stored on the boiler as 0,
                                // while the field keeps the raw text. For example, "3a" stores 0,
                                // and with check on it shows an error because 0 is below 1.
                                boiler.aantalToestellen = it.toIntOrNull() ?: 0
                                deviceAmount = it
                            }
                        },
                        label = { introNumberLabel() },
                        isError = checkState.value && (deviceAmount.toIntOrNull() ?: 0) < 1,
                        singleLine = true,
                        maxLines = 1
                    )
                }
                // Identification is capped at 50 characters like the other text fields. Every
                // accepted keystroke writes the boiler immediately, so no separate save step
                // exists for this field.
                OutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = identification,
                    onValueChange = {
                        if (it.length <= 50) {
                            boiler.identification = it
                            // The error needs all four conditions: check on, empty text, gewest
                            // "W" and more than one device. For example, deviceAmount "2" with
                            // empty identification is flagged, but "1" is not.
                            identification = it
                        }
                    },
                    label = { identificationLabel() },
                    isError = checkState.value
                            && identification.isEmpty()
                            && vm.order.certification?.gewest == "W"
                            && (deviceAmount.toIntOrNull() ?: 0) > 1,
                    singleLine = true,
                    maxLines = 1
                )
            }
            // Only options 1, 2 and 5 count as valid. The error fires for the initial -1 and for
            // any other value loaded from the boiler.
            RadioGroup(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                label = stringResource(id = R.string.device_label_number_heating),
                selectedOption = numberOfMeasurements,
                onSelect = {
                    // 5 stands for "M" (multiple measurements)
                    boiler.numberOfMeasurements = if (it == 5) "M" else "$it"
                    numberOfMeasurements = it
                },
                isError = checkState.value && !listOf(1, 2, 5).contains(numberOfMeasurements),
                options = arrayOf(
                    Pair<Int, String>(
                        first = 1,
                        second = stringResource(id = R.string.device_label_number_heating_1)
                    ),
                    Pair<Int, String>(
                        first = 2,
                        second = stringResource(id = R.string.device_label_number_heating_2)
                    ),
                    Pair<Int, String>(
                        first = 5,
                        second = stringResource(id = R.string.device_label_number_heating_M)
                    )
                )
            )
        }
    }

    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    fun BurnerContent(
        modifier: Modifier = Modifier,
        boiler: Boiler,
        burner: Device,
        check: Boolean,
        vm: BoilerV2ViewModel
    ) {
        // Burner section: a header row with the unit checkbox, then the burner's DeviceContent.
        // The caller's check argument is the unit flag; it drives the checkbox and is passed to
        // DeviceContent as unit, which hides the burner fields while it is true.
        Column(
            modifier = modifier
        ) {
            Row(
                modifier = Modifier
                    .padding(
                        dimensionResource(id = R.dimen.activity_padding)
                    )
                    .height(24.dp)
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(0.65f),
                    text = stringResource(R.string.device_label_unit),
                    style = MaterialTheme.typography.h6
                )
                // Toggling the checkbox goes through onUnitChange, which updates the boiler, the
                // unit LiveData and, when turned on, the burner data.
                LabeledCheckbox(
                    checked = check,
                    label = stringResource(R.string.device_unit),
                    onCheckedChange = { onUnitChange(
                        newValue = it,
                        boiler = boiler,
                        vm = vm
                    ) }
                )
            }
            DeviceContent(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.activity_padding),
                        end = dimensionResource(id = R.dimen.activity_padding)
                    ),
                device = burner,
                unit = check,
                vm = vm
            )
        }
    }

    @ExperimentalAnimationApi
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    fun HeatingDeviceContent(
        modifier: Modifier = Modifier,
        boiler: Boiler,
        device: Device,
        unit: Boolean,
        check: Boolean,
        vm: BoilerV2ViewModel
    ) {
        Column(
            modifier = modifier
        ) {
            // Heating device section: the device fields followed by the condensation question.
            Text(
                text = stringResource(R.string.device_label_device),
                modifier = Modifier
                    .padding(dimensionResource(id = R.dimen.activity_padding))
                    .height(24.dp),
                style = MaterialTheme.typography.h6
            )
            // DeviceContent receives check as its unit argument. For a DEVICE-type entry the
            // fields are shown and enabled whatever unit is.
            DeviceContent(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.activity_padding),
                        end = dimensionResource(id = R.dimen.activity_padding)
                    ),
                device = device,
                unit = check,
                vm = vm
            )
            // Keyed by boiler.id, so another boiler reloads condensatie. A stored value below 0
            // selects neither option.
            var condensation by rememberSaveable(boiler.id) { mutableStateOf(boiler.condensatie) }
            // Selecting writes condensatie on the boiler and the local state together, so the
            // radio group and the model stay equal.
            RadioGroup(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(id = R.dimen.activity_padding)),
                label = stringResource(R.string.device_label_condensation),
                selectedOption = condensation,
                onSelect = { boiler.condensatie = it;condensation = it },
                isError = unit && condensation < 0,
                options = arrayOf(
                    Pair(first = 1, second = stringResource(R.string.app_yes)),
                    Pair(first = 0, second = stringResource(R.string.app_no))
                )
            )
        }
    }

    @ExperimentalAnimationApi
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun EndContent(
        modifier: Modifier = Modifier,
        windowSizeClass: WindowSizeClass,
        boiler: Boiler,
        check: Boolean,
        vm: BoilerV2ViewModel
    ) {
        // All end-section states are keyed by boiler.id. Switching boilers reloads them from the
        // new boiler; null strings become empty fields.
        var connectionType: String by rememberSaveable(boiler.id) { mutableStateOf(boiler.connectionType ?: "") }
        var sproeierDebiet: String by rememberSaveable(boiler.id) { mutableStateOf(boiler.sproeierDebiet ?: "") }
        var sprinklerBrand: String by rememberSaveable(boiler.id) { mutableStateOf(boiler.sprinklerBrand ?: "") }
        var sproeierHoek: String by rememberSaveable(boiler.id) { mutableStateOf(boiler.sproeierHoek ?: "") }
        var gasTrekOnderbreker: Int by rememberSaveable(boiler.id) { mutableStateOf(boiler.gasTrekOnderbreker) }
        var warmteSysteem: Int by rememberSaveable(boiler.id) { mutableStateOf(boiler.warmteSysteem) }
        var stooktoestel: Int by rememberSaveable(boiler.id) { mutableStateOf(boiler.stooktoestel) }
        var warmteAfgifte: Int by rememberSaveable(boiler.id) { mutableStateOf(boiler.warmteAfgifte) }
        var gasType: Int by rememberSaveable(boiler.id) { mutableStateOf(boiler.gasType) }
        var individualCollective: Int by rememberSaveable(boiler.id) { mutableStateOf(boiler.individualCollective) }
        // Prints the heating-system error inputs to standard output on every recomposition of
        // EndContent.
        System.out.println(
            "BoilerV2Activity - ${individualCollective} - $check - ${boiler.isExhaustTypeMandatory(vm.order.certification?.gewest)} - ${!boiler.isExhaustTypeCorrect(vm.order.certification?.gewest)}"
        )
        Column(
            modifier = modifier,
        ) {
            // The individual/collective choice is written to both dischargeChannelCombustionGasses
            // and individualCollective with the same value. Its error depends on the boiler's
            // exhaust-type rules for the order's gewest.
            RadioGroup(
                modifier = Modifier.fillMaxWidth(),
                label = { heatingSystemLabel() },
                selectedOption = individualCollective,
                onSelect = {
                    boiler.dischargeChannelCombustionGasses = it
                    boiler.individualCollective = it
                    individualCollective = it
                },
                isError = check && boiler.isExhaustTypeMandatory(vm.order.certification?.gewest) && !boiler.isExhaustTypeCorrect(vm.order.certification?.gewest),
                isEnabled = true,
                hugLabel = true,
                options = arrayOf(
                    Pair(BrusselsExhaustSharingTypes.INDIVIDUAL.value, stringResource(R.string.heating_system_individual)),
                    Pair(BrusselsExhaustSharingTypes.COLLECTIVE.value, stringResource(R.string.heating_system_collective)),
                )
            )
            // The gas draft question appears only when all three conditions hold: gas fuel,
            // vm.region "V" and setup type B. Because of that region test, the hard-coded "V" in
            // its error rule matches the only case where it can show.
            if (boiler.fuel?.type == FuelTypes.GAS.value
                && vm.region == "V"
                && stooktoestel == ExhaustTypes.B.value
            ) {
                RadioGroup(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.gas_circuit_breaker_present),
                    selectedOption = gasTrekOnderbreker,
                    onSelect = { boiler.gasTrekOnderbreker = it; gasTrekOnderbreker = it },
                    isError = check
                            && boiler.isGasDraftDivertorMandatory(region = "V")
                            && !boiler.isGasDraftDivertorCorrect(),
                    options = arrayOf(
                        Pair(first = YesNo.YES.value, second = stringResource(R.string.app_radio_yes)),
                        Pair(first = YesNo.NO.value, second = stringResource(R.string.app_radio_no))
                    )
                )
            }
            // Setup type radio. Any value of 0 or below, including the reset value -1, counts as
            // unanswered.
            RadioGroup(
                modifier = Modifier.fillMaxWidth()
                    .padding(top = 8.dp),
                label = stringResource(R.string.device_label_setup),
                selectedOption = stooktoestel,
                onSelect = {
                    // A new setup resets the gas draft divertor answer
                    boiler.stooktoestel = it;stooktoestel = it
                    boiler.gasTrekOnderbreker = -1;gasTrekOnderbreker = -1
                },
                isError = check && stooktoestel <= 0,
                isVerticalOptions = windowSizeClass == WindowSizeClass.Compact,
                options = arrayOf(
                    Pair(
                        first = ExhaustTypes.B.value,
                        second = stringResource(R.string.device_label_setup_b)
                    ),
                    Pair(
                        first = ExhaustTypes.C_CLOSED.value,
                        second = stringResource(R.string.device_label_setup_c_closed)
                    ),
                    Pair(
                        first = ExhaustTypes.C_CONCENTRIC.value,
                        second = stringResource(R.string.device_label_setup_c_concentric)
                    )
                )
            )
            // Holds the string resource id to explain, or null for no dialog. It uses plain
            // remember, so an open dialog closes when the activity is recreated.
            val showExplanationDialog = remember { mutableStateOf<Int?>(null) }
            // Connection type text, capped at 50 characters and flagged when blank once check is
            // on.
            OutlinedTextField(
                modifier = Modifier
                    .fillMaxWidth(),
                value = connectionType,
                onValueChange = {
                    if (it.length <= 50) {
                        boiler.connectionType = it
                        connectionType = it
                    }
                },
                label = { connectionLabel() },
                trailingIcon = if (ExhaustTypes.containedValues().contains(stooktoestel)) {
                    {
                        connectionTypeTrailing(
                            stooktoestel = stooktoestel,
                            showExplanationDialog = showExplanationDialog
                        )
                    }
                } else {
                    null
                },
                isError = check && connectionType.isBlank(),
                singleLine = true,
                maxLines = 1
            )
            // The dialog is composed while a resource id is set. Both dismissing and the OK button
            // put null back, which removes it.
            if (showExplanationDialog.value != null) {
                AlertDialog(
                    onDismissRequest = {
                        showExplanationDialog.value = null
                    },
                    confirmButton = { endContentDialogConfirm(showExplanationDialog) },
                    title = {
                        endContentDialogText(
                            showExplanationDialog
                        )
                    }
                )
            }
            // Gas type is asked only for gas fuel. hugLabel is off just when gewest is "V"; a null
            // certification counts as not "V".
            if (boiler.fuel?.type == FuelTypes.GAS.value) {
                RadioGroup(
                    modifier = Modifier.fillMaxWidth()
                        .padding(top = 8.dp),
                    label = stringResource(R.string.device_label_gas_type),
                    selectedOption = gasType,
                    onSelect = { boiler.gasType = it; gasType = it },
                    isError = check && gasType <= 0,
                    hugLabel = vm.order.certification?.gewest != "V",
                    isVerticalOptions = windowSizeClass == WindowSizeClass.Compact,
                    options = arrayOf(
                        Pair(
                            first = 1,
                            second = stringResource(R.string.device_label_gas_type_atmospheric)
                        ),
                        Pair(
                            first = 2,
                            second = stringResource(R.string.device_label_gas_type_premix)
                        ),
                        Pair(
                            first = 3,
                            second = stringResource(R.string.device_label_gas_type_ventilation)
                        )
                    )
                )
            }
            // Heat transfer fluid and heat release are asked only when vm.region is "W". Both
            // treat values of 0 or below as unanswered.
            if (vm.region == "W") {
                RadioGroup(
                    modifier = Modifier.fillMaxWidth()
                        .padding(top = 8.dp),
                    label = stringResource(R.string.device_label_heating_transfer_fluid),
                    selectedOption = warmteSysteem,
                    onSelect = { boiler.warmteSysteem = it; warmteSysteem = it },
                    isError = check && warmteSysteem <= 0,
                    isVerticalOptions = windowSizeClass == WindowSizeClass.Compact,
                    options = arrayOf(
                        Pair(
                            first = 1,
                            second = stringResource(R.string.device_label_heating_transfer_fluid_water)
                        ),
                        Pair(
                            first = 2,
                            second = stringResource(R.string.device_label_heating_transfer_fluid_pressure)
                        ),
                        Pair(
                            first = 3,
                            second = stringResource(R.string.device_label_heating_transfer_fluid_oil)
                        )
                    )
                )
                RadioGroup(
                    modifier = Modifier.fillMaxWidth()
                        .padding(top = 8.dp),
                    label = stringResource(R.string.device_label_heat_release),
                    selectedOption = warmteAfgifte,
                    onSelect = { boiler.warmteAfgifte = it; warmteAfgifte = it },
                    isError = check && warmteAfgifte <= 0,
                    isVerticalOptions = windowSizeClass == WindowSizeClass.Compact,
                    options = arrayOf(
                        Pair(
                            first = 1,
                            second = stringResource(R.string.device_label_heat_release_radiator)
                        ),
                        Pair(
                            first = 2,
                            second = stringResource(R.string.device_label_heat_release_ecs)
                        ),
                        Pair(
                            first = 3,
                            second = stringResource(R.string.device_label_heat_release_ecs_radiator)
                        )
                    )
                )
            }
            // The nozzle output, brand and angle fields appear only for liquid fuel, laid out by
            // EndContentConstraints.
            if (boiler.fuel?.type == FuelTypes.LIQUID.value) {
                ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                    EndContentConstraints(
                        scope = this,
                        wsc = windowSizeClass,
                        boiler = boiler,
                        sproeierHoek = sproeierHoek,
                        sproeierDebiet = sproeierDebiet,
                        sprinklerBrand = sprinklerBrand
                    )
                }
            }
        }
    }

    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    fun DeviceContent(
        modifier: Modifier = Modifier,
        device: Device,
        unit: Boolean,
        vm: BoilerV2ViewModel
    ) {
        // The serial number keeps its MutableState object so the barcode handler can write the
        // scanned value into the same state that the field below reads.
        val serieNumberState = rememberSaveable(device.id) { mutableStateOf(device.serieNummer ?: "") }
        var serieNumber by serieNumberState
        // The year field starts from bouwjaarBinding, while edits write the integer bouwjaar.
        var buildYear by rememberSaveable(device.id) { mutableStateOf(device.bouwjaarBinding ?: "") }
        var vermogen by rememberSaveable(device.id) { mutableStateOf(device.vermogen ?: "") }
        var brand by rememberSaveable(device.id) { mutableStateOf(device.merk ?: "") }
        var model by rememberSaveable(device.id) { mutableStateOf(device.model ?: "") }
        var nameplateState by rememberSaveable(device.id) { mutableStateOf(device.kenplaatje) }
        // recompose and check come from ViewModel flows, so a change made elsewhere, such as
        // onUnitChange, can reach this composable.
        val recompose: State<Int> = vm.recompose.collectAsState(0)
        val check: State<Boolean?> = vm.check.collectAsState(false)
        // While the counter is above 0, every composition of a burner copies brand, model, serial,
        // year, output and nameplate back from the device into the local states. This is how
        // values copied by onUnitChange reach the fields.
        if (recompose.value > 0 && device.type == Device.BURNER) {
            // Reload the fields from the device
            buildYear = device.bouwjaarBinding ?: ""
            serieNumber = device.serieNummer ?: ""
            vermogen = device.vermogen ?: ""
            brand = device.merk ?: ""
            model = device.model ?: ""
            nameplateState = device.kenplaatje
            // SideEffect runs after this composition has been applied and then launches
            // DeviceContentRecomposeEffect for the view model in lifecycleScope.
            SideEffect {
                lifecycleScope.launch {
                    recomposeDevice(vm = vm)
                }
            }
        }
        // DEVICE entries are always shown. BURNER entries are shown only when unit is false. Any
        // other type shows nothing.
        if ((!unit && device.type == Device.BURNER) || device.type == Device.DEVICE) {
            Timber.d("BoilerV2: DeviceContent(${device.type}) unit($unit) plate($nameplateState)")
            Column(
                modifier = modifier
            ) {
                // The nameplate error reads device.kenplaatje rather than the local state; both
                // are written together in onSelect.
                RadioGroup(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    label = stringResource(R.string.device_label_signaling_plate),
                    selectedOption = nameplateState,
                    onSelect = { device.kenplaatje = it; nameplateState = it },
                    isError = check.value == true && device.kenplaatje < 0,
                    hugLabel = !(unit && device.type != Device.DEVICE),
                    options = arrayOf(
                        Pair(first = 1, second = stringResource(R.string.app_yes)),
                        Pair(first = 0, second = stringResource(R.string.app_no))
                    )
                )
                Timber.d("BoilerV2: check(${check.value}) brand($brand) recompose(${recompose.value})")
                // Brand and model, like serial and output, accept at most 50 characters. Longer
                // input is dropped whole, so neither the device nor the field changes.
                OutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = brand,
                    onValueChange = { if (it.length <= 50) { device.merk = it; brand = it } },
                    enabled = !unit || device.type == Device.DEVICE,
                    label = { deviceBrandLabel() },
                    isError = check.value == true && brand.isBlank(),
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Next
                    ),
                    maxLines = 1
                )
                OutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = model,
                    onValueChange = { if (it.length <= 50) { device.model = it; model = it } },
                    enabled = !unit || device.type == Device.DEVICE,
                    label = { deviceModelLabel() },
                    isError = check.value == true && model.isBlank(),
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Next
                    ),
                    maxLines = 1
                )
                val isEnabled = !unit || device.type == Device.DEVICE
                // true while the barcode dialog is open. The serial number's trailing icon sets
                // it, and the scan and close handlers receive it so they can reset it.
                val scanButtonDialog = remember {
                    mutableStateOf(false)
                }
                if (scanButtonDialog.value) {
                    // The scanner hands a list of strings to serieNumberScanned together with the
                    // serial state, the device and the dialog flag.
                    BarcodeReaderViewDialog(
                        appPackage = "be.jaltetec.antelope",
                        onScan = { serieNumberScanned(
                            serial = serieNumberState,
                            burner = device,
                            scanButtonDialog = scanButtonDialog,
                            text = it
                        ) },
                        onClose = {
                            serieNumberScanDismissed(scanButtonDialog = scanButtonDialog)
                        }
                    )
                }
                OutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = serieNumber,
                    onValueChange = {
                        if (it.length <= 50) {
                            device.serieNummer = it
                            serieNumber = it
                        }
                    },
                    enabled = isEnabled,
                    label = { serieNumberLabel() },
                    trailingIcon = { serieNumberTrailing(
                        isEnabled = isEnabled,
                        scanButtonDialog = scanButtonDialog
                    ) },
                    isError = check.value == true && serieNumber.isBlank(),
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Next
                    ),
                    singleLine = true,
                    colors = TextFieldDefaults.outlinedTextFieldColors()
                )
                val context: Context = LocalContext.current
                // Accepts at most 4 characters; non-numeric text is stored as bouwjaar 0.
                OutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = buildYear,
                    onValueChange = { if (it.length <= 4) { device.bouwjaar = it.toIntOrNull() ?: 0; buildYear = it } },
                    enabled = !unit || device.type == Device.DEVICE,
                    label = { buildYearLabel() },
                    isError = check.value == true && buildYear.toIntOrNull()?.let {
                        // Error rule: text that is not a number is always an error, and a number
                        // is an error when outside 1900 up to Date().years. For example, "1899"
                        // and "" are flagged whenever check is on.
                        it !in 1900..Date().years
                    } ?: true,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    ),
                    maxLines = 1,
                    trailingIcon = { buildYearTrailing(
                        context = context,
                        check = check,
                        buildYear = buildYear
                    ) }
                )
                // Output text is stored as typed. Both the error and the warning depend on the
                // device's rules for vm.region.
                OutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = vermogen,
                    onValueChange = { if (it.length <= 50) { device.vermogen = it; vermogen = it } },
                    enabled = !unit || device.type == Device.DEVICE,
                    label = { vermogenLabel() },
                    isError = check.value == true
                            && device.isOutputMandatory(vm.region)
                            && !device.isOutputCorrect(vm.region),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Decimal,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = true,
                    maxLines = 1,
                    trailingIcon = if (check.value == true
                            && device.isOutputMandatory(vm.region)
                            && !device.isOutputCorrect(vm.region)
                            && vm.region == "V") {
                        { vermogenWarningIcon(context = context) }
                    } else {
                        null
                    }
                )
            }
        }
    }

    /**
     * Stores the checkbox as 1 or 0 on the boiler and in vm.unit, which BoilerContent observes.
     * Turning it off copies nothing back, so the burner keeps any data copied earlier.
     */
    internal fun onUnitChange(newValue: Boolean, boiler: Boiler, vm: BoilerV2ViewModel) {
        boiler.unit = if (newValue) 1 else 0
        vm.unit.value = newValue
        if (newValue) {
            // One unit: the burner takes over the data of the device
            boiler.brander?.serieNummer = boiler.toestel?.serieNummer
            // A null toestel gives the burner a kenplaatje of -1, the value that fails the
            // nameplate check. The other fields become null.
            boiler.brander?.kenplaatje = boiler.toestel?.kenplaatje ?: -1
            boiler.brander?.bouwjaar = boiler.toestel?.bouwjaar
            boiler.brander?.vermogen = boiler.toestel?.vermogen
            boiler.brander?.model = boiler.toestel?.model
            boiler.brander?.merk = boiler.toestel?.merk
            // The follow-up through syncBrander is launched only when the boiler has a brander.
            // Otherwise the copy lines above did nothing either.
            boiler.brander?.let {
                lifecycleScope.launch {
                    syncBrander(
                        vm = vm
                    )
                }
            }
        }
    }

    /**
     * Next button logic. Without a pager, or with an empty one, the step counts as the whole
     * boiler. Otherwise it checks the current page, then either moves one page on or treats the
     * boiler as finished.
     */
    internal fun next(
        pagerState: PagerState?,
        boiler: Boiler,
        vm: BoilerV2ViewModel
    ) {
        // A null or empty pager goes straight to the boiler-level check and the private nextAction
        // with no pager.
        if (pagerState == null || pagerState.pageCount == 0) {
            performNextAction(
                complete = vm.isComplete(
                    boiler = boiler
                ),
                action = {
                    nextAction(
                        pagerState = null,
                        boiler = boiler,
                        vm = vm
                    )
                }
            )
            return
        }
        // Pages below the last index of completionCheckMap use their map entry, where an absent
        // key counts as incomplete. Other pages use isComplete(boiler). For example, with a map of
        // size 3, pages 0 and 1 read the map and page 2 checks the whole boiler.
        performNextAction(
            complete = if (pagerState.currentPage < vm.completionCheckMap.size - 1) {
                vm.completionCheckMap[pagerState.currentPage] == true
            } else { vm.isComplete(boiler = boiler) },
            action = {
                if (pagerState.currentPage + 1 < pagerState.pageCount) {
                    lifecycleScope.launch {
                        // The app bar scrolls the pager back to vm.tabPage, so the tab page moves on too.
                        vm.tabPage.emit(pagerState.currentPage + 1)
                        super.nextPage(
                            vm = vm,
                            pagerState = pagerState
                        )
                    }
                } else {
                    // On the last page, completeness is checked again for the whole boiler before
                    // leaving it for the next boiler or the end.
                    performNextAction(
                        complete = vm.isComplete(boiler = boiler),
                        action = {
                            nextAction(
                                pagerState = pagerState,
                                boiler = boiler,
                                vm = vm
                            )
                        }
                    )
                }
            }
        )
    }

    @ExperimentalPagerApi
    private fun nextAction(
        pagerState: PagerState?,
        boiler: Boiler,
        vm: BoilerV2ViewModel
    ) {
        // Position of this boiler in ketels by id. -1 when it is absent or when the certification
        // or list is null.
        val index: Int = vm.order.certification?.ketels?.indexOfFirst {
            it.id == boiler.id
        } ?: -1
        // True when a boiler follows this one; expects order.certification to be non-null. For
        // example, with 3 boilers, index 1 moves on (2 is in range) and index 2 ends (3 is not).
        // An index of -1 gives 0, which is in range for any non-empty list.
        if (index + 1 in 0 until (vm.order.certification!!.ketels.size)) {
            performNextAction(
                complete = vm.isComplete(
                    boiler = boiler
                ),
                action = {
                    lifecycleScope.launch {
                        // nextBoiler passes the current index unchanged to NextBoilerSelection.
                        // The picker in BoilerAppBar passes one less than the chosen position.
                        nextBoiler(
                            vm = vm,
                            index = index
                        )
                    }
                }
            )
            return
        }
        // After the last boiler, completeness of the whole order is checked and the activity-level
        // nextAction runs, which saves through runNextAction.
        performNextAction(
            complete = vm.isComplete(),
            action = {
                nextAction()
            }
        )
    }

    /**
     * Builds a BoilerScaffoldContent from the activity, pager state, scope, bottom padding and
     * width class, then invokes it at once in this composition.
     */
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    private fun OnCreateContent(
        context: BoilerV2Activity,
        state: PagerState,
        coroutineScope: CoroutineScope,
        padding: Dp,
        widthSizeClass: WindowSizeClass
    ) = BoilerScaffoldContent(context, state, coroutineScope, padding, widthSizeClass)()

    /**
     * Suspends while NextActionSaveAndShow, built from the model and the activity, is invoked. It
     * is called only from the nextAction override.
     */
    private suspend fun runNextAction(model: BoilerV2ViewModel, context: BoilerV2Activity) =
        NextActionSaveAndShow(model, context)()

    /** Hands the hub the part that follows the boilers. */
    internal fun nextActionBlock(context: BoilerV2Activity, model: BoilerV2ViewModel) {
        // The result carries OPENINGS.value under the "next" key. finish() follows at once, so the
        // result goes to the caller when the activity closes.
        context.setResult(RESULT_OK, Intent().putExtra("next", CertificatePart.OPENINGS.value))
        context.finish()
    }

    /**
     * Reads tabPage.value when the coroutine starts and animates the pager to it. It returns right
     * away because the scroll runs in the given scope.
     */
    @OptIn(ExperimentalPagerApi::class)
    private fun launchTabPageEffect(coroutineScope: CoroutineScope, pagerState: PagerState, tabPage: State<Int>) {
        coroutineScope.launch { pagerState.animateScrollToPage(tabPage.value) }
    }

    /** Selecting boiler [index] in the picker: the boiler before it is the one NextBoilerSelection moves on from. */
    private suspend fun launchBoilerSelection(context: BoilerV2Activity, index: Int) =
        NextBoilerSelection(context.vm as BoilerV2ViewModel, index - 1)()

    /**
     * Runs NextBoilerSelection for the boiler at index, the one being left.
     */
    private suspend fun nextBoiler(vm: BoilerV2ViewModel, index: Int) = NextBoilerSelection(vm, index)()

    /**
     * Runs emitRecompose for the view model after the burner data was copied. DeviceContent
     * reloads the burner fields while vm.recompose is above zero.
     */
    private suspend fun syncBrander(vm: BoilerV2ViewModel) = emitRecompose(vm)

    /**
     * Invoked from DeviceContent's SideEffect. It hands lifecycleScope to
     * DeviceContentRecomposeEffect along with the view model.
     */
    @OptIn(ExperimentalPagerApi::class, ExperimentalComposeUiApi::class)
    private suspend fun recomposeDevice(vm: BoilerV2ViewModel) = DeviceContentRecomposeEffect(vm)(lifecycleScope)

    /**
     * The info icon has an empty content description.
     */
    @Composable
    private fun infoIcon() = Icon(Icons.Filled.Info, contentDescription = "")

    /**
     * Label of the tablet-portrait app bar button that saves and finishes.
     */
    @Composable
    private fun finishLabel() = Text(stringResource(id = R.string.action_save))

    @Composable
    private fun nextLabel() = Text(stringResource(id = R.string.action_next))

    @Composable
    private fun introNumberLabel() = Text(stringResource(id = R.string.device_number))

    @Composable
    private fun identificationLabel() = Text(stringResource(id = R.string.device_hint_identification))

    @Composable
    private fun heatingSystemLabel() = Text(stringResource(id = R.string.device_label_heat_system))

    @Composable
    private fun connectionLabel() = Text(stringResource(id = R.string.exhaust_duct))

    @Composable
    private fun deviceBrandLabel() = Text(stringResource(id = R.string.device_label_brand))

    @Composable
    private fun deviceModelLabel() = Text(stringResource(id = R.string.device_label_type))

    @Composable
    private fun serieNumberLabel() = Text(stringResource(id = R.string.device_label_serial))

    @Composable
    private fun buildYearLabel() = Text(stringResource(id = R.string.device_label_year))

    /**
     * Output field label, from the device_nominal_vermogen_max_1000 string.
     */
    @Composable
    private fun vermogenLabel() = Text(stringResource(id = R.string.device_nominal_vermogen_max_1000))

    /** The info button beside the connection field names the chosen setup in a dialog. */
    @Composable
    private fun connectionTypeTrailing(stooktoestel: Int, showExplanationDialog: MutableState<Int?>) {
        // Maps the setup to the string shown in the explanation dialog. Any value other than B or
        // C_CLOSED shows the concentric text, but EndContent only offers the icon for values in
        // containedValues().
        IconButton(onClick = {
            showExplanationDialog.value = when (stooktoestel) {
                ExhaustTypes.B.value -> R.string.device_label_setup_b
                ExhaustTypes.C_CLOSED.value -> R.string.device_label_setup_c_closed
                else -> R.string.device_label_setup_c_concentric
            }
        }) { Icon(Icons.Outlined.Info, contentDescription = null) }
    }

    /**
     * The OK button clears the id, which removes the dialog from EndContent.
     */
    @Composable
    private fun endContentDialogConfirm(showExplanationDialog: MutableState<Int?>) =
        TextButton(onClick = { showExplanationDialog.value = null }) { Text(stringResource(id = R.string.app_ok)) }

    /**
     * Shows the text of the chosen resource id, or an empty title when the id is already null.
     */
    @Composable
    private fun endContentDialogText(showExplanationDialog: MutableState<Int?>) =
        Text(showExplanationDialog.value?.let { stringResource(id = it) } ?: "")

    /**
     * Invokes LeadingScanBarcodes, built from the dialog flag, the device and the serial state, on
     * the scanned text list.
     */
    private fun serieNumberScanned(
        serial: MutableState<String>,
        burner: Device,
        scanButtonDialog: MutableState<Boolean>,
        text: List<String>
    ) = LeadingScanBarcodes(scanButtonDialog, burner, serial)(text)

    /**
     * Invokes LeadingScanStopAction with the dialog flag when the scanner is closed without a
     * result.
     */
    private fun serieNumberScanDismissed(scanButtonDialog: MutableState<Boolean>) =
        LeadingScanStopAction(scanButtonDialog)()

    /**
     * Trailing icon of the serial field, built from whether the field is enabled and from the flag
     * that opens the scanner.
     */
    @Composable
    private fun serieNumberTrailing(isEnabled: Boolean, scanButtonDialog: MutableState<Boolean>) =
        LeadingScanTrailingIcon(isEnabled, scanButtonDialog)()

    /**
     * The nullable check becomes a plain Boolean through derivedStateOf, with null counting as
     * false. remember(buildYear) creates a new state object each time the year text changes, and
     * that state is passed to DeviceContentYearIcon.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun buildYearTrailing(context: Context, check: State<Boolean?>, buildYear: String) {
        val checkState = remember(check) { derivedStateOf { check.value == true } }
        DeviceContentYearIcon(context, checkState, remember(buildYear) { mutableStateOf(buildYear) })()
    }

    /**
     * Invokes DeviceContentToastButton with the context. DeviceContent composes it only for a
     * flagged output in region "V".
     */
    @Composable
    private fun vermogenWarningIcon(context: Context) = DeviceContentToastButton(context)()

    /** The pager with the boiler pages; tablets in portrait also get a next button at the bottom end. */
    @OptIn(ExperimentalPagerApi::class, ExperimentalAnimationApi::class, ExperimentalComposeUiApi::class)
    @Composable
    private fun BoilerContentConstraints(
        scope: ConstraintLayoutScope,
        state: PagerState,
        configuration: Configuration,
        activity: BoilerV2Activity,
        boilerState: State<Boiler?>,
        vm: BoilerV2ViewModel,
        wsc: WindowSizeClass,
        checkState: State<Boolean?>,
        unitState: State<Boolean?>
    ) = with(scope) {
        // One reference for the pager and one for the tablet next button; the button reference is
        // used only on tablets in portrait.
        val (pager, nextButton) = createRefs()
        // The derived boiler is never null: a null value in boilerState becomes a new empty Boiler
        // on each read.
        val boiler = remember(boilerState) { derivedStateOf { boilerState.value ?: Boiler() } }
        // check and unit collapse their nullable flows to Boolean, with null counting as false,
        // before going to the pages.
        val check = remember(checkState) { derivedStateOf { checkState.value == true } }
        val unit = remember(unitState) { derivedStateOf { unitState.value == true } }
        // The page count is fixed at 3, and next() relies on it to tell the last page. Each page
        // is built by invoking BoilerContentPage with the pager scope and the page index.
        HorizontalPager(
            count = 3,
            state = state,
            modifier = Modifier.constrainAs(pager) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            },
            content = { page -> BoilerContentPage(vm, activity, boiler, state, wsc, check, unit)(this, page) }
        )
        // Same tablet-portrait test as BoilerAppBar. Here it adds the next button that the app bar
        // replaces with save; its click handler is built by BoilerContentNextAction.
        if (resources.getBoolean(R.bool.isTablet) && configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            TextButton(
                modifier = Modifier.constrainAs(nextButton, BoilerContentConstraints),
                onClick = BoilerContentNextAction(activity, state, vm, boiler)
            ) { nextLabel() }
        }
    }

    /** The nozzle fields of a liquid fuel boiler: output and brand side by side, the angle below. */
    @Composable
    private fun EndContentConstraints(
        scope: ConstraintLayoutScope,
        wsc: WindowSizeClass,
        boiler: Boiler,
        sproeierHoek: String,
        sproeierDebiet: String,
        sprinklerBrand: String
    ) = with(scope) {
        // Output and brand are placed through constraint objects built from the width class and
        // each other's reference; the angle sits below the brand.
        val (output, brand, angle) = createRefs()
        // These states are seeded from the parameters only on the first composition for a boiler
        // id. Later changes to those parameters do not reach the fields.
        val outputState = rememberSaveable(boiler.id) { mutableStateOf(sproeierDebiet) }
        val brandState = rememberSaveable(boiler.id) { mutableStateOf(sprinklerBrand) }
        val angleState = rememberSaveable(boiler.id) { mutableStateOf(sproeierHoek) }
        // Each change handler receives the boiler and its own field state. The handler is built
        // again on every recomposition.
        OutlinedTextField(
            modifier = Modifier.constrainAs(output, EndContentOutputConstraints(wsc, brand)),
            value = outputState.value,
            onValueChange = EndContentSprOutputChange(boiler, outputState),
            label = { Text(stringResource(id = R.string.device_hint_sprinkler_output)) },
            singleLine = true
        )
        OutlinedTextField(
            modifier = Modifier.constrainAs(brand, EndContentBrandOutputConstraints(wsc, output)),
            value = brandState.value,
            onValueChange = EndContentSprinklerBrandChange(boiler, brandState),
            label = { Text(stringResource(id = R.string.device_hint_sprinkler_brand)) },
            singleLine = true
        )
        // The angle field is placed below the brand field and stretched between the parent's start
        // and end edges.
        OutlinedTextField(
            modifier = Modifier.constrainAs(angle) {
                top.linkTo(brand.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            value = angleState.value,
            onValueChange = EndContentSprAngleChange(boiler, angleState),
            label = { Text(stringResource(id = R.string.device_hint_sprinkler_angle)) },
            singleLine = true
        )
    }
}
