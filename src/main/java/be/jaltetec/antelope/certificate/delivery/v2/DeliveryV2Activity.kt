/*
 * Builds the delivery step of a certificate as a Compose screen. onCreate gets a
 * DeliveryV2ViewModel for the order id in the intent, then composes a pager of form pages: two for
 * Wallonia or three for Flanders, chosen from the order's certification region. Each page seeds
 * remembered Compose state from vm.delivery, and every input callback writes both the delivery
 * field and that state, so the model keeps the answers while the screen redraws. All pages collect
 * the view model's check flow to decide whether missing answers show as errors. A next button
 * under the pager shares the pager state, and nextAction closes the activity.
 */
package be.jaltetec.antelope.certificate.delivery.v2

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.ViewModelProvider

import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BaseComponentActivity
import be.jaltetec.antelope.certificate.CertificatePart
import be.jaltetec.antelope.utils.AppTheme
import be.jaltetec.antelope.utils.factory.OrderIdVMFactory

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState

import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import be.jaltetec.coreviews.rg.RadioGroup
import be.jaltetec.coreviews.utils.size.SizeFactory
import be.jaltetec.coreviews.utils.size.WindowSizeClass
import androidx.compose.foundation.layout.Row
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import be.jaltetec.antelope.certificate.fuel.FuelTypes

/**
 * Activity hosting the delivery forms. The view model it installs with setVm is also passed to
 * every page composable as a parameter, so all pages edit the same vm.delivery object.
 */
