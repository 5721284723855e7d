/*
 * Shows and edits the fuel data of each boiler in an order's certification, with the choices
 * shaped by the certification's region code. onCreate builds a FuelV2ViewModel for the ORDER_ID
 * extra and composes a scaffold whose top bar is FuelAppBar and whose body is FuelContent.
 * FuelContent seeds local Compose state from the view model's current boiler and passes it down to
 * FuelTypeContent and the gas, liquid and solid sections. Each edit updates that state first and
 * then the view model. The app bar switches boilers, and its Next or Save button passes a
 * completeness check to performNextAction before moving to another boiler or returning a result
 * through nextAction.
 */
package be.jaltetec.antelope.certificate.fuel.v2

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BaseComponentActivity
import be.jaltetec.antelope.certificate.BrusselsCertificateControlTypes
import be.jaltetec.antelope.certificate.CertificatePart
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.fuel.BrusselsSubFuelTypes
import be.jaltetec.antelope.certificate.fuel.FlandersSubFuelTypes
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.certificate.fuel.WalloniaSubFuelTypes
import be.jaltetec.antelope.db.AntelopeRepository
import be.jaltetec.antelope.utils.AppTheme
import be.jaltetec.antelope.utils.factory.OrderIdV2VMFactory
import be.jaltetec.core.factories.DialogFactory
import be.jaltetec.coreviews.outlinedtextfields.SpinnerOutlinedTextField
import be.jaltetec.coreviews.rg.RadioGroup
import kotlinx.coroutines.launch

/**
 * Screen for one order's fuel data. The FuelV2ViewModel assigned to vm in onCreate is cast back
 * from vm wherever its fuel-specific members are needed.
 */
