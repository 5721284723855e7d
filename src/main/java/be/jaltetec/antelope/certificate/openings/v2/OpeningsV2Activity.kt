/*
 * Shows and records the answers for the openings step of a certificate for one order, then passes
 * control on to the measurements step. onCreate builds the view model for the order id passed in
 * the intent and sets the Compose content. BeginContent and MiddleContent read and write the view
 * model's boiler object directly, and they read its check flow to decide when to mark unanswered
 * fields as errors. Each of them branches on the view model's region, "V" or "W", and shows a
 * different set of questions. nextAction ends the activity with a result that names the
 * measurements part as the next step.
 */
package be.jaltetec.antelope.certificate.openings.v2

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BaseComponentActivity
import be.jaltetec.antelope.certificate.CertificatePart
import be.jaltetec.antelope.certificate.boiler.ExhaustTypes
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.utils.AppTheme
import be.jaltetec.antelope.utils.factory.OrderIdVMFactory
import be.jaltetec.coreviews.rg.RadioGroup
import be.jaltetec.coreviews.utils.size.SizeFactory
import be.jaltetec.coreviews.utils.size.WindowSizeClass
import timber.log.Timber

/**
 * Activity for the openings step. The vm field it assigns and the onCreateContent and nextAction
 * hooks it uses or overrides come from BaseComponentActivity.
 */