class DeliveryV2Activity : BaseComponentActivity() {
    /**
     * Finishes this step with RESULT_OK and an extra "next" holding
     * CertificatePart.CONFORMITY.value, which tells the screen that launched this one which
     * certificate part follows delivery. setResult has to run before finish, because the result is
     * delivered when the activity finishes.
     */
    override fun nextAction() {
        val resultIntent = Intent()
        resultIntent.putExtra("next", CertificatePart.CONFORMITY.value)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Creates the view model, then the content. ORDER_ID is read as a Long. When the intent has no
     * extras, the safe calls yield null and the elvis gives 0L, and Bundle.getLong already returns
     * 0L for a missing key, so an absent id reaches OrderIdVMFactory as 0.
     */
    @OptIn(ExperimentalPagerApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        // The framework requires super.onCreate, and it comes first so the activity is initialised
        // before the view model and content are set up.
        super.onCreate(savedInstanceState)
        // A ViewModelProvider scoped to this activity returns the same DeliveryV2ViewModel after a
        // configuration change such as rotation. The factory, and the order id it carries,
        // therefore only matter when no instance exists yet. setVm runs before setContent, so the
        // model is in place before composition starts.
        this.setVm(
            ViewModelProvider(
                this,
                OrderIdVMFactory(intent?.extras?.getLong("ORDER_ID") ?: 0L)
            )
                .get(
                    DeliveryV2ViewModel::class.java
                )
        )

        setContent {
            // One PagerState for the whole screen, starting on page 0, which is the first part in
            // either region. It is passed down so that the pager showing the pages and the next
            // button advancing them work on the same position.
            val pagerState = rememberPagerState(0)
            AppTheme {
                // DeliveryV2ScaffoldContent receives this activity and the pager state and returns
                // a composable. The trailing () invokes it at once inside AppTheme, so the whole
                // screen picks up the theme.
                DeliveryV2ScaffoldContent(this, pagerState)()
            }
        }
    }

    /**
     * Builds the pager for whichever region the order is in. Both the page count and the page
     * composables come from the flanders flag. Every page gets the same padded modifier and the
     * shared view model, so all pages read and write one delivery object.
     */
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun DeliveryWalloniaContent(
        modifier: Modifier = Modifier,
        vm: DeliveryV2ViewModel,
        pagerState: PagerState
    ) {
        // The count must match the when branches below; the button reads pageCount to decide when
        // to finish, so adding a page needs both changes.
        // Flanders ("V") has three parts, Wallonia two.
        val flanders = vm.order.certification?.gewest == "V"
        // The modifier from DeliveryContent carries the constraints that size the pager between
        // the top of the layout and the next button. The state is the same one the next button
        // receives.
        HorizontalPager(
            count = if (flanders) 3 else 2,
            modifier = modifier,
            state = pagerState,
        ) { index ->
            val pageModifier = Modifier.padding(dimensionResource(id = R.dimen.activity_padding))
            // Branches are tried top to bottom, so the Flanders cases must come before the
            // index-only Wallonia ones. Example: with flanders false and index 1, the first three
            // branches fail and index == 0 fails, so WalloniaPart2 is shown. With flanders true
            // and index 2, the first two fail and the bare flanders branch matches.
            when {
                flanders && index == 0 -> FlandersPart1(pageModifier, vm)
                flanders && index == 1 -> FlandersPart2(pageModifier, vm)
                flanders -> FlandersPart3(pageModifier, vm)
                index == 0 -> WalloniaPart1(pageModifier, vm)
                else -> WalloniaPart2(pageModifier, vm)
            }
        }
    }

    /**
     * Places the region pager above a single next button in a ConstraintLayout. The button's click
     * handler is built by DeliveryNextAction from the view model, the shared pager state, this
     * activity and a coroutine scope.
     */
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun DeliveryContent(
        modifier: Modifier,
        vm: DeliveryV2ViewModel,
        pagerState: PagerState
    ) {
        // rememberCoroutineScope gives a scope bound to this composition, which is cancelled when
        // DeliveryContent leaves it. Coroutines launched from the button's click therefore stop
        // with the screen instead of outliving it.
        val coroutineScope = rememberCoroutineScope()
        ConstraintLayout(modifier = modifier) {
            // Two references: pager for the form area and next for the button. The pager's bottom
            // is linked to the button's top through them.
            val (pager, next) = createRefs()
            DeliveryWalloniaContent(
                modifier = Modifier.constrainAs(pager) {
                    top.linkTo(parent.top)
                    // Linking the pager's bottom to next.top, rather than to the parent's bottom,
                    // keeps the button clear of the form.
                    bottom.linkTo(next.top)
                    // fillToConstraints makes the pager exactly as tall as the space between the
                    // parent's top and the button's top. Long pages then scroll inside that area
                    // instead of covering the button.
                    height = Dimension.fillToConstraints
                },
                vm = vm,
                pagerState = pagerState
            )
            // Saves, then moves to the next page, or finishes the step on the last one, once the
            // part is complete
            Button(
                onClick = DeliveryNextAction(vm, pagerState, this@DeliveryV2Activity, coroutineScope),
                modifier = Modifier.constrainAs(next) {
                    // Anchored to the bottom end corner. The pager's bottom constraint depends on
                    // where this button sits.
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
            ) {
                Text(text = ">")
            }
        }
    }


    // Wallonia section of the delivery form: a scrolling column of radio groups and
    // text fields bound to the view model's delivery.
    @Composable
    fun WalloniaPart1(
        modifier: Modifier,
        vm: DeliveryV2ViewModel
    ) {
        // vm.check is collected as Compose state starting at false, so no input on this page is
        // marked as an error until the view model emits true. Each emission recomposes the page
        // and re-evaluates every isError below.
        val check = vm.check.collectAsState(false)
        // Shared full-width modifier. Later uses chain padding onto it, which builds a new
        // modifier and leaves this one unchanged.
        val modifierFillMaxWidth = Modifier.fillMaxWidth()
        // The pressure fields keep the raw text the user typed, seeded from the delivery's Double:
        // 2.0 starts as "2.0" and null starts empty. remember only keeps this text while the page
        // stays composed. When the page is composed again, the text is rebuilt from the stored
        // Double, so "2.50" comes back as "2.5" and text that did not parse, such as "abc", comes
        // back empty.
        val drukVoorgeschrevenState = remember { mutableStateOf(vm.delivery.drukVoorgeschreven?.toString() ?: "") }
        var drukVoorgeschreven by drukVoorgeschrevenState
        val drukGemetenState = remember { mutableStateOf(vm.delivery.drukGemeten?.toString() ?: "") }
        var drukGemeten by drukGemetenState
        // Each radio answer gets its own remembered MutableState, seeded from the matching
        // delivery field. These holders are created at the top of the function, outside the
        // conditional blocks below, so an answer is kept while another answer hides its group and
        // reappears unchanged when the group is shown again.
        val generatorNietCondenserendState = remember { mutableStateOf(vm.delivery.generatorNietCondenserend) }
        val generatorNietWaterdichtState = remember { mutableStateOf(vm.delivery.generatorNietWaterdicht) }
        val generateurIndividuelState = remember { mutableStateOf(vm.delivery.generateurIndividuel) }
        val koppelingBranderKetelState = remember { mutableStateOf(vm.delivery.koppelingBranderKetel) }
        val toereikendBranderKetelState = remember { mutableStateOf(vm.delivery.toereikendBranderKetel) }
        val drukGemetenStatusState = remember { mutableStateOf(vm.delivery.drukGemetenStatus) }
        val condensatieAfwezigheidState = remember { mutableStateOf(vm.delivery.condensatieAfwezigheid) }
        val ameneeComburantState = remember { mutableStateOf(vm.delivery.ameneeComburant) }
        val absenceCombinaisonsInterditesState = remember { mutableStateOf(vm.delivery.absenceCombinaisonsInterdites) }
        val instructiesAanwezigState = remember { mutableStateOf(vm.delivery.instructiesAanwezig) }
        // The width size class is read from the current configuration on each composition. It
        // decides, group by group, whether the options stack vertically.
        val configuration = LocalConfiguration.current
        val screenWidth = configuration.screenWidthDp.dp
        val currentWindowSizeClass = SizeFactory.getWidthSizeClass(screenWidth)

        // The column fills the page area and scrolls when the questions, including the ones shown
        // conditionally, are taller than the space the pager leaves above the next button.
        Column(
            modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Burner-boiler coupling offers yes (1), no (0) and not applicable (2). With check on,
            // the group is flagged while its value is none of the three. Example: after choosing 2
            // the flag clears, because 2 is in listOf(1, 0, 2).
            RadioGroup(
                modifier = modifierFillMaxWidth,
                label = stringResource(R.string.delivery_walloon_tab1_burner_boiler),
                selectedOption = koppelingBranderKetelState.value,
                onSelect =
                    remember(vm) {
                        { it: Int ->
                            vm.delivery.koppelingBranderKetel = it
                            // remember(vm) keeps one callback per view model across
                            // recompositions. It writes the delivery field first, then the
                            // captured state holder, which is the same remembered object on every
                            // composition. The new selection is therefore stored in the model and
                            // also redraws the group.
                            koppelingBranderKetelState.value = it
                        }
                    },
                isError = check.value && !listOf(1, 0, 2).contains(koppelingBranderKetelState.value),
                options =
                    arrayOf(
                        1 to stringResource(R.string.app_radio_yes),
                        0 to stringResource(R.string.app_radio_no),
                        2 to stringResource(R.string.app_radio_dna),
                    ),
            )

            // Adequacy follows the same three-option rule as the coupling group. From here on,
            // each group adds activity_padding on top to space it from the one before.
            RadioGroup(
                modifier = modifierFillMaxWidth.padding(top = dimensionResource(R.dimen.activity_padding)),
                label = stringResource(R.string.delivery_walloon_tab1_adequacy),
                selectedOption = toereikendBranderKetelState.value,
                onSelect =
                    remember(vm) {
                        { it: Int ->
                            vm.delivery.toereikendBranderKetel = it
                            toereikendBranderKetelState.value = it
                        }
                    },
                isError = check.value && !listOf(1, 0, 2).contains(toereikendBranderKetelState.value),
                options =
                    arrayOf(
                        1 to stringResource(R.string.app_radio_yes),
                        0 to stringResource(R.string.app_radio_no),
                        2 to stringResource(R.string.app_radio_dna),
                    ),
            )

            // Only yes (1) and not applicable (0) are offered here, and 1 opens the chimney
            // pressure block below. The options stack vertically only on the Compact width class.
            RadioGroup(
                modifier = modifierFillMaxWidth.padding(top = dimensionResource(R.dimen.activity_padding)),
                label = stringResource(R.string.delivery_walloon_tab1_generator_waterproof),
                selectedOption = generatorNietWaterdichtState.value,
                onSelect =
                    remember(vm) {
                        { it: Int ->
                            vm.delivery.generatorNietWaterdicht = it
                            generatorNietWaterdichtState.value = it
                        }
                    },
                isError =
                    check.value &&
                        !listOf(1, 0).contains(generatorNietWaterdichtState.value),
                options = arrayOf(1 to stringResource(R.string.app_radio_yes), 0 to stringResource(R.string.app_radio_dna)),
                isVertical = currentWindowSizeClass == WindowSizeClass.Compact,
            )

            // The two pressure fields and their status group exist only while this answer is
            // exactly 1. Choosing 0 removes them from the screen but does not clear
            // drukVoorgeschreven, drukGemeten or drukGemetenStatus in the delivery, so earlier
            // entries stay in the model.
            if (listOf(1).contains(generatorNietWaterdichtState.value)) {
                // Prescribed pressure field. A keystroke that would make the text longer than 50
                // characters is dropped, and the previous text stays. Accepted text is stored as
                // its Double: "12.5" saves 12.5, while "12,5" or "-" save null.
                OutlinedTextField(
                    value = drukVoorgeschreven,
                    modifier = modifierFillMaxWidth,
                    label = { Text(stringResource(R.string.delivery_walloon_tab1_pressure_chimney_dictated)) },
                    onValueChange =
                        remember(vm) {
                            { it: String ->
                                if (it.length <= 50) {
                                    vm.delivery.drukVoorgeschreven = it.toDoubleOrNull()
                                    drukVoorgeschreven = it
                                }
                            }
                        },
                    isError = check.value && drukVoorgeschreven.isBlank(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                )
                // Measured pressure, with the same 50-character limit and parsing as the
                // prescribed field. Its error checks only for blank text, so with check on, "abc"
                // is not flagged even though the delivery holds null for it.
                OutlinedTextField(
                    value = drukGemeten,
                    modifier = modifierFillMaxWidth,
                    label = { Text(stringResource(R.string.delivery_walloon_tab1_pressure_chimney_measured)) },
                    onValueChange =
                        remember(vm) {
                            { it: String ->
                                if (it.length <= 50) {
                                    vm.delivery.drukGemeten = it.toDoubleOrNull()
                                    drukGemeten = it
                                }
                            }
                        },
                    isError = check.value && drukGemeten.isBlank(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                )
                // Whether the measured pressure respects the prescribed one, yes (1) or no (0).
                // This group stacks vertically on every width class except Expanded.
                RadioGroup(
                    modifier = modifierFillMaxWidth.padding(top = dimensionResource(R.dimen.activity_padding)),
                    label = stringResource(R.string.delivery_walloon_tab1_pressure_chimney_respect),
                    selectedOption = drukGemetenStatusState.value,
                    onSelect =
                        remember(vm) {
                            { it: Int ->
                                vm.delivery.drukGemetenStatus = it
                                drukGemetenStatusState.value = it
                            }
                        },
                    isError = check.value && !listOf(1, 0).contains(drukGemetenStatusState.value),
                    options = arrayOf(1 to stringResource(R.string.app_radio_yes), 0 to stringResource(R.string.app_radio_no)),
                    isVertical = currentWindowSizeClass != WindowSizeClass.Expanded,
                )
            }

            // Non-condensing generator question, yes (1) or not applicable (0). Its answer
            // controls whether the suspected-condensation group below is shown.
            RadioGroup(
                modifier = modifierFillMaxWidth.padding(top = dimensionResource(R.dimen.activity_padding)),
                label = stringResource(R.string.delivery_walloon_tab1_generator_condensing),
                selectedOption = generatorNietCondenserendState.value,
                onSelect =
                    remember(vm) {
                        { it: Int ->
                            vm.delivery.generatorNietCondenserend = it
                            generatorNietCondenserendState.value = it
                        }
                    },
                isError =
                    check.value &&
                        !listOf(1, 0).contains(generatorNietCondenserendState.value),
                options = arrayOf(1 to stringResource(R.string.app_radio_yes), 0 to stringResource(R.string.app_radio_dna)),
            )

            // The condensation group is shown for every value except 0, so it appears for yes (1)
            // and for any value that is neither 0 nor 1. Only an explicit 0 hides it. The extra
            // start padding indents it under its parent question.
            if (generatorNietCondenserendState.value != 0) {
                // isVertical is fixed to true here, whatever the width class.
                RadioGroup(
                    modifier =
                        modifierFillMaxWidth.padding(
                            top = dimensionResource(R.dimen.activity_padding),
                            start = dimensionResource(R.dimen.activity_padding),
                        ),
                    label = stringResource(R.string.delivery_walloon_tab1_generator_suspect),
                    selectedOption = condensatieAfwezigheidState.value,
                    onSelect =
                        remember(vm) {
                            { it: Int ->
                                vm.delivery.condensatieAfwezigheid = it
                                condensatieAfwezigheidState.value = it
                            }
                        },
                    isError =
                        check.value &&
                            !listOf(1, 0).contains(condensatieAfwezigheidState.value),
                    options = arrayOf(1 to stringResource(R.string.app_radio_yes), 0 to stringResource(R.string.app_radio_no)),
                    isVertical = true,
                )
            }

            // Combustion air supply uses present (1) and absent (0) labels instead of yes and no.
            // The stored values keep the same 1/0 meaning for the error rule.
            RadioGroup(
                modifier = modifierFillMaxWidth.padding(top = dimensionResource(R.dimen.activity_padding)),
                label = stringResource(R.string.delivery_walloon_tab1_generator_supply_combustion_air),
                selectedOption = ameneeComburantState.value,
                onSelect =
                    remember(vm) {
                        { it: Int ->
                            vm.delivery.ameneeComburant = it
                            ameneeComburantState.value = it
                        }
                    },
                isError =
                    check.value &&
                        !listOf(1, 0).contains(ameneeComburantState.value),
                options =
                    arrayOf(
                        1 to stringResource(R.string.app_present),
                        0 to stringResource(R.string.app_absent),
                    ),
            )

            // Individual (1) or collective (0) connection. An answer of 0 adds the
            // forbidden-combinations question below.
            RadioGroup(
                modifier = modifierFillMaxWidth.padding(top = dimensionResource(R.dimen.activity_padding)),
                label = stringResource(R.string.delivery_walloon_tab1_generator_connected),
                selectedOption = generateurIndividuelState.value,
                onSelect =
                    remember(vm) {
                        { it: Int ->
                            vm.delivery.generateurIndividuel = it
                            generateurIndividuelState.value = it
                        }
                    },
                isError =
                    check.value &&
                        !listOf(1, 0).contains(generateurIndividuelState.value),
                options =
                    arrayOf(
                        1 to stringResource(R.string.delivery_walloon_tab1_generator_connected_individual),
                        0 to stringResource(R.string.delivery_walloon_tab1_generator_connected_collective),
                    ),
                isVertical = currentWindowSizeClass == WindowSizeClass.Compact,
            )

            // This is the reverse of the condensation rule: the group appears only for exactly 0,
            // so neither 1 nor any other value shows it. Its delivery field keeps any earlier
            // answer while the group is hidden.
            if (generateurIndividuelState.value == 0) {
                RadioGroup(
                    modifier = modifierFillMaxWidth.padding(top = dimensionResource(R.dimen.activity_padding)),
                    label = stringResource(R.string.delivery_walloon_tab1_generator_collective),
                    selectedOption = absenceCombinaisonsInterditesState.value,
                    onSelect =
                        remember(vm) {
                            { it: Int ->
                                vm.delivery.absenceCombinaisonsInterdites = it
                                absenceCombinaisonsInterditesState.value = it
                            }
                        },
                    isError =
                        check.value &&
                            !listOf(1, 0).contains(absenceCombinaisonsInterditesState.value),
                    options = arrayOf(1 to stringResource(R.string.app_radio_yes), 0 to stringResource(R.string.app_radio_no)),
                    isVertical = currentWindowSizeClass == WindowSizeClass.Compact,
                )
            }

            // The instructions answer is stored in delivery.instructiesAanwezig. The first
            // Flanders page binds the same field with OK/NOK labels, so both regions share this
            // one value.
            RadioGroup(
                modifier = modifierFillMaxWidth.padding(top = dimensionResource(R.dimen.activity_padding)),
                label = stringResource(R.string.delivery_walloon_tab1_manual),
                selectedOption = instructiesAanwezigState.value,
                onSelect =
                    remember(vm) {
                        { it: Int ->
                            vm.delivery.instructiesAanwezig = it
                            instructiesAanwezigState.value = it
                        }
                    },
                isError =
                    check.value &&
                        !listOf(1, 0).contains(instructiesAanwezigState.value),
                options =
                    arrayOf(
                        1 to stringResource(R.string.app_present),
                        0 to stringResource(R.string.app_absent),
                    ),
                isVertical = currentWindowSizeClass == WindowSizeClass.Compact,
            )
        }
    }



    /**
     * Second Wallonia page: a dimensioning question and, unless it is answered 2, three pressure
     * fields in bar plus a result question. The local states here are delegated vars, and the
     * callbacks are plain lambdas rebuilt on every recomposition. Because each delegate is backed
     * by a remembered holder, these lambdas still update the same state.
     */
    @Composable
    fun WalloniaPart2(modifier: Modifier, vm: DeliveryV2ViewModel) {
        val check = vm.check.collectAsState(initial = false)
        val modifierWidth = Modifier.fillMaxWidth()
        // The three pressure texts are seeded from their Doubles, so 1.5 shows "1.5" and null
        // shows an empty field. The callbacks assign them directly.
        var maximum by remember { mutableStateOf(vm.delivery.afmetingDrukMaximaal?.toString() ?: "") }
        var setting by remember { mutableStateOf(vm.delivery.afmetingDrukAfgesteld?.toString() ?: "") }
        var overall by remember { mutableStateOf(vm.delivery.afmetingDrukSom?.toString() ?: "") }
        // note and result hold the two radio answers. Reading them during composition makes the
        // page recompose when they change, which is what shows or hides the pressure block.
        var note by remember { mutableStateOf(vm.delivery.afmetingNota) }
        var result by remember { mutableStateOf(vm.delivery.afmetingDrukResultaat) }
        val windowSize = LocalConfiguration.current
        // Only the width class is used from the configuration, to stack the dimensioning options
        // on Compact screens.
        val width = SizeFactory.getWidthSizeClass(windowSize.screenWidthDp.dp)

        // No arrangement or alignment is passed, so Column's defaults apply, which are the same
        // top and start placement the other pages set explicitly.
        Column(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // Dimensioning note offers present (1), absent (0) or not applicable (2). The callback
            // writes afmetingNota and then note, and the new note value decides on the next
            // composition whether the block below is shown.
            RadioGroup(
                modifier = modifierWidth,
                label = stringResource(id = R.string.delivery_walloon_tab2_dimensioning),
                selectedOption = note,
                onSelect = { value ->
                    vm.delivery.afmetingNota = value
                    note = value
                },
                isError = check.value && !listOf(1, 0, 2).contains(note),
                isVertical = width == WindowSizeClass.Compact,
                options = arrayOf(
                    1 to stringResource(id = R.string.app_present),
                    0 to stringResource(id = R.string.app_absent),
                    2 to stringResource(id = R.string.app_radio_dna)))
            // 2 means "not applicable": the pressure fields are only shown otherwise
            if (note != 2) {
                // Maximum pressure in bar. An edit longer than 50 characters is rejected.
                // Otherwise the text is kept, and its Double, or null for unparsable text, is
                // written to afmetingDrukMaximaal. With check on, only blank text is flagged.
                OutlinedTextField(
                    modifier = modifierWidth,
                    value = maximum,
                    onValueChange = { value ->
                        if (value.length <= 50) {
                            vm.delivery.afmetingDrukMaximaal = value.toDoubleOrNull()
                            maximum = value
                        }
                    },
                    label = { CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                        // The label is a centred row: the caption at high content alpha and the
                        // unit "(bar)" at medium alpha, so the unit reads dimmer than the caption.
                        // The outer provider sets the alpha for the whole label.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Text(
                                text = stringResource(id = R.string.delivery_walloon_tab2_maximum),
                                style = MaterialTheme.typography.caption
                            )
                            // This nested provider lowers the alpha for the unit text only, while
                            // the caption keeps the high alpha set outside.
                            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                                Text(
                                    text = "(bar)",
                                    style = MaterialTheme.typography.caption
                                )
                            }
                        }
                    }
                    },
                    isError = check.value && maximum.isBlank(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
                )
                // Overall pressure, placed between maximum and setting on screen. It uses the same
                // length limit, parsing and blank check, and is stored in afmetingDrukSom.
                OutlinedTextField(
                    modifier = modifierWidth,
                    value = overall,
                    onValueChange = { value ->
                        if (value.length <= 50) {
                            vm.delivery.afmetingDrukSom = value.toDoubleOrNull()
                            overall = value
                        }
                    },
                    label = { CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Text(
                                text = stringResource(id = R.string.delivery_walloon_tab2_overall),
                                style = MaterialTheme.typography.caption
                            )
                            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                                Text(
                                    text = "(bar)",
                                    style = MaterialTheme.typography.caption
                                )
                            }
                        }
                    }
                    },
                    isError = check.value && overall.isBlank(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
                )
                // Set pressure, with the same rules, stored in afmetingDrukAfgesteld.
                OutlinedTextField(
                    modifier = modifierWidth,
                    value = setting,
                    onValueChange = { value ->
                        if (value.length <= 50) {
                            vm.delivery.afmetingDrukAfgesteld = value.toDoubleOrNull()
                            setting = value
                        }
                    },
                    label = { CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Text(
                                text = stringResource(id = R.string.delivery_walloon_tab2_setting),
                                style = MaterialTheme.typography.caption
                            )
                            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                                Text(
                                    text = "(bar)",
                                    style = MaterialTheme.typography.caption
                                )
                            }
                        }
                    }
                    },
                    isError = check.value && setting.isBlank(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
                )
                // Result question with yes (1) and no (0). It sits inside the note != 2 block with
                // the fields, so not applicable hides it too, while afmetingDrukResultaat keeps
                // its last value.
                RadioGroup(
                    modifier = modifierWidth,
                    label = stringResource(id = R.string.delivery_walloon_tab2_lower),
                    selectedOption = result,
                    onSelect = { value ->
                        vm.delivery.afmetingDrukResultaat = value
                        result = value
                    },
                    isError = check.value && !listOf(1, 0, 2).contains(result),
                    options = arrayOf(
                        1 to stringResource(id = R.string.app_radio_yes),
                        0 to stringResource(id = R.string.app_radio_no)))
            }
        }
    }


    private fun readOption1(state: MutableState<Int>): Int {
        return state.value
    }

    private fun writeOption1(state: MutableState<Int>, value: Int) {
        state.value = value
    }

    private fun readOption2(state: MutableState<Int>): Int {
        return state.value
    }

    private fun writeOption2(state: MutableState<Int>, value: Int) {
        state.value = value
    }

    private fun readOption3(state: MutableState<Int>): Int {
        return state.value
    }

    private fun writeOption3(state: MutableState<Int>, value: Int) {
        state.value = value
    }

    private fun readOption4(state: MutableState<Int>): Int {
        return state.value
    }

    private fun writeOption4(state: MutableState<Int>, value: Int) {
        state.value = value
    }

    private fun readOption5(state: MutableState<Int>): Int {
        return state.value
    }

    private fun writeOption5(state: MutableState<Int>, value: Int) {
        state.value = value
    }

    private fun readOption6(state: MutableState<Int>): Int {
        return state.value
    }

    private fun writeOption6(state: MutableState<Int>, value: Int) {
        state.value = value
    }

    private fun readOption7(state: MutableState<Int>): Int {
        return state.value
    }

    private fun writeOption7(state: MutableState<Int>, value: Int) {
        state.value = value
    }

    private fun readOption8(state: MutableState<Int>): Int {
        return state.value
    }

    private fun writeOption8(state: MutableState<Int>, value: Int) {
        state.value = value
    }

    private fun readOption9(state: MutableState<Int>): Int {
        return state.value
    }

    private fun writeOption9(state: MutableState<Int>, value: Int) {
        state.value = value
    }

    private fun readOption10(state: MutableState<Int>): Int {
        return state.value
    }

    private fun writeOption10(state: MutableState<Int>, value: Int) {
        state.value = value
    }

    private fun readFirstText(state: MutableState<String>): String {
        return state.value
    }

    private fun readSecondText(state: MutableState<String>): String {
        return state.value
    }

    private fun readDrukMaximaal(state: MutableState<String>): String {
        return state.value
    }

    private fun readDrukAfgesteld(state: MutableState<String>): String {
        return state.value
    }

    private fun readDrukSom(state: MutableState<String>): String {
        return state.value
    }

    private fun readNota(state: MutableState<Int>): Int {
        return state.value
    }

    private fun writeNota(state: MutableState<Int>, value: Int) {
        state.value = value
    }

    private fun readResultaat(state: MutableState<Int>): Int {
        return state.value
    }

    private fun writeResultaat(state: MutableState<Int>, value: Int) {
        state.value = value
    }



    /**
     * First Flanders page: the boiler room manual, then connector and flue checks, each as an OK
     * (1) or NOK (0) radio group. Every group follows one pattern: a remembered Int state seeded
     * from its delivery field, a remember(vm) callback that writes the field and then the state,
     * and an error flag raised under check while the value is neither 0 nor 1.
     */
    @Composable
    fun FlandersPart1(modifier: Modifier, vm: DeliveryV2ViewModel) {
        // Kept as a State<Boolean> and read through check.value in each error flag, so an emission
        // re-evaluates every flag on the page.
        val check = vm.check.collectAsState(initial = false)
        // Full width with top padding. It is used by every group and by the connector and flue
        // headings, while the boiler room heading at the very top goes without it.
        val optionsModifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(R.dimen.activity_padding))
        // One remembered holder per question, seeded from its delivery field. They are declared in
        // a different order from the screen, which does not matter because each group binds its
        // holder by name.
        val aansluitMeetopeningen = remember { mutableStateOf(vm.delivery.aansluitMeetopeningen) }
        val instructiesAanwezig = remember { mutableStateOf(vm.delivery.instructiesAanwezig) }
        val aansluitMateriaal = remember { mutableStateOf(vm.delivery.aansluitMateriaal) }
        val aansluitDiameter = remember { mutableStateOf(vm.delivery.aansluitDiameter) }
        val aansluitLengte = remember { mutableStateOf(vm.delivery.aansluitLengte) }
        val aansluitBochten = remember { mutableStateOf(vm.delivery.aansluitBochten) }
        val afvoerMateriaal = remember { mutableStateOf(vm.delivery.afvoerMateriaal) }
        val afvoerBochten = remember { mutableStateOf(vm.delivery.afvoerBochten) }
        val afvoerDiameter = remember { mutableStateOf(vm.delivery.afvoerDiameter) }
        val afvoerIsolatie = remember { mutableStateOf(vm.delivery.afvoerIsolatie) }
        val afvoerLengte = remember { mutableStateOf(vm.delivery.afvoerLengte) }
        val afvoerUitmonding = remember { mutableStateOf(vm.delivery.afvoerUitmonding) }
        // Only the manual group uses the size class, to stack its options on Compact screens. The
        // other groups leave isVertical unset.
        val windowSizeClass = SizeFactory.getWidthSizeClass(LocalConfiguration.current.screenWidthDp.dp)
        Column(
            modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Boiler room heading, followed by the manual question. That question binds the same
            // delivery.instructiesAanwezig the Wallonia page edits, here with OK/NOK labels.
            Text(text = stringResource(id = R.string.delivery_flanders_tab1_boiler_room), style = MaterialTheme.typography.h6)
            // Each group is flagged as an error while checking is on and neither option (1 or 0) is chosen
            RadioGroup(
                optionsModifier,
                stringResource(id = R.string.delivery_flanders_tab1_manual),
                instructiesAanwezig.value,
                remember(vm) { { index: Int -> vm.delivery.instructiesAanwezig = index; instructiesAanwezig.value = index }},
                check.value && !listOf(1, 0).contains(instructiesAanwezig.value),
                isVertical = windowSizeClass == WindowSizeClass.Compact,
                options = arrayOf(
                    1 to stringResource(id = R.string.app_ok),
                    0 to stringResource(id = R.string.app_nok),
                ),
            )
            Text(text = stringResource(id = R.string.delivery_flanders_tab1_connector), modifier = optionsModifier, style = MaterialTheme.typography.h6)
            // The first five arguments are passed positionally. The callback is remember(vm) { {
            // ... } }: the outer braces are the calculation remember caches, and the inner braces
            // are the Int lambda that writes the delivery field and then the local state.
            RadioGroup(
                optionsModifier,
                stringResource(id = R.string.delivery_flanders_tab1_material),
                aansluitMateriaal.value,
                remember(vm) { { index: Int -> vm.delivery.aansluitMateriaal = index; aansluitMateriaal.value = index }},
                check.value && !listOf(1, 0).contains(aansluitMateriaal.value),
                options = arrayOf(
                    1 to stringResource(id = R.string.app_ok),
                    0 to stringResource(id = R.string.app_nok),
                ),
            )
            // Connector diameter. The flue section further down has diameter, turns and material
            // groups with the same labels, bound to separate afvoer fields.
            RadioGroup(
                optionsModifier,
                stringResource(id = R.string.delivery_flanders_tab1_diameter),
                aansluitDiameter.value,
                remember(vm) { { index: Int -> vm.delivery.aansluitDiameter = index; aansluitDiameter.value = index }},
                check.value && !listOf(1, 0).contains(aansluitDiameter.value),
                options = arrayOf(
                    1 to stringResource(id = R.string.app_ok),
                    0 to stringResource(id = R.string.app_nok),
                ),
            )
            RadioGroup(
                optionsModifier,
                stringResource(id = R.string.delivery_flanders_tab1_length),
                aansluitLengte.value,
                remember(vm) { { index: Int -> vm.delivery.aansluitLengte = index; aansluitLengte.value = index }},
                check.value && !listOf(1, 0).contains(aansluitLengte.value),
                options = arrayOf(
                    1 to stringResource(id = R.string.app_ok),
                    0 to stringResource(id = R.string.app_nok),
                ),
            )
            RadioGroup(
                optionsModifier,
                stringResource(id = R.string.delivery_flanders_tab1_turns),
                aansluitBochten.value,
                remember(vm) { { index: Int -> vm.delivery.aansluitBochten = index; aansluitBochten.value = index }},
                check.value && !listOf(1, 0).contains(aansluitBochten.value),
                options = arrayOf(
                    1 to stringResource(id = R.string.app_ok),
                    0 to stringResource(id = R.string.app_nok),
                ),
            )
            // Measuring openings is the last connector check, bound to aansluitMeetopeningen.
            RadioGroup(
                optionsModifier,
                stringResource(id = R.string.delivery_flanders_tab1_opening),
                aansluitMeetopeningen.value,
                remember(vm) { { index: Int -> vm.delivery.aansluitMeetopeningen = index; aansluitMeetopeningen.value = index }},
                check.value && !listOf(1, 0).contains(aansluitMeetopeningen.value),
                options = arrayOf(
                    1 to stringResource(id = R.string.app_ok),
                    0 to stringResource(id = R.string.app_nok),
                ),
            )
            // The flue heading starts the second group of checks, all written to afvoer fields of
            // the delivery.
            Text(text = stringResource(id = R.string.delivery_flanders_tab1_flue), modifier = optionsModifier, style = MaterialTheme.typography.h6)
            RadioGroup(
                optionsModifier,
                stringResource(id = R.string.delivery_flanders_tab1_material),
                afvoerMateriaal.value,
                remember(vm) { { index: Int -> vm.delivery.afvoerMateriaal = index; afvoerMateriaal.value = index }},
                check.value && !listOf(1, 0).contains(afvoerMateriaal.value),
                options = arrayOf(
                    1 to stringResource(id = R.string.app_ok),
                    0 to stringResource(id = R.string.app_nok),
                ),
            )
            // The flue height and length answer is stored in afvoerLengte.
            RadioGroup(
                optionsModifier,
                stringResource(id = R.string.delivery_flanders_tab1_height_length),
                afvoerLengte.value,
                remember(vm) { { index: Int -> vm.delivery.afvoerLengte = index; afvoerLengte.value = index }},
                check.value && !listOf(1, 0).contains(afvoerLengte.value),
                options = arrayOf(
                    1 to stringResource(id = R.string.app_ok),
                    0 to stringResource(id = R.string.app_nok),
                ),
            )
            // Same label as the connector's diameter, but this group writes afvoerDiameter. Only
            // the heading above tells the two apart on screen.
            RadioGroup(
                optionsModifier,
                stringResource(id = R.string.delivery_flanders_tab1_diameter),
                afvoerDiameter.value,
                remember(vm) { { index: Int -> vm.delivery.afvoerDiameter = index; afvoerDiameter.value = index }},
                check.value && !listOf(1, 0).contains(afvoerDiameter.value),
                options = arrayOf(
                    1 to stringResource(id = R.string.app_ok),
                    0 to stringResource(id = R.string.app_nok),
                ),
            )
            // Flue turns share the label of the connector turns and are stored in afvoerBochten.
            RadioGroup(
                optionsModifier,
                stringResource(id = R.string.delivery_flanders_tab1_turns),
                afvoerBochten.value,
                remember(vm) { { index: Int -> vm.delivery.afvoerBochten = index; afvoerBochten.value = index }},
                check.value && !listOf(1, 0).contains(afvoerBochten.value),
                options = arrayOf(
                    1 to stringResource(id = R.string.app_ok),
                    0 to stringResource(id = R.string.app_nok),
                ),
            )
            // The outlet answer is stored in afvoerUitmonding.
            RadioGroup(
                optionsModifier,
                stringResource(id = R.string.delivery_flanders_tab1_outlet),
                afvoerUitmonding.value,
                remember(vm) { { index: Int -> vm.delivery.afvoerUitmonding = index; afvoerUitmonding.value = index }},
                check.value && !listOf(1, 0).contains(afvoerUitmonding.value),
                options = arrayOf(
                    1 to stringResource(id = R.string.app_ok),
                    0 to stringResource(id = R.string.app_nok),
                ),
            )
            // Insulation is the last group on the page, stored in afvoerIsolatie.
            RadioGroup(
                optionsModifier,
                stringResource(id = R.string.delivery_flanders_tab1_insulation),
                afvoerIsolatie.value,
                remember(vm) { { index: Int -> vm.delivery.afvoerIsolatie = index; afvoerIsolatie.value = index }},
                check.value && !listOf(1, 0).contains(afvoerIsolatie.value),
                options = arrayOf(
                    1 to stringResource(id = R.string.app_ok),
                    0 to stringResource(id = R.string.app_nok),
                ),
            )
        }
    }

    // Small helpers that read and write integer state cells.
    private fun readState98(state: MutableState<Int>): Int = state.value
    private fun writeState99(state: MutableState<Int>, value: Int) { state.value = value }
    private fun readState101(state: MutableState<Int>): Int = state.value
    private fun writeState102(state: MutableState<Int>, value: Int) { state.value = value }
    private fun readState104(state: MutableState<Int>): Int = state.value
    private fun writeState105(state: MutableState<Int>, value: Int) { state.value = value }
    private fun readState107(state: MutableState<Int>): Int = state.value
    private fun writeState108(state: MutableState<Int>, value: Int) { state.value = value }
    private fun readState110(state: MutableState<Int>): Int = state.value
    private fun writeState111(state: MutableState<Int>, value: Int) { state.value = value }
    private fun readState113(state: MutableState<Int>): Int = state.value
    private fun writeState114(state: MutableState<Int>, value: Int) { state.value = value }
    private fun readState116(state: MutableState<Int>): Int = state.value
    private fun writeState117(state: MutableState<Int>, value: Int) { state.value = value }
    private fun readState119(state: MutableState<Int>): Int = state.value
    private fun writeState120(state: MutableState<Int>, value: Int) { state.value = value }
    private fun readState122(state: MutableState<Int>): Int = state.value
    private fun writeState123(state: MutableState<Int>, value: Int) { state.value = value }
    private fun readState125(state: MutableState<Int>): Int = state.value
    private fun writeState126(state: MutableState<Int>, value: Int) { state.value = value }
    private fun readState128(state: MutableState<Int>): Int = state.value
    private fun writeState129(state: MutableState<Int>, value: Int) { state.value = value }
    private fun readState131(state: MutableState<Int>): Int = state.value
    private fun writeState132(state: MutableState<Int>, value: Int) { state.value = value }


    // Flanders form: OK/NOK questions for ventilation, hydraulics and, for liquid fuel, the fluid section.
    @Composable
    fun FlandersPart2(modifier: Modifier, vm: DeliveryV2ViewModel) {
        // check is delegated here, so the error expressions read a plain Boolean. It still starts
        // at false until the view model emits.
        val check by vm.check.collectAsState(false)
        // Full-width modifier with top padding, shared by every group and by the headings after
        // the first.
        val rgMod = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(id = R.dimen.activity_padding))

        // The ventilation opening sizes in cm and the pre-pressure in bar keep raw text seeded
        // from their Doubles. These fields have no length limit.
        var ventilatieHoogCm by remember { mutableStateOf(vm.delivery.ventilatieHoogCm?.toString() ?: "") }
        var beveiligingVoordrukBar by remember { mutableStateOf(vm.delivery.beveiligingVoordrukBar?.toString() ?: "") }
        var ventilatieLaagCm by remember { mutableStateOf(vm.delivery.ventilatieLaagCm?.toString() ?: "") }
        // Radio answers held as delegated Int vars. The callbacks on this page are plain lambdas
        // that assign through these delegates.
        var boilerVeiligheidsklep by remember { mutableStateOf(vm.delivery.boilerVeiligheidsklep) }
        var sanitairExpansievat by remember { mutableStateOf(vm.delivery.sanitairExpansievat) }
        var ventilatieDirect by remember { mutableStateOf(vm.delivery.ventilatieDirect) }
        var beveiligingVeiligheid by remember { mutableStateOf(vm.delivery.beveiligingVeiligheid) }
        var beveiligingVoordruk by remember { mutableStateOf(vm.delivery.beveiligingVoordruk) }
        var vloeiTrekregelaar by remember { mutableStateOf(vm.delivery.vloeiTrekregelaar) }
        var ventilatieHoog by remember { mutableStateOf(vm.delivery.ventilatieHoog) }
        var ventilatieLaag by remember { mutableStateOf(vm.delivery.ventilatieLaag) }
        var vloeiDichtheid by remember { mutableStateOf(vm.delivery.vloeiDichtheid) }
        var vloeiVoorfilter by remember { mutableStateOf(vm.delivery.vloeiVoorfilter) }
        var lekken by remember { mutableStateOf(vm.delivery.lekken) }

        val configuration = LocalConfiguration.current
        SizeFactory.getWidthSizeClass(configuration.screenWidthDp.dp)

        // The Column arguments are positional: the scrolling modifier, then Top arrangement and
        // Start alignment.
        Column(
            modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            Arrangement.Top,
            Alignment.Start,
        ) {
            Text(
                stringResource(id = R.string.delivery_flanders_tab2_ventilation_title),
                style = MaterialTheme.typography.h6,
            )
            // Low ventilation. The label slot takes a composable, here a cm text field, so the
            // opening size is entered where a question title would otherwise be. The group's
            // isError is fixed to false, so neither the choice nor the field is flagged, even with
            // check on.
            RadioGroup(
                rgMod,
                {
                    // The text is stored as typed, and its Double goes to ventilatieLaagCm: "15"
                    // saves 15.0, while "15 cm" saves null.
                    OutlinedTextField(
                        value = ventilatieLaagCm,
                        onValueChange = {
                            ventilatieLaagCm = it
                            vm.delivery.ventilatieLaagCm = it.toDoubleOrNull()
                        },
                        singleLine = true,
                        trailingIcon = { Text("cm") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    )
                },
                ventilatieLaag,
                {
                    vm.delivery.ventilatieLaag = it
                    ventilatieLaag = it
                },
                isError = false,
                options =
                    arrayOf(
                        1 to stringResource(R.string.app_ok),
                        0 to stringResource(id = R.string.app_nok),
                    ),
            )

            // High ventilation, with the same layout and rules as the low one, bound to
            // ventilatieHoog and ventilatieHoogCm.
            RadioGroup(
                rgMod,
                {
                    OutlinedTextField(
                        value = ventilatieHoogCm,
                        onValueChange = {
                            ventilatieHoogCm = it
                            vm.delivery.ventilatieHoogCm = it.toDoubleOrNull()
                        },
                        singleLine = true,
                        trailingIcon = { Text("cm") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    )
                },
                ventilatieHoog,
                {
                    vm.delivery.ventilatieHoog = it
                    ventilatieHoog = it
                },
                isError = false,
                options =
                    arrayOf(
                        1 to stringResource(R.string.app_ok),
                        0 to stringResource(id = R.string.app_nok),
                    ),
            )

            // Direct (1) or indirect (0) ventilation. This is the first group on the page that
            // check can flag.
            RadioGroup(
                rgMod,
                stringResource(R.string.delivery_flanders_tab2_ventilation),
                ventilatieDirect,
                {
                    vm.delivery.ventilatieDirect = it
                    ventilatieDirect = it
                },
                isError = check && ventilatieDirect !in listOf(0, 1),
                options =
                    arrayOf(
                        1 to stringResource(R.string.delivery_flanders_tab2_directly),
                        0 to stringResource(R.string.delivery_flanders_tab2_indirectly),
                    ),
            )

            // The hydraulics heading groups the leaks and safety questions that follow.
            Text(
                stringResource(id = R.string.delivery_flanders_tab2_hydro),
                modifier = rgMod,
                style = MaterialTheme.typography.h6,
            )
            // !in listOf(0, 1) is the same rule the other pages write with contains. Example: 1
            // passes, and any other value is flagged once check is on.
            RadioGroup(
                rgMod,
                stringResource(R.string.delivery_flanders_tab2_leaks),
                lekken,
                {
                    vm.delivery.lekken = it
                    lekken = it
                },
                isError = check && lekken !in listOf(0, 1),
                options =
                    arrayOf(
                        1 to stringResource(R.string.app_ok),
                        0 to stringResource(id = R.string.app_nok),
                    ),
            )
            RadioGroup(
                rgMod,
                stringResource(R.string.delivery_flanders_tab2_valve),
                beveiligingVeiligheid,
                {
                    vm.delivery.beveiligingVeiligheid = it
                    beveiligingVeiligheid = it
                },
                isError = check && beveiligingVeiligheid !in listOf(0, 1),
                options =
                    arrayOf(
                        1 to stringResource(R.string.app_ok),
                        0 to stringResource(id = R.string.app_nok),
                    ),
            )

            // Pre-pressure protection. The bar field in the label is checked separately from the
            // OK/NOK choice: with check on, it is flagged when its text does not parse. "" and
            // "abc" are flagged, "2.5" is not, and "2,5" is flagged because parsing expects a dot.
            RadioGroup(
                rgMod,
                {
                    OutlinedTextField(
                        value = beveiligingVoordrukBar,
                        onValueChange = {
                            beveiligingVoordrukBar = it
                            vm.delivery.beveiligingVoordrukBar = it.toDoubleOrNull()
                        },
                        singleLine = true,
                        isError = check && beveiligingVoordrukBar.toDoubleOrNull() == null,
                        trailingIcon = { Text("bar") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    )
                },
                beveiligingVoordruk,
                {
                    vm.delivery.beveiligingVoordruk = it
                    beveiligingVoordruk = it
                },
                isError = check && beveiligingVoordruk !in listOf(0, 1),
                options =
                    arrayOf(
                        1 to stringResource(R.string.app_ok),
                        0 to stringResource(id = R.string.app_nok),
                    ),
            )

            // Sanitary expansion vessel, stored in sanitairExpansievat.
            RadioGroup(
                rgMod,
                stringResource(R.string.delivery_flanders_tab2_sanitary_expansion),
                sanitairExpansievat,
                {
                    vm.delivery.sanitairExpansievat = it
                    sanitairExpansievat = it
                },
                isError = check && sanitairExpansievat !in listOf(0, 1),
                options =
                    arrayOf(
                        1 to stringResource(R.string.app_ok),
                        0 to stringResource(id = R.string.app_nok),
                    ),
            )
            // Boiler safety valve, stored in boilerVeiligheidsklep.
            RadioGroup(
                rgMod,
                stringResource(R.string.delivery_flanders_tab2_safety_valve_boiler),
                boilerVeiligheidsklep,
                {
                    vm.delivery.boilerVeiligheidsklep = it
                    boilerVeiligheidsklep = it
                },
                isError = check && boilerVeiligheidsklep !in listOf(0, 1),
                options =
                    arrayOf(
                        1 to stringResource(R.string.app_ok),
                        0 to stringResource(id = R.string.app_nok),
                    ),
            )

            // The fuel comes from the first boiler of the certification and is read on every
            // composition of this page. A missing certification, an empty or missing boiler list,
            // or a boiler without fuel leaves it null, and the fluid section below is then not
            // shown.
            val fuel = vm.order.certification?.ketels?.firstOrNull()?.fuel
            // The density, pre-filter and draft regulator groups appear only when the type equals
            // FuelTypes.LIQUID.value. Their states are remembered at the top of the function
            // either way.
            if (fuel?.type == FuelTypes.LIQUID.value) {
                Text(
                    stringResource(id = R.string.delivery_flanders_tab2_fluid_title),
                    modifier = rgMod,
                    style = MaterialTheme.typography.h6,
                )
                // Oil density check, stored in vloeiDichtheid.
                RadioGroup(
                    rgMod,
                    stringResource(R.string.delivery_flanders_tab2_fluid_density_oil),
                    vloeiDichtheid,
                    {
                        vm.delivery.vloeiDichtheid = it
                        vloeiDichtheid = it
                    },
                    isError = check && vloeiDichtheid !in listOf(0, 1),
                    options =
                        arrayOf(
                            1 to stringResource(R.string.app_ok),
                            0 to stringResource(id = R.string.app_nok),
                        ),
                )

                // Pre-filter check, stored in vloeiVoorfilter.
                RadioGroup(
                    rgMod,
                    stringResource(R.string.delivery_flanders_tab2_fluid_pre_filter),
                    vloeiVoorfilter,
                    {
                        vm.delivery.vloeiVoorfilter = it
                        vloeiVoorfilter = it
                    },
                    isError = check && vloeiVoorfilter !in listOf(0, 1),
                    options =
                        arrayOf(
                            1 to stringResource(R.string.app_ok),
                            0 to stringResource(id = R.string.app_nok),
                        ),
                )

                // Draft regulator check, stored in vloeiTrekregelaar, the last group on this page.
                RadioGroup(
                    rgMod,
                    stringResource(R.string.delivery_flanders_tab2_fluid_draft_regulator),
                    vloeiTrekregelaar,
                    {
                        vm.delivery.vloeiTrekregelaar = it
                        vloeiTrekregelaar = it
                    },
                    isError = check && vloeiTrekregelaar !in listOf(0, 1),
                    options =
                        arrayOf(
                            1 to stringResource(R.string.app_ok),
                            0 to stringResource(id = R.string.app_nok),
                        ),
                )
            }
        }
    }


    internal companion object {
        // Read and write the Compose state holders used by the Flanders part 2 screen.
        fun readText1(state: MutableState<String>): String = state.value
        fun readText2(state: MutableState<String>): String = state.value
        fun readText3(state: MutableState<String>): String = state.value
        private fun readSlot1(state: MutableState<Int>): Int = state.value
        private fun writeSlot1(state: MutableState<Int>, value: Int) { state.value = value }
        private fun readSlot2(state: MutableState<Int>): Int = state.value
        private fun writeSlot2(state: MutableState<Int>, value: Int) { state.value = value }
        private fun readSlot3(state: MutableState<Int>): Int = state.value
        private fun writeSlot3(state: MutableState<Int>, value: Int) { state.value = value }
        private fun readSlot4(state: MutableState<Int>): Int = state.value
        private fun writeSlot4(state: MutableState<Int>, value: Int) { state.value = value }
        private fun readSlot5(state: MutableState<Int>): Int = state.value
        private fun writeSlot5(state: MutableState<Int>, value: Int) { state.value = value }
        private fun readSlot6(state: MutableState<Int>): Int = state.value
        private fun writeSlot6(state: MutableState<Int>, value: Int) { state.value = value }
        private fun readSlot7(state: MutableState<Int>): Int = state.value
        private fun writeSlot7(state: MutableState<Int>, value: Int) { state.value = value }
        private fun readSlot8(state: MutableState<Int>): Int = state.value
        private fun writeSlot8(state: MutableState<Int>, value: Int) { state.value = value }
        private fun readSlot9(state: MutableState<Int>): Int = state.value
        private fun writeSlot9(state: MutableState<Int>, value: Int) { state.value = value }
        private fun readSlot10(state: MutableState<Int>): Int = state.value
        private fun writeSlot10(state: MutableState<Int>, value: Int) { state.value = value }
        private fun readSlot11(state: MutableState<Int>): Int = state.value
        private fun writeSlot11(state: MutableState<Int>, value: Int) { state.value = value }

    }


    // Flanders delivery tab 3: electrical, burner, boiler and combustion checks as OK/NOK radio groups.
    // Once the view model's check flag is set, every unanswered group is flagged.
    @Composable
    fun FlandersPart3(modifier: Modifier, vm: DeliveryV2ViewModel) {
        // Collected check state, read as checkedState.value in every error flag on this page.
        val checkedState = vm.check.collectAsState(initial = false)
        // padding is a full-width modifier with top padding. It is used for every group and for
        // every section heading after the first.
        val padding = Modifier.fillMaxWidth().padding(top = dimensionResource(R.dimen.activity_padding))

        // The set power text starts from ingeregeldVermogenInhoud as text: 24.0 shows "24.0" and
        // null shows empty. The remaining vars hold the OK/NOK answers.
        var ingeregeldVermogenInhoud by remember { mutableStateOf(vm.delivery.ingeregeldVermogenInhoud?.toString() ?: "") }
        var ingeregeldVermogenRB by remember { mutableStateOf(vm.delivery.ingeregeldVermogen) }
        var safetyGroundingRB by remember { mutableStateOf(vm.delivery.safetyGrounding) }
        var aansluitingsPijpRB by remember { mutableStateOf(vm.delivery.aansluitingsPijp) }
        var verbrandingsAttestRB by remember { mutableStateOf(vm.delivery.verbrandingsAttest) }
        var boilerBereikbaarheidRB by remember { mutableStateOf(vm.delivery.bereikbaarheid) }
        var boilerSwitchRB by remember { mutableStateOf(vm.delivery.boilerSwitch) }
        var safetyLightsRB by remember { mutableStateOf(vm.delivery.safetyLights) }
        var boilerFuseRB by remember { mutableStateOf(vm.delivery.boilerFuse) }
        var safetyAquaRB by remember { mutableStateOf(vm.delivery.safetyAqua) }
        var boilerStabiliteitRB by remember { mutableStateOf(vm.delivery.stabiliteit) }
        var boilerIsolatieRB by remember { mutableStateOf(vm.delivery.isolatie) }
        var boilerMantelRB by remember { mutableStateOf(vm.delivery.mantel) }

        Column(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The electrical heading is the first item and takes no top padding, so the page
            // starts flush with its padded edge.
            Text(stringResource(R.string.delivery_flanders_tab3_electric_title), style = MaterialTheme.typography.h6)


            // Fuse question. The cached callback from remember(vm) is reused until vm changes.
            RadioGroup(
                modifier = padding,
                label = stringResource(R.string.delivery_flanders_tab3_fuse),
                selectedOption = boilerFuseRB,
                onSelect = remember(vm) {{
                    // The model field is written first, then the delegated var. The var is backed
                    // by the remembered holder, so writing it from the cached callback still
                    // updates the state this group reads.
                    vm.delivery.boilerFuse = it
                    boilerFuseRB = it
                }},
                isError = checkedState.value && boilerFuseRB !in listOf(0, 1),
                options = arrayOf(1 to stringResource(R.string.app_ok),0 to stringResource(R.string.app_nok))
            )

            // The main switch answer is stored in boilerSwitch.
            RadioGroup(
                modifier = padding,
                label = stringResource(R.string.delivery_flanders_tab3_switch),
                selectedOption = boilerSwitchRB,
                onSelect = remember(vm) {{
                    vm.delivery.boilerSwitch = it
                    boilerSwitchRB = it
                }},
                isError = checkedState.value && boilerSwitchRB !in listOf(0, 1),
                options = arrayOf(1 to stringResource(R.string.app_ok), 0 to stringResource(R.string.app_nok))
            )

            // The aqua safety answer is stored in safetyAqua.
            RadioGroup(
                modifier = padding,
                label = stringResource(R.string.delivery_flanders_tab3_aqua),
                selectedOption = safetyAquaRB,
                onSelect = remember(vm) {{
                    vm.delivery.safetyAqua = it
                    safetyAquaRB = it
                }},
                isError = checkedState.value && safetyAquaRB !in listOf(0, 1),
                options = arrayOf(1 to stringResource(R.string.app_ok), 0 to stringResource(R.string.app_nok))
            )

            // The lamps answer is stored in safetyLights.
            RadioGroup(
                modifier = padding,
                label = stringResource(R.string.delivery_flanders_tab3_lamps),
                selectedOption = safetyLightsRB,
                onSelect =  remember(vm) {{
                    vm.delivery.safetyLights = it
                    safetyLightsRB = it
                }},
                isError = checkedState.value && safetyLightsRB !in listOf(0, 1),
                options = arrayOf(1 to stringResource(R.string.app_ok), 0 to stringResource(R.string.app_nok))
            )

            // The grounding answer is stored in safetyGrounding, the last electrical check.
            RadioGroup(
                modifier = padding,
                label = stringResource(R.string.delivery_flanders_tab3_grounding),
                selectedOption = safetyGroundingRB,
                onSelect = remember(vm) {{
                    vm.delivery.safetyGrounding = it
                    safetyGroundingRB = it
                }},
                isError = checkedState.value && safetyGroundingRB !in listOf(0, 1),
                options = arrayOf(1 to stringResource(R.string.app_ok), 0 to stringResource(R.string.app_nok))
            )

            // The burner heading opens the set power question and, for liquid fuel, the connection
            // pipe question.
            Text(
                stringResource(R.string.delivery_flanders_tab3_burner_title),
                style = MaterialTheme.typography.h6,
                modifier = padding
            )

            RadioGroup(
                modifier = padding,
                // Title holds an input for the set power value next to the OK/NOK choice
                label = {
                    Column {
                        // The caption sits above the text field inside the group's label slot, so
                        // the value is typed within the question itself.
                        Text(stringResource(R.string.delivery_power_input))
                        // With check on, this field is flagged while its text is empty. Whitespace
                        // alone is not empty, so it passes, and text that does not parse still
                        // stores null in the delivery. The callback has no length limit and
                        // updates the text before the Double.
                        OutlinedTextField(
                            value = ingeregeldVermogenInhoud,
                            onValueChange = {
                                ingeregeldVermogenInhoud = it
                                vm.delivery.ingeregeldVermogenInhoud = it.toDoubleOrNull()
                            },
                            isError = checkedState.value && ingeregeldVermogenInhoud.isEmpty()
                        )
                    }
                },
                selectedOption = ingeregeldVermogenRB,
                onSelect = remember(vm) {{
                    vm.delivery.ingeregeldVermogen = it
                    ingeregeldVermogenRB = it
                }},
                isError = checkedState.value && ingeregeldVermogenRB !in listOf(0, 1),
                options = arrayOf(1 to stringResource(R.string.app_ok), 0 to stringResource(R.string.app_nok))
            )

            // The connection pipe question only applies to boilers on liquid fuel
            vm.order.certification?.let { cert ->
                cert.ketels?.firstOrNull()?.let { ketel ->
                    ketel.fuel?.let { fuel ->
                        if(fuel.type == FuelTypes.LIQUID.value) {
                            // Connection pipe choice with its own labels for 1 and 0. Under check
                            // it is flagged like the OK/NOK groups when neither value is picked.
                            RadioGroup(
                                modifier = padding,
                                label = stringResource(R.string.delivery_flanders_tab3_connection_oil),
                                selectedOption = aansluitingsPijpRB,
                                onSelect = remember(vm) {{
                                    vm.delivery.aansluitingsPijp = it
                                    aansluitingsPijpRB = it
                                }},
                                isError = checkedState.value && aansluitingsPijpRB !in listOf(0, 1),
                                options = arrayOf(1 to stringResource(R.string.delivery_flanders_tab3_connection_one), 0 to stringResource(R.string.delivery_flanders_tab3_connection_two))
                            )
                        }
                    }
                }
            }

            // The boiler heading starts the mantle, insulation, stability and accessibility
            // checks.
            Text(
                stringResource(R.string.delivery_flanders_tab3_boiler_title),
                style = MaterialTheme.typography.h6,
                modifier = padding
            )

            // The mantle answer is stored in the delivery field mantel.
            RadioGroup(
                modifier = padding,
                label = stringResource(R.string.delivery_flanders_tab3_boiler_mantle),
                selectedOption = boilerMantelRB,
                onSelect = remember(vm) {{
                    vm.delivery.mantel = it
                    boilerMantelRB = it
                }},
                isError = checkedState.value && boilerMantelRB !in listOf(0, 1),
                options = arrayOf(1 to stringResource(R.string.app_ok), 0 to stringResource(R.string.app_nok))
            )

            // The insulation answer is stored in isolatie.
            RadioGroup(
                modifier = padding,
                label = stringResource(R.string.delivery_flanders_tab3_boiler_insulation),
                selectedOption = boilerIsolatieRB,
                onSelect = remember(vm) {{
                    vm.delivery.isolatie = it
                    boilerIsolatieRB = it
                }},
                isError = checkedState.value && boilerIsolatieRB !in listOf(0, 1),
                options = arrayOf(1 to stringResource(R.string.app_ok), 0 to stringResource(R.string.app_nok))
            )

            // The stability answer is stored in stabiliteit.
            RadioGroup(
                modifier = padding,
                label = stringResource(R.string.delivery_flanders_tab3_boiler_stability),
                selectedOption = boilerStabiliteitRB,
                onSelect = remember(vm) {{
                    vm.delivery.stabiliteit = it
                    boilerStabiliteitRB = it
                }},
                isError = checkedState.value && boilerStabiliteitRB !in listOf(0, 1),
                options = arrayOf(1 to stringResource(R.string.app_ok), 0 to stringResource(R.string.app_nok))
            )

            // The accessibility answer is stored in bereikbaarheid.
            RadioGroup(
                modifier = padding,
                label = stringResource(R.string.delivery_flanders_tab3_boiler_accessibility),
                selectedOption = boilerBereikbaarheidRB,
                onSelect = remember(vm) {{
                    vm.delivery.bereikbaarheid = it
                    boilerBereikbaarheidRB = it
                }},
                isError = checkedState.value && boilerBereikbaarheidRB !in listOf(0, 1),
                options = arrayOf(1 to stringResource(R.string.app_ok), 0 to stringResource(R.string.app_nok))
            )

            // The combustion heading reuses a tab2 string resource on this third page.
            Text(
                stringResource(R.string.delivery_flanders_tab2_combustion),
                style = MaterialTheme.typography.h6,
                modifier = padding
            )

            // Combustion certificate question, the last group on the page, stored in
            // verbrandingsAttest.
            RadioGroup(
                modifier = padding,
                label = stringResource(R.string.delivery_flanders_tab2_combustion_add),
                selectedOption = verbrandingsAttestRB,
                onSelect = remember(vm) {{
                    vm.delivery.verbrandingsAttest = it
                    verbrandingsAttestRB = it
                }},
                isError = checkedState.value && verbrandingsAttestRB !in listOf(0, 1),
                options = arrayOf(1 to stringResource(R.string.app_ok), 0 to stringResource(R.string.app_nok))
            )
        }
    }

}