class FuelV2Activity: BaseComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent or missing extras gives order id 0. The factory receives this id and a
        // new AntelopeRepository, and ViewModelProvider reuses the same view model across
        // configuration changes.
        val orderId = intent?.extras?.getLong("ORDER_ID") ?: 0L
        vm = ViewModelProvider(this, OrderIdV2VMFactory(orderId, AntelopeRepository()))[FuelV2ViewModel::class.java]

        setContent {
            // The navigation bar inset is added below the scaffold padding so that the last field
            // can scroll clear of the system bar.
            val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            AppTheme {
                // The top bar shows the activity title and places FuelAppBar in its actions slot.
                // The body receives both the scaffold padding and the bottom inset.
                Scaffold(topBar = {
                    TopAppBar(title = { Text(title.toString()) }, actions = { FuelAppBar() })
                }) { padding ->
                    FuelContent(Modifier.padding(padding).padding(bottom = bottomPadding), vm as FuelV2ViewModel)
                }
            }
        }
    }

    @Composable
    fun FuelAppBar() {
        // This is collected as state, so picking another boiler recomposes both the boiler button
        // label and the Next handler with the new boiler.
        val currentBoiler by (vm as FuelV2ViewModel).currentBoiler.collectAsState()

        // The boiler picker appears only when the certification has two or more boilers. Zero, one
        // or a null list hides it.
        if ((vm.order.certification?.ketels?.size ?: 0) > 1) {
            // The dialog lists one numbered entry per boiler, in list order. The picked position
            // is handed to onBoilerPicked inside lifecycleScope, so the call is cancelled if the
            // activity is destroyed.
            TextButton(onClick = {
                val boilers = (vm.order.certification?.ketels?.mapIndexed { index, _ ->
                    getString(R.string.action_boiler_number, index + 1)}
                    ?: listOf()).toTypedArray()
                DialogFactory.showListDialog(this, boilers, ""
                ) { which -> lifecycleScope.launch { (vm as FuelV2ViewModel).onBoilerPicked(which) } }
            }) {
                // The label shows the 1-based position of the current boiler. With three boilers
                // and the second one current, index is 1 and the label reads boiler 2. If the id
                // is not found, indexOfFirst gives -1 and the label reads 0.
                val index = vm.order.certification?.ketels?.indexOfFirst { it.id == currentBoiler.id } ?: 0
                Text(stringResource(id = R.string.action_boiler_number, index + 1))
            }
        }
        // The info PDF button is offered only for Brussels certifications.
        if (vm.order.certification?.gewest == "B") {
            IconButton(onClick = {
                openPdf(R.raw.brussels_info)
            }) {
                Icon(Icons.Filled.Info, contentDescription = "")
            }
        }
        val configuration = LocalConfiguration.current
        // Phones in any orientation and tablets in landscape get Next. Tablets in portrait get
        // Save instead. LocalConfiguration makes this branch recompose when the device rotates.
        if (!resources.getBoolean(R.bool.isTablet) || configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TextButton(onClick = {
                next(currentBoiler, vm as FuelV2ViewModel)
            }) {
                Text(stringResource(id = R.string.action_next))
            }

        } else {
            // Save checks the whole order through isComplete() with no boiler argument, and the
            // callback only closes the screen without setting a result.
            TextButton(onClick = { performNextAction(vm.isComplete()) { finish() } }) {
                Text(stringResource(id = R.string.action_save))
            }
        }
    }

    @Composable
    fun FuelContent(modifier: Modifier, vm: FuelV2ViewModel) {
        // ConstraintLayout holds a single scrolling column pinned to the parent top.
        ConstraintLayout(modifier = modifier) {
            val content = createRef()
            // showErrors comes from the view model, so the error highlights below stay off until
            // the view model turns them on.
            val showErrors by vm.check.collectAsState()
            val boiler by vm.currentBoiler.collectAsState()
            // Every local field is keyed on boiler. When another boiler is picked, all of them are
            // rebuilt from that boiler's fuel. A boiler without fuel data gets -1 for the int
            // choices and an empty string for the texts, and neither matches any option.
            var labelOther by remember(boiler) { mutableStateOf(boiler.fuel?.labelOther ?: "") }
            var type by remember(boiler) { mutableStateOf(boiler.fuel?.type ?: -1) }
            var label by remember(boiler) { mutableStateOf(boiler.fuel?.label ?: -1) }
            var subTypeOther by remember(boiler) { mutableStateOf(boiler.fuel?.subTypeOther ?: "") }
            var subType by remember(boiler) { mutableStateOf(boiler.fuel?.subType ?: -1) }
            // This value is read straight from the boiler with no fallback.
            var heatingWaterOrBoiler by remember(boiler) { mutableStateOf(boiler.heatingWaterOrBoiler) }

            // The column scrolls vertically because the regional sections below can be taller than
            // the screen.
            Column(modifier = Modifier
                .constrainAs(content) { top.linkTo(parent.top) }
                .verticalScroll(rememberScrollState())) {
                // Each callback writes the local state before telling the view model, so the UI
                // reflects the change in the same recomposition.
                FuelTypeContent(heatingWaterOrBoiler, showErrors, type, { value ->
                    type = value
                    vm.onTypeChange(value)
                }, label, { value ->
                    label = value
                    vm.onLabelChange(value)
                }, labelOther, { value ->
                    labelOther = value
                    vm.onLabelOtherChange(value)
                }, { value ->
                    heatingWaterOrBoiler = value
                    vm.onHeatingWaterOrBoilerChange(value)
                })

                // subType and subTypeOther are single values shared by the gas, liquid and solid
                // sections. Each section only shows or enables them when type matches its own
                // fuel.
                val onSubtypeChange: (Int) -> Unit = { value ->
                    subType = value
                    vm.onSubtypeChange(value)
                }
                val onOtherChange: (String) -> Unit = { value ->
                    subTypeOther = value
                    vm.onOtherChange(value)
                }
                // All three sections are always composed. Each one shows its group with a selected
                // value only for its own fuel type, and passes 0 as the selection otherwise.
                GasContent(type, showErrors, subType, heatingWaterOrBoiler, subTypeOther, onSubtypeChange, onOtherChange)
                FluidContent(type, showErrors, subType, subTypeOther, onSubtypeChange, onOtherChange)
                SolidContent(type, showErrors, subType, subTypeOther, onSubtypeChange, onOtherChange)
            }
        }
    }

    @Composable
    fun FuelTypeContent(
        heatingWaterOrBoiler: Int,
        showErrors: Boolean,
        type: Int,
        onTypeChange: (Int) -> Unit,
        label: Int,
        onLabelChange: (Int) -> Unit,
        labelOther: String,
        onLabelOtherChange: (String) -> Unit,
        onHeatingWaterOrBoilerChange: (Int) -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(R.dimen.activity_padding),
                    end = dimensionResource(R.dimen.activity_padding),
                    bottom = dimensionResource(R.dimen.activity_padding)
                )
        ) {
            // Brussels: choice between water heating device and heating boiler, except for delivery controls
            if (vm.order.certification?.gewest == "B" &&
                !BrusselsCertificateControlTypes.deliveryTypeValues().contains(vm.order.certification?.typeControle)
            ) {
                // The radio group reports an error when errors are shown and neither option 1
                // (water heating device) nor option 2 (heating boiler) is chosen. The boolean
                // after the error flag is true only while gas is the fuel type.
                RadioGroup(
                    Modifier.fillMaxWidth(),
                    "",
                    heatingWaterOrBoiler,
                    { value -> onHeatingWaterOrBoilerChange(value) },
                    showErrors && !listOf(1, 2).contains(heatingWaterOrBoiler),
                    type == FuelTypes.GAS.value,
                    true,
                    false,
                    options = arrayOf(
                        Pair(1, stringResource(R.string.water_heating_device)),
                        Pair(2, stringResource(R.string.heating_boiler))
                    )
                )
            }

            // Only Wallonia passes true in the RadioGroup slot that follows the fuel error flag.
            // Every other region passes false.
            val isWallonia = vm.order.certification?.gewest == "W"
            val fuelLabel = stringResource(R.string.fuel_label_fuel)
            // The fuel choice is an error when it is not among FuelTypes.containedValues(), which
            // includes the unset -1 seed.
            val fuelError = showErrors && !FuelTypes.containedValues().contains(type)
            // Brussels is offered only gas and liquid. Every other region gets every FuelTypes
            // entry, in enum order, with its own string resource.
            val fuelOptions = if (vm.order.certification?.gewest == "B") {
                arrayOf(
                    Pair(FuelTypes.GAS.value, stringResource(R.string.fuel_label_gas)),
                    Pair(FuelTypes.LIQUID.value, stringResource(R.string.fuel_label_fluid))
                )
            } else {
                FuelTypes.values().map { it.value to stringResource(it.resourceId) }.toTypedArray()
            }
            RadioGroup(
                Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.activity_padding)),
                fuelLabel,
                type,
                onTypeChange,
                fuelError,
                isWallonia,
                true,
                options = fuelOptions
            )

            // Flanders: energy label for gas, liquid and solid fuels
            if (vm.order.certification?.gewest == "V" && type in 1..3) {
                // The allowed label codes depend on the fuel. Gas accepts 1 to 6. Liquid accepts
                // 1, 8, 9 and 6. Solid accepts 1 and 6. For example, liquid with label 3 left over
                // from gas is flagged, while gas with label 3 is not.
                val labelError = showErrors && when (type) {
                    FuelTypes.GAS.value -> label !in 1..6
                    FuelTypes.LIQUID.value -> !listOf(1, 8, 9, 6).contains(label)
                    FuelTypes.SOLID.value -> !listOf(1, 6).contains(label)
                    else -> false
                }
                // The spinner items follow the same code sets as labelError, so the stored code is
                // always among the shown items when no error is flagged. A type in 1..3 that
                // matches none of the three fuels gets no items.
                val labelItems = when (type) {
                    FuelTypes.GAS.value -> mapOf(
                        Pair(1, stringResource(R.string.fuel_label_label_no)),
                        Pair(2, stringResource(R.string.fuel_label_label_white)),
                        Pair(3, stringResource(R.string.fuel_label_label_hr)),
                        Pair(4, stringResource(R.string.fuel_label_label_hr_plus)),
                        Pair(5, stringResource(R.string.fuel_label_label_hr_top)),
                        Pair(6, stringResource(R.string.fuel_label_label_other))
                    )
                    FuelTypes.LIQUID.value -> mapOf(
                        Pair(1, stringResource(R.string.fuel_label_label_no)),
                        Pair(8, stringResource(R.string.fuel_label_label_optimaz)),
                        Pair(9, stringResource(R.string.fuel_label_label_optimaz_elite)),
                        Pair(6, stringResource(R.string.fuel_label_label_other))
                    )
                    FuelTypes.SOLID.value -> mapOf(
                        Pair(1, stringResource(R.string.fuel_label_label_no)),
                        Pair(6, stringResource(R.string.fuel_label_label_other))
                    )
                    else -> emptyMap()
                }
                // The spinner is passed the raw label code, so the unset value -1 matches no item.
                SpinnerOutlinedTextField(
                    label,
                    onLabelChange,
                    Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.fuel_label_label)) },
                    isError = labelError,
                    items = labelItems
                )
                // The free-text label field is enabled only for label code 6, the "other" entry.
                // It is flagged only when code 6 is chosen with blank text.
                OutlinedTextField(
                    labelOther,
                    onLabelOtherChange,
                    Modifier.fillMaxWidth(),
                    label == 6,
                    label = { Text(stringResource(R.string.fuel_label_label_other)) },
                    isError = showErrors && label == 6 && labelOther.isBlank(),
                    singleLine = true,
                    maxLines = 1
                )
            }
        }
    }

    @Composable
    fun GasContent(
        type: Int,
        showErrors: Boolean,
        subType: Int,
        heatingWaterOrBoiler: Int,
        subTypeOther: String,
        onSubtypeChange: (Int) -> Unit,
        onOtherChange: (String) -> Unit
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            // Wallonia, Flanders and Brussels each get their own gas sub-type group. Any other
            // region code, including a null certification, shows no group here.
            when (vm.order.certification?.gewest) {
                "W" -> RadioGroup(
                    Modifier.fillMaxWidth(),
                    stringResource(R.string.fuel_label_gas),
                    if (type == FuelTypes.GAS.value) subType else 0,
                    onSubtypeChange,
                    showErrors && !WalloniaSubFuelTypes.gasValues().contains(subType) && type == FuelTypes.GAS.value,
                    type == FuelTypes.GAS.value,
                    true,
                    true,
                    options = arrayOf(
                        Pair(WalloniaSubFuelTypes.GAS_20.value, stringResource(R.string.fuel_label_gas_g20)),
                        Pair(WalloniaSubFuelTypes.GAS_25.value, stringResource(R.string.fuel_label_gas_g25)),
                        Pair(WalloniaSubFuelTypes.GAS_PROPANE.value, stringResource(R.string.fuel_label_gas_propane)),
                        Pair(WalloniaSubFuelTypes.GAS_BUTANE.value, stringResource(R.string.fuel_label_gas_butane)),
                        Pair(WalloniaSubFuelTypes.OTHER.value, stringResource(R.string.fuel_label_other))
                    )
                )
                "V" -> RadioGroup(
                    Modifier.fillMaxWidth(),
                    stringResource(R.string.fuel_label_gas),
                    if (type == FuelTypes.GAS.value) subType else 0,
                    onSubtypeChange,
                    showErrors && !FlandersSubFuelTypes.gasValues().contains(subType) && type == FuelTypes.GAS.value,
                    type == FuelTypes.GAS.value,
                    true,
                    true,
                    options = arrayOf(
                        Pair(FlandersSubFuelTypes.GAS_20.value, stringResource(R.string.fuel_label_gas_g20)),
                        Pair(FlandersSubFuelTypes.GAS_25.value, stringResource(R.string.fuel_label_gas_g25)),
                        Pair(FlandersSubFuelTypes.GAS_PROPANE.value, stringResource(R.string.fuel_label_gas_propane)),
                        Pair(FlandersSubFuelTypes.GAS_BUTANE.value, stringResource(R.string.fuel_label_gas_butane)),
                        Pair(FlandersSubFuelTypes.OTHER.value, stringResource(R.string.fuel_label_other))
                    )
                )
                "B" -> {
                    // Brussels builds its options in this branch so that both the displayed
                    // choices and the error check depend on the device kind.
                    val gasLabel = stringResource(R.string.fuel_label_gas)
                    // Water heating devices have no "other" gas option
                    val gasOptions = if (heatingWaterOrBoiler == 1) {
                        // For a water heating device (value 1), only natural gas and propane are
                        // offered.
                        arrayOf(
                            BrusselsSubFuelTypes.GAS_NATURAL.value to stringResource(R.string.fuel_natural_gas),
                            BrusselsSubFuelTypes.GAS_PROPANE.value to stringResource(R.string.fuel_label_gas_propane)
                        )
                    } else {
                        arrayOf(
                            BrusselsSubFuelTypes.GAS_NATURAL.value to stringResource(R.string.fuel_natural_gas),
                            BrusselsSubFuelTypes.GAS_PROPANE.value to stringResource(R.string.fuel_label_gas_propane),
                            BrusselsSubFuelTypes.GAS_OTHER.value to stringResource(R.string.fuel_label_other)
                        )
                    }
                    // Validity is taken from the options currently shown. With a water heating
                    // device, a stored GAS_OTHER value therefore counts as an error.
                    RadioGroup(
                        Modifier.fillMaxWidth(),
                        gasLabel,
                        if (type == FuelTypes.GAS.value) subType else 0,
                        onSubtypeChange,
                        showErrors && !gasOptions.map { it.first }.contains(subType) && type == FuelTypes.GAS.value,
                        type == FuelTypes.GAS.value,
                        true,
                        true,
                        options = gasOptions
                    )
                }
                else -> {}
            }

            // The free-text field is left out entirely for Brussels water heating devices, which
            // have no "other" gas option to describe.
            if (!(heatingWaterOrBoiler == 1 && vm.order.certification?.gewest == "B")) {
                // Free-text input for the "other" sub type
                val otherSelected = listOf(12, BrusselsSubFuelTypes.GAS_OTHER.value).contains(subType)
                // The stored text is shown only while gas is the fuel type. The field is enabled
                // only when subType is 12 or Brussels GAS_OTHER, and it is flagged only when
                // enabled, errors are shown and the text is blank.
                OutlinedTextField(
                    if (type == FuelTypes.GAS.value) subTypeOther else "",
                    onOtherChange,
                    Modifier.fillMaxWidth(),
                    otherSelected && type == FuelTypes.GAS.value,
                    label = { Text(stringResource(R.string.fuel_label_other)) },
                    isError = otherSelected && showErrors && subTypeOther.isBlank() && type == FuelTypes.GAS.value,
                    singleLine = true,
                    maxLines = 1
                )
            }
        }
    }

    @Composable
    fun FluidContent(
        type: Int,
        showErrors: Boolean,
        subType: Int,
        subTypeOther: String,
        onSubtypeChange: (Int) -> Unit,
        onOtherChange: (String) -> Unit
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            // Brussels and Wallonia get a liquid sub-type group. Flanders gets none here, only the
            // free-text field below.
            val gewest = vm.order.certification?.gewest
            if (gewest == "B") {
                // Brussels offers gas oil and its own other value, and the error check uses
                // BrusselsSubFuelTypes.liquidValues().
                RadioGroup(
                    Modifier.fillMaxWidth(),
                    stringResource(R.string.fuel_label_fluid),
                    if (type == FuelTypes.LIQUID.value) subType else 0,
                    onSubtypeChange,
                    showErrors && !BrusselsSubFuelTypes.liquidValues().contains(subType) && type == FuelTypes.LIQUID.value,
                    type == FuelTypes.LIQUID.value,
                    true,
                    true,
                    options = arrayOf(
                        BrusselsSubFuelTypes.LIQUID_GAS_OIL.value to stringResource(R.string.fuel_label_fluid_gasoil),
                        BrusselsSubFuelTypes.LIQUID_OTHER.value to stringResource(R.string.fuel_label_other)
                    )
                )
            } else if (gewest == "W") {
                // Wallonia offers three oil grades plus other, and the error check uses
                // WalloniaSubFuelTypes.liquidValues().
                RadioGroup(
                    Modifier.fillMaxWidth(),
                    stringResource(R.string.fuel_label_fluid),
                    if (type == FuelTypes.LIQUID.value) subType else 0,
                    onSubtypeChange,
                    showErrors && !WalloniaSubFuelTypes.liquidValues().contains(subType) && type == FuelTypes.LIQUID.value,
                    type == FuelTypes.LIQUID.value,
                    true,
                    true,
                    options = arrayOf(
                        WalloniaSubFuelTypes.LIQUID_GAS_OIL.value to stringResource(R.string.fuel_label_fluid_gasoil),
                        WalloniaSubFuelTypes.LIQUID_GAS_OIL_EXTRA.value to stringResource(R.string.fuel_label_fluid_gasoil_extra),
                        WalloniaSubFuelTypes.LIQUID_HEAVY.value to stringResource(R.string.fuel_label_fluid_heavy_fuel_oil),
                        WalloniaSubFuelTypes.OTHER.value to stringResource(R.string.fuel_label_other)
                    )
                )
            }

            // Free-text input for the "other" sub type
            val otherSelected = listOf(12, BrusselsSubFuelTypes.LIQUID_OTHER.value).contains(subType)
            // As in the gas section, the text is shown only for the liquid type and is editable
            // only when subType is 12 or Brussels LIQUID_OTHER.
            OutlinedTextField(
                if (type == FuelTypes.LIQUID.value) subTypeOther else "",
                onOtherChange,
                Modifier.fillMaxWidth(),
                otherSelected && type == FuelTypes.LIQUID.value,
                label = { Text(stringResource(R.string.fuel_label_other)) },
                isError = otherSelected && showErrors && subTypeOther.isBlank() && type == FuelTypes.LIQUID.value,
                singleLine = true,
                maxLines = 1
            )
        }
    }

    @Composable
    fun SolidContent(
        type: Int,
        showErrors: Boolean,
        subType: Int,
        subTypeOther: String,
        onSubtypeChange: (Int) -> Unit,
        onOtherChange: (String) -> Unit
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            // Only Wallonia and Flanders get a solid sub-type group. Brussels never offers the
            // solid fuel type in FuelTypeContent.
            val gewest = vm.order.certification?.gewest
            if (gewest == "W") {
                // The Wallonia list and the Flanders list below have the same six entries, but
                // each uses its own region's enum values and validity set.
                RadioGroup(
                    Modifier.fillMaxWidth(),
                    stringResource(R.string.fuel_label_solid),
                    if (type == FuelTypes.SOLID.value) subType else 0,
                    onSubtypeChange,
                    showErrors && !WalloniaSubFuelTypes.solidValues().contains(subType) && type == FuelTypes.SOLID.value,
                    type == FuelTypes.SOLID.value,
                    true,
                    true,
                    options = arrayOf(
                        WalloniaSubFuelTypes.SOLID_PELLETS.value to stringResource(R.string.fuel_label_solid_pellets),
                        WalloniaSubFuelTypes.SOLID_WOOD.value to stringResource(R.string.fuel_label_solid_wood),
                        WalloniaSubFuelTypes.SOLID_GRAIN.value to stringResource(R.string.fuel_label_solid_grain),
                        WalloniaSubFuelTypes.SOLID_COAL.value to stringResource(R.string.fuel_label_solid_coal),
                        WalloniaSubFuelTypes.SOLID_WOOD_CHIPS.value to stringResource(R.string.fuel_label_solid_chips),
                        WalloniaSubFuelTypes.OTHER.value to stringResource(R.string.fuel_label_other)
                    )
                )
            } else if (gewest == "V") {
                RadioGroup(
                    Modifier.fillMaxWidth(),
                    stringResource(R.string.fuel_label_solid),
                    if (type == FuelTypes.SOLID.value) subType else 0,
                    onSubtypeChange,
                    showErrors && !FlandersSubFuelTypes.solidValues().contains(subType) && type == FuelTypes.SOLID.value,
                    type == FuelTypes.SOLID.value,
                    true,
                    true,
                    options = arrayOf(
                        FlandersSubFuelTypes.SOLID_PELLETS.value to stringResource(R.string.fuel_label_solid_pellets),
                        FlandersSubFuelTypes.SOLID_WOOD.value to stringResource(R.string.fuel_label_solid_wood),
                        FlandersSubFuelTypes.SOLID_GRAIN.value to stringResource(R.string.fuel_label_solid_grain),
                        FlandersSubFuelTypes.SOLID_COAL.value to stringResource(R.string.fuel_label_solid_coal),
                        FlandersSubFuelTypes.SOLID_WOOD_CHIPS.value to stringResource(R.string.fuel_label_solid_chips),
                        FlandersSubFuelTypes.OTHER.value to stringResource(R.string.fuel_label_other)
                    )
                )
            }

            // Free-text input for the "other" sub type
            val otherSelected = listOf(12, 303).contains(subType)
            // The text is shown only for the solid type and is editable only when subType is 12 or
            // 303, and only then can it be flagged as blank.
            OutlinedTextField(
                if (type == FuelTypes.SOLID.value) subTypeOther else "",
                onOtherChange,
                Modifier.fillMaxWidth(),
                otherSelected && type == FuelTypes.SOLID.value,
                label = { Text(stringResource(R.string.fuel_label_other)) },
                isError = otherSelected && showErrors && subTypeOther.isBlank() && type == FuelTypes.SOLID.value,
                singleLine = true,
                maxLines = 1
            )
        }
    }

    /**
     * Advances through the certification's boilers in list order. Before moving, the current
     * boiler alone is checked, and after the last one the whole order is checked.
     */
    private fun next(boiler: Boiler, vm: FuelV2ViewModel) {
        // With boilers [A, B, C] and B current, currentIndex is 1, so 2 falls in 0 until 3 and
        // boiler C is picked once isComplete(B) passes. With C current, 3 is out of range and the
        // order-wide check leads to nextAction. An id that is not found gives -1, and the next
        // index is then 0.
        val currentIndex = vm.order.certification?.ketels?.indexOfFirst { it.id == boiler.id } ?: -1
        // This reads the boiler count with a non-null assertion on the certification, unlike the
        // null-tolerant lookups above.
        val boilers = vm.order.certification!!.ketels.size
        if (currentIndex + 1 in 0 until boilers) performNextAction(vm.isComplete(boiler)) { lifecycleScope.launch { vm.onBoilerPicked(currentIndex + 1) } }
        else performNextAction(vm.isComplete()) { nextAction() }
    }

    /**
     * Returns RESULT_OK with the next extra set to BOILER for the caller to read, then closes this
     * screen.
     */
    override fun nextAction() {with(Intent()) {
            // Inside with, this is the new Intent, so putExtra and the setResult argument refer to
            // it. Intent has no setResult or finish, so those calls resolve to the activity.
            putExtra("next", CertificatePart.BOILER.value)
            // The result is set before finish() so that it is delivered to the caller when the
            // screen closes.
            setResult(Activity.RESULT_OK, this)
            finish()
        }
    }
}