class OpeningsV2Activity: BaseComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the intent or its extras are missing, the order id falls back to 0L. Bundle.getLong
        // also returns 0 when the key is absent, so a missing id always reaches the factory as 0.
        val orderId = intent?.extras?.getLong("ORDER_ID") ?: 0L

        // The factory hands the order id to the view model. ViewModelProvider keeps the same
        // instance across configuration changes, so answers already written to its boiler survive
        // a rotation.
        vm = ViewModelProvider(this, OrderIdVMFactory(orderId)).get(OpeningsV2ViewModel::class.java)

        // The content is wrapped in AppTheme, so every composable below, including the ones
        // declared in this class, renders inside that theme.
        setContent {
            AppTheme {
                onCreateContent(this)
            }
        }
    }

    /**
     * The caller receives RESULT_OK with the "next" extra set to MEASUREMENTS and reads it from the result
     * intent after this activity finishes.
     */
    override fun nextAction() {
        // An empty Intent is enough here because it only carries the "next" extra back to the
        // caller.
        val intent = Intent()
        intent.putExtra("next", CertificatePart.MEASUREMENTS.value)
        // The result must be set before finish so that it is delivered together with the finished
        // activity.
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Scrollable container for the whole page. It picks a height size class from the screen height
     * and passes that class, this activity and the view model to openingsContentLayout, which
     * arranges the pieces.
     */
    @Composable
    fun OpeningsContent(modifier: Modifier, vm: OpeningsV2ViewModel) {

        // screenHeightDp is read from the current configuration, so a change in screen height,
        // such as a rotation, recomposes this with a new size class.
        val configuration = LocalConfiguration.current
        val screenHeight = configuration.screenHeightDp.dp
        val currentHeight  = SizeFactory.getHeightSizeClass(screenHeight)

        // verticalScroll lets the page scroll when the questions are taller than the screen. The
        // scroll state is remembered, so the position survives recomposition.
        ConstraintLayout(
            modifier = modifier
                .verticalScroll(rememberScrollState())
        ) {

            openingsContentLayout(
                currentHeight,
                this@OpeningsV2Activity,
                vm,
            )

        }
    }

    /**
     * Region-specific questions that follow the first block. Each answer is kept twice: once in a
     * remembered Compose state that drives the UI, and once in the matching vm.boiler field that
     * holds the data. Every onSelect writes both copies so they stay equal. Fields are marked as
     * errors only after vm.check emits true.
     */
    @Composable
    fun MiddleContent(
        modifier: Modifier = Modifier,
        vm: OpeningsV2ViewModel,
    ) {

        // The initial value is false, so no field shows an error until the check flow emits true.
        val isCheck by vm.check.collectAsState(initial = false)
        // A null actionsRequired becomes an empty string because the text field needs non-null
        // text.
        var reqComment by remember { mutableStateOf(vm.boiler.actionsRequired ?: "") }

        val configuration = LocalConfiguration.current
        val screenWidth = configuration.screenWidthDp.dp
        // The width class decides whether the Walloon yes/no options are stacked vertically. Only
        // Compact stacks them.
        val widthSizeClass  = SizeFactory.getWidthSizeClass(screenWidth)

        // Debug log of the check flag and the stored flue gas pressure answer on each
        // recomposition.
        Timber.d("OpeningsV2: Middle Check(${isCheck}) drukRookgasafvoerKanaal(${vm.boiler.drukRookgasafvoerKanaal})")

        // The initial values come from vm.boiler only on the first composition. These remember
        // calls have no keys, so a later change to vm.boiler made outside this composable is not
        // picked up by the local state.
        var verwijderdOndCond by remember {
            mutableStateOf(vm.boiler.ongewensteCondens)
        }

        var zichtbaarOliespoor by remember {
            mutableStateOf(vm.boiler.zichtbaarOliespoor)
        }

        var drukRookgasafvoerKanaal by remember {
            mutableStateOf(vm.boiler.drukRookgasafvoerKanaal)
        }

        var dichtHeidBrandstof by remember {
            mutableStateOf(vm.boiler.dichtheidBrandstof)
        }

        var hinderlijkeRook by remember {
            mutableStateOf(vm.boiler.hinderlijkeRook)
        }

        var dichtHeidrookgas by remember {
            mutableStateOf(vm.boiler.dichtheidRookgas)
        }

        var datumWallonie by remember {
            mutableStateOf(vm.boiler.datumWallonie)
        }

        var verluchting by remember {
            mutableStateOf(vm.boiler.verluchting)
        }

        var ventilatie by remember {
            mutableStateOf(vm.boiler.ventilatie)
        }

        var dispositif by remember {
            mutableStateOf(vm.boiler.dispositif)
        }

        var amenee by remember {
            mutableStateOf(vm.boiler.amenee)
        }

        // The Column spans the full width so that each full-width group and text field below
        // stretches across it.
        Column(
            modifier = modifier
                .fillMaxWidth()
        ) {

            // The region code picks the question set. Any value other than "V" or "W" renders an
            // empty column.
            when (vm.region) {

                "V" -> {

                    // This question uses answer codes 1 and 2, so its error test is <= 0, and both
                    // 0 and negative values count as unanswered. For example, a stored 0 with
                    // check on shows the error, while a stored 2 (NOK) does not.
                    RadioGroup(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 16.dp),
                        label = stringResource(id = R.string.pressure_of_the_flue_gas_outlet),
                        selectedOption = drukRookgasafvoerKanaal,
                        onSelect = {
                            vm.boiler.drukRookgasafvoerKanaal = it
                            drukRookgasafvoerKanaal = it
                        },
                        isError = isCheck && drukRookgasafvoerKanaal <= 0,
                        isVerticalOptions = true,
                        options = arrayOf(
                            1 to stringResource(R.string.app_ok),
                            2 to stringResource(R.string.app_nok),
                        ),
                    )

                    // At most one fuel-specific question is shown. A null fuel, or a type other
                    // than GAS, LIQUID or SOLID, shows none.
                    when (vm.boiler.fuel?.type) {

                        FuelTypes.GAS.value -> {

                            // Here NOK is stored as 0, so the error test is < 0: 0 is a valid
                            // answer and only a negative value counts as unanswered. For example,
                            // -1 shows the error and 0 does not. The same 1/0 codes and < 0 test
                            // are used by the other OK/NOK and yes/no questions below.
                            RadioGroup(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 16.dp),
                                label = stringResource(id = R.string.openings_density_fuel),
                                selectedOption = dichtHeidBrandstof,
                                onSelect = {
                                    vm.boiler.dichtheidBrandstof = it
                                    dichtHeidBrandstof = it
                                },
                                isError = isCheck && dichtHeidBrandstof < 0,
                                isVerticalOptions = true,
                                options = arrayOf(
                                    1 to stringResource(R.string.app_ok),
                                    0 to stringResource(R.string.app_nok),
                                ),
                            )

                        }

                        FuelTypes.LIQUID.value -> {

                            RadioGroup(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 16.dp),
                                label = stringResource(id = R.string.openings_oil_trace),
                                selectedOption = zichtbaarOliespoor,
                                onSelect = {
                                    vm.boiler.zichtbaarOliespoor = it
                                    zichtbaarOliespoor = it
                                },
                                isError = isCheck && zichtbaarOliespoor < 0,
                                isVerticalOptions = true,
                                options = arrayOf(
                                    1 to stringResource(R.string.app_ok),
                                    0 to stringResource(R.string.app_nok),
                                ),
                            )

                        }

                        // For solid fuel, the polluting-smoke question takes the place of the
                        // density and oil-trace questions.
                        FuelTypes.SOLID.value -> {

                            RadioGroup(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 16.dp),
                                label = stringResource(id = R.string.openings_polluting),
                                selectedOption = hinderlijkeRook,
                                onSelect = {
                                    vm.boiler.hinderlijkeRook = it
                                    hinderlijkeRook = it
                                },
                                isError = isCheck && hinderlijkeRook < 0,
                                isVerticalOptions = true,
                                options = arrayOf(
                                    1 to stringResource(R.string.app_ok),
                                    0 to stringResource(R.string.app_nok),
                                ),
                            )

                        }

                    }

                    // Shown only for exhaust type B and a fuel type whose value lies in the
                    // inclusive range from GAS.value to LIQUID.value. Any fuel code between those
                    // two values therefore also qualifies.
                    if (vm.boiler.stooktoestel == ExhaustTypes.B.value && vm.boiler.fuel?.type in FuelTypes.GAS.value..FuelTypes.LIQUID.value) {

                        RadioGroup(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 16.dp),
                            label = stringResource(id = R.string.openings_undesired_condensation),
                            selectedOption = verwijderdOndCond,
                            onSelect = {
                                vm.boiler.ongewensteCondens = it
                                verwijderdOndCond = it
                            },
                            isError = isCheck && verwijderdOndCond < 0,
                            isVerticalOptions = true,
                            options = arrayOf(
                                1 to stringResource(R.string.app_ok),
                                0 to stringResource(R.string.app_nok),
                            ),
                        )

                    }

                    // The ventilation question has no condition, so it is asked for every boiler
                    // in this region.
                    RadioGroup(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 16.dp),
                        label = stringResource(id = R.string.openings_ventilation),
                        selectedOption = verluchting,
                        onSelect = {
                            vm.boiler.verluchting = it
                            verluchting = it
                        },
                        isError = isCheck && verluchting < 0,
                        isVerticalOptions = true,
                        options = arrayOf(
                            1 to stringResource(R.string.app_ok),
                            0 to stringResource(R.string.app_nok),
                        ),
                    )

                    // Shown only when stooktoestel is 2 or 3 and the fuel type lies in the same
                    // GAS..LIQUID range used above.
                    if (vm.boiler.stooktoestel in 2..3 && vm.boiler.fuel?.type in FuelTypes.GAS.value..FuelTypes.LIQUID.value) {

                        RadioGroup(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 16.dp),
                            label = stringResource(id = R.string.openings_density_flue),
                            selectedOption = dichtHeidrookgas,
                            onSelect = {
                                vm.boiler.dichtheidRookgas = it
                                dichtHeidrookgas = it
                            },
                            isError = isCheck && dichtHeidrookgas < 0,
                            isVerticalOptions = true,
                            options = arrayOf(
                                1 to stringResource(R.string.app_ok),
                                0 to stringResource(R.string.app_nok),
                            ),
                        )

                    }

                }

                "W" -> {

                    // Options 1 and 2 with a <= 0 error test, like the flue gas pressure question.
                    // This group has no bottom padding, so the next group follows it directly.
                    RadioGroup(
                        modifier = Modifier
                            .fillMaxWidth(),
                        label = stringResource(id = R.string.openings_date_walloon),
                        selectedOption = datumWallonie,
                        onSelect = {
                            vm.boiler.datumWallonie = it
                            datumWallonie = it
                        },
                        isError = isCheck && datumWallonie <= 0,
                        isVerticalOptions = true,
                        options = arrayOf(
                            1 to stringResource(R.string.opening_date_walloon_before),
                            2 to stringResource(R.string.opening_date_walloon_after),
                        ),
                    )

                    // The answers to ventilatie, amenee and dispositif feed the comment rule
                    // below: a 0 in any of them makes an empty comment an error.
                    RadioGroup(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 16.dp),
                        label = stringResource(id = R.string.opening_conformity_ventilation),
                        selectedOption = ventilatie,
                        onSelect = {
                            vm.boiler.ventilatie = it
                            ventilatie = it
                        },
                        isError = isCheck && ventilatie < 0,
                        isVerticalOptions = widthSizeClass == WindowSizeClass.Compact,
                        options = arrayOf(
                            1 to stringResource(R.string.app_radio_yes),
                            0 to stringResource(R.string.app_radio_no),
                        )
                    )

                    RadioGroup(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 16.dp),
                        label = stringResource(id = R.string.opening_conformity_combustion),
                        selectedOption = amenee,
                        onSelect = {
                            vm.boiler.amenee = it
                            amenee = it
                        },
                        isError = isCheck && amenee < 0,
                        isVerticalOptions = widthSizeClass == WindowSizeClass.Compact,
                        options = arrayOf(
                            1 to stringResource(R.string.app_radio_yes),
                            0 to stringResource(R.string.app_radio_no),
                        )
                    )

                    RadioGroup(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 16.dp),
                        label = stringResource(id = R.string.opening_conformity_exhaust),
                        selectedOption = dispositif,
                        onSelect = {
                            vm.boiler.dispositif = it
                            dispositif = it
                        },
                        isError = isCheck && dispositif < 0,
                        isVerticalOptions = widthSizeClass == WindowSizeClass.Compact,
                        options = arrayOf(
                            1 to stringResource(R.string.app_radio_yes),
                            0 to stringResource(R.string.app_radio_no),
                        )
                    )

                    // A comment is required as soon as one of the conformity questions is answered with "no"
                    OutlinedTextField(
                        value = reqComment,
                        onValueChange = { newText ->
                            if (newText.length <= 200) {  // <-- Check the maximum length
                                // The model and the field state change only when the new text
                                // fits. An edit that would pass 200 characters, such as a long
                                // paste, is dropped whole and the field keeps its previous text.
                                vm.boiler.actionsRequired = newText
                                // This state also feeds the error test on the field, which uses
                                // isEmpty, so text made only of spaces counts as filled. For
                                // example, ventilatie 1, amenee 0 and dispositif 1 with an empty
                                // comment and check on shows the error.
                                reqComment = newText
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(stringResource(id = R.string.openings_actions_required)) },
                        isError = isCheck && listOf(dispositif,amenee,ventilatie).contains(0) && reqComment.isEmpty(),
                    )

                }

            }

        }

    }

    /**
     * First block of questions. In "V" it asks whether the opening is present, with a remark. In
     * "W" it asks whether the opening is mandatory and what state it is in, with a remark. It uses
     * the same two-copy state pattern and check-driven errors as MiddleContent.
     */
    @Composable
    fun BeginContent(
        modifier: Modifier = Modifier,
        vm: OpeningsV2ViewModel,
    ) {

        val isCheck by vm.check.collectAsState(initial = false)
        // plate_txt is backed by requiredRemark and present_txt by presentRemark. Null values
        // become empty strings.
        var plate_txt by remember { mutableStateOf(vm.boiler.requiredRemark ?: "") }
        var present_txt by remember { mutableStateOf(vm.boiler.presentRemark ?: "") }

        // Debug log of the check flag and the stored present answer on each recomposition.
        Timber.d("OpeningsV2: Begin Check(${isCheck}) boilerPresent(${vm.boiler.present})")
        val config = LocalConfiguration.current

        val screenWith = config.screenWidthDp.dp
        // In this composable the width class controls only the isVertical flag of the plate state
        // group in region "W".
        val widthSizeClass = SizeFactory.getWidthSizeClass(screenWith)

        // plate mirrors requiredState, which holds codes 1, 2 or 3 once answered.
        var plate by remember {
            mutableStateOf(vm.boiler.requiredState)
        }

        var required by remember {
            mutableStateOf(vm.boiler.required)
        }

        var present by remember {
            mutableStateOf(vm.boiler.present)
        }

        Column(
            modifier = modifier
                .fillMaxWidth()
        ) {

            // As in MiddleContent, a region other than "V" or "W" shows nothing in this block.
            when (vm.region) {

                "V" -> {

                    // Present uses 1/0 with a < 0 error test, so a stored 0 means "no" and counts
                    // as a valid answer.
                    RadioGroup(
                        modifier = Modifier
                            .fillMaxWidth(),
                        label = stringResource(id = R.string.openings_present),
                        selectedOption = present,
                        onSelect = {
                            vm.boiler.present = it
                            present = it
                        },
                        isError = isCheck && present < 0,
                        isVerticalOptions = true,
                        options = arrayOf(
                            1 to stringResource(R.string.app_radio_yes),
                            0 to stringResource(R.string.app_radio_no),
                        ),
                    )

                    // A remark is required when the opening is not present
                    OutlinedTextField(
                        value = present_txt,
                        onValueChange = { newText ->
                            if (newText.length <= 200) {  // <-- Check the maximum length
                                // Text longer than 200 characters is rejected whole. The error
                                // test uses isBlank, so a remark made only of spaces counts as
                                // missing. For example, present 0 with "  " shows the error, and
                                // present 1 never does.
                                vm.boiler.presentRemark = newText
                                present_txt = newText
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(stringResource(id = R.string.openings_present_remark)) },
                        isError = isCheck && present == 0 && present_txt.isBlank()
                    )

                }

                "W" -> {

                    // Mandatory uses 1/0 with a < 0 error test, so "no" (0) counts as answered.
                    RadioGroup(
                        modifier = Modifier
                            .fillMaxWidth(),
                        label = stringResource(id = R.string.opening_mandatory),
                        selectedOption = required,
                        onSelect = {
                            vm.boiler.required = it
                            required = it
                        },
                        isError = isCheck && required < 0,
                        isVerticalOptions = true,
                        options = arrayOf(
                            1 to stringResource(R.string.app_radio_yes),
                            0 to stringResource(R.string.app_radio_no),
                        ),
                    )

                    // This group has three states, 1, 2 and 3, and a <= 0 error test, so 0 counts
                    // as unanswered. It is passed an empty label and follows the mandatory
                    // question directly.
                    RadioGroup(
                        modifier = Modifier
                            .fillMaxWidth(),
                        label = "",
                        selectedOption = plate,
                        onSelect = {
                            vm.boiler.requiredState = it
                            plate = it
                        },
                        isError = isCheck && plate <= 0,
                        isVerticalOptions = true,
                        isVertical = widthSizeClass == WindowSizeClass.Compact,
                        options = arrayOf(
                            1 to stringResource(R.string.openings_present_ok),
                            2 to stringResource(R.string.openings_present_nok),
                            3 to stringResource(R.string.openings_absent),
                        ),
                    )

                    // A remark is required when the opening is not OK or absent
                    OutlinedTextField(
                        value = plate_txt,
                        onValueChange = { newText ->
                            if (newText.length <= 200) {  // <-- Check the maximum length
                                // In region "W" the remark is written to both requiredRemark and
                                // presentRemark, so after any edit here presentRemark holds the
                                // same text.
                                vm.boiler.requiredRemark = newText

                                vm.boiler.presentRemark = newText
                                // The error test fires when check is on, the text is blank and
                                // plate is 2 or 3. For example, plate 3 with empty text shows the
                                // error, and plate 1 never does.
                                plate_txt = newText
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(stringResource(id = R.string.openings_required_remark)) },
                        isError = isCheck && plate_txt.isBlank() && plate in listOf(2, 3)
                    )

                }

            }

        }

    }

}
