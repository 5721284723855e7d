/*
 * Collects the conformity answers and the follow-up appointment data for one order on a Compose
 * screen, then returns to the caller the certificate part that comes next. onCreate builds a
 * ConformityV2ViewModel from the order id and sets the content. ConformityContent places the
 * conformity questions and, under them, the appointment questions in one scrolling
 * ConstraintLayout. Which questions appear depends on the certification's gewest code ("W", "V" or
 * "B"), and each answer is written both to the view model's conformity or appointment record and
 * to a remembered Compose state that the widgets read. The view model's check flow turns on error
 * highlighting, its refresh flow reloads the appointment fields, and nextAction ends the activity
 * with RESULT_OK and a "next" extra.
 */
package be.jaltetec.antelope.certificate.conformity.v2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.OutlinedTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BaseComponentActivity
import be.jaltetec.antelope.certificate.CertificatePart
import be.jaltetec.antelope.certificate.conformity.bxl.ConformityQuestions as BrusselsConformityQuestions
import be.jaltetec.antelope.utils.AppTheme
import be.jaltetec.antelope.utils.factory.OrderIdVMFactory
import be.jaltetec.coreviews.checkbox.LabeledCheckbox
import be.jaltetec.coreviews.rg.RadioGroup
import be.jaltetec.coreviews.utils.size.SizeFactory
import be.jaltetec.coreviews.utils.size.WindowSizeClass
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Activity for the conformity step of a certificate; the view model stored in vm is read by
 * nextAction and is passed into every composable below as a parameter.
 */
class ConformityV2Activity : BaseComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The safe calls make a missing intent or extras bundle fall back to 0L, and
        // Bundle.getLong also returns 0 for an absent key, so an activity started without
        // "ORDER_ID" runs with order id 0.
        val orderId = intent?.extras?.getLong("ORDER_ID") ?: 0L

        // ViewModelProvider returns the same instance for this activity across configuration
        // changes, so the factory only builds a new view model, with this order id, when none
        // exists yet.
        vm = ViewModelProvider(this, OrderIdVMFactory(orderId))[ConformityV2ViewModel::class.java]

        setContent {
            AppTheme {
                // The activity itself is handed to ConformityV2Screen.
                ConformityV2Screen(this)
            }
        }
    }

    /**
     * Chooses the next part from the gewest code, for example "V" gives
     * CERTIFICATE_VALIDATION.value and "W" gives SIGNATURE.value, stores it under the "next" extra
     * and closes the screen.
     */
    override fun nextAction() {
        val intent = Intent()

        // Every region other than "W", including a null certification, goes on to validation.
        if (vm.order.certification?.gewest != "W") {
            intent.putExtra("next", CertificatePart.CERTIFICATE_VALIDATION.value)
        } else {
            intent.putExtra("next", CertificatePart.SIGNATURE.value)
        }
        // The result is set before finish() so the caller receives the chosen part together with
        // RESULT_OK.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Wraps the questions in a padded ConstraintLayout that scrolls vertically; the scroll state
     * is remembered, so the position survives recomposition.
     */
    @Composable
    fun ConformityContent(modifier: Modifier, model: ConformityV2ViewModel) {
        ConstraintLayout(
            modifier = modifier
                .padding(dimensionResource(R.dimen.activity_padding))
                .verticalScroll(rememberScrollState())
        ) {
            ConformityConstraintContent(this, model)
        }
    }

    /** The conformity questions with the appointment questions below them. */
    @Composable
    fun ConformityConstraintContent(scope: ConstraintLayoutScope, model: ConformityV2ViewModel) {
        with(scope) {
            // One reference for the conformity questions and one for the appointment block.
            val (questions, appointment) = createRefs()
            ConformityQuestions(
                Modifier.constrainAs(questions) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // fillToConstraints makes the questions span exactly the space between the
                    // parent's start and end instead of wrapping their content.
                    width = Dimension.fillToConstraints
                },
                model
            )
            // The appointment block's constraints come from ConstrainBelowInstallationStop given
            // the questions reference, so its placement follows the questions block.
            AppointmentQuestions(
                Modifier.constrainAs(appointment, ConstrainBelowInstallationStop(questions)),
                model
            )
        }
    }

    /**
     * This composable meant to contain all conformity-relevant questions.
     * @param vm The ConformityV2ViewModel instance for this session.
     */
    @Composable
    fun ConformityQuestions(modifier: Modifier = Modifier, vm: ConformityV2ViewModel) {
        // check starts as false; once the view model emits true, the isError conditions below can
        // become true, and until then no field is flagged.
        val check by vm.check.collectAsState(false)

        val configuration = LocalConfiguration.current
        val width = (configuration.screenWidthDp.dp)
        // Width class from the screen width in dp; in the "V" branch a Compact class stacks the
        // radio options vertically, while any other class passes isVertical = false.
        val sClassW = SizeFactory.getWidthSizeClass(width)

        // These states are seeded from vm.conformity only on the first composition and are
        // remembered without keys, so later changes to vm.conformity made elsewhere do not reach
        // the widgets; this is why every handler writes the same value to the model and to its
        // state. Null remarks start as empty text.
        val conformInbreuken = remember { mutableStateOf(vm.conformity.conformInbreukenOpmerkingen ?: "") }
        val conformAnderen = remember { mutableStateOf(vm.conformity.conformAndereOpmerkingen ?: "") }
        val maatregelenOpmerking = remember { mutableStateOf(vm.conformity.maatregelenOpmerking ?: "") }
        val gebrekenOpmerking = remember { mutableStateOf(vm.conformity.gebrekenOpmerking ?: "") }
        val andereOpmerking = remember { mutableStateOf(vm.conformity.andereOpmerking ?: "") }
        val conformGlobaal = remember { mutableStateOf(vm.conformity.conformGlobaal) }
        val voldoetGeheel = remember { mutableStateOf(vm.conformity.voldoetGeheel) }
        val veilig = remember { mutableStateOf(vm.conformity.veilig) }
        val opBekken = remember { mutableStateOf(vm.conformity.conformAfvoer) }
        val apparaat = remember { mutableStateOf(vm.conformity.conformToestel) }
        val stookplaats = remember { mutableStateOf(vm.conformity.conformStookplaats) }

        Column(modifier = modifier) {
            // Any code other than "W", "V" or "B", including a null certification, matches no
            // branch and leaves the column empty. The "B" branch can use !! because the safe call
            // only yields "B" when a certification is present.
            when (vm.order.certification?.gewest) {
                "W" -> {
                    // Yes is 1 and No is 0. A choice writes the same value to conformGlobaal and
                    // voldoetGeheel, so in this region they stay equal, and then asks the view
                    // model to refresh dates. After check, only a negative value, which neither
                    // option produces, is flagged.
                    RadioGroup(
                        modifier = Modifier.fillMaxWidth(),
                        label = stringResource(R.string.conformity_walloon_conform),
                        selectedOption = conformGlobaal.value,
                        onSelect = {
                            vm.conformity.conformGlobaal = it
                            vm.conformity.voldoetGeheel = it
                            conformGlobaal.value = it
                            vm.refreshDates()
                        },
                        isError = (check && (conformGlobaal.value < 0)),
                        isVertical = true,
                        options = arrayOf(
                            Pair(1, stringResource(R.string.app_radio_yes)),
                            Pair(0, stringResource(R.string.app_radio_no))
                        )
                    )
                    Spacer(modifier = Modifier.padding(dimensionResource(R.dimen.activity_padding)))
                    // An edit longer than 200 characters is dropped whole, not cut: neither the
                    // model nor the state changes, so the field keeps its previous text. Example:
                    // pasting 250 characters into an empty field leaves it empty. The remark is
                    // flagged when it is blank after check and the overall answer is 0.
                    OutlinedTextField(
                        value = gebrekenOpmerking.value,
                        onValueChange = {
                            if (it.length <= 200) {
                                vm.conformity.gebrekenOpmerking = it
                                gebrekenOpmerking.value = it
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        label = {
                            Text(stringResource(R.string.conformity_defect_remark_text),
                                style = MaterialTheme.typography.titleSmall,
                                color = MaterialTheme.colorScheme.onSecondary) },
                        isError = gebrekenOpmerking.value.isBlank() && check && (conformGlobaal.value == 0)
                    )
                    // Installation certifications also get a remedial-action remark, which writes
                    // the same text to conformMaatregelenOpmerking and maatregelenOpmerking; this
                    // field has no error condition.
                    if (vm.order.certification?.isInstallation() == true) {
                        OutlinedTextField(
                            value = maatregelenOpmerking.value,
                            onValueChange = {
                                if (it.length <= 200) {
                                    vm.conformity.conformMaatregelenOpmerking = it
                                    vm.conformity.maatregelenOpmerking = it
                                    maatregelenOpmerking.value = it
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            label = {
                                Text(stringResource(R.string.conformity_remedial_action_remark_label),
                                    style = MaterialTheme.typography.titleSmall,
                                    color = MaterialTheme.colorScheme.onSecondary) },
                        )
                    }
                }
                "V" -> {
                    // In this branch No is 2, not 0, and the error test is <= 0, so after check
                    // both 0 and negative values are flagged. The answer is copied into
                    // conformGlobaal as well, so the two fields stay equal here too.
                    RadioGroup(
                        modifier = Modifier.fillMaxWidth(),
                        label = stringResource(R.string.conformity_works_good),
                        selectedOption = voldoetGeheel.value,
                        onSelect = {
                            vm.conformity.voldoetGeheel = it
                            vm.conformity.conformGlobaal = it
                            voldoetGeheel.value = it
                            vm.refreshDates()
                        },
                        isError = (check && (voldoetGeheel.value <= 0)),
                        isVertical = (sClassW == WindowSizeClass.Compact),
                        options = arrayOf(
                            Pair(1, stringResource(R.string.app_radio_yes)),
                            Pair(2, stringResource(R.string.app_radio_no))
                        )
                    )
                    // Safety answer with Yes 1 and No 0; it is stored only in veilig, and after
                    // check only a negative value is flagged.
                    RadioGroup(
                        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                        label = stringResource(R.string.conformity_works_safely),
                        selectedOption = veilig.value,
                        onSelect = {
                            vm.conformity.veilig = it
                            veilig.value = it
                            vm.refreshDates()
                        },
                        isError = (check && (veilig.value < 0)),
                        isVertical = (sClassW == WindowSizeClass.Compact),
                        options = arrayOf(
                            Pair(1, stringResource(R.string.app_radio_yes)),
                            Pair(0, stringResource(R.string.app_radio_no))
                        )
                    )
                    // Installation certifications add three more yes/no answers, stored in
                    // conformToestel, conformAfvoer and conformStookplaats. Each one refreshes the
                    // dates when chosen and is flagged after check only when negative.
                    if (vm.order.certification?.isInstallation() == true) {
                        RadioGroup(
                            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                            label = stringResource(R.string.conformity_boiler_conform),
                            selectedOption = apparaat.value,
                            onSelect = {
                                vm.conformity.conformToestel = it
                                apparaat.value = it
                                vm.refreshDates() },
                            isError = (check && (apparaat.value < 0)),
                            isVertical = (sClassW == WindowSizeClass.Compact),
                            options = arrayOf(
                                Pair(1, stringResource(R.string.app_radio_yes)),
                                Pair(0, stringResource(R.string.app_radio_no))
                            )
                        )
                        RadioGroup(
                            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                            label = stringResource(R.string.conformity_chimney_conform),
                            selectedOption = opBekken.value,
                            onSelect = {
                                vm.conformity.conformAfvoer = it
                                opBekken.value = it
                                vm.refreshDates() },
                            isError = (check && (opBekken.value < 0)),
                            isVertical = (sClassW == WindowSizeClass.Compact),
                            options = arrayOf(
                                Pair(1, stringResource(R.string.app_radio_yes)),
                                Pair(0, stringResource(R.string.app_radio_no))
                            )
                        )
                        RadioGroup(
                            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                            label = stringResource(R.string.conformity_boiler_room_conform),
                            selectedOption = stookplaats.value,
                            onSelect = {
                                vm.conformity.conformStookplaats = it
                                stookplaats.value = it
                                vm.refreshDates() },
                            isError = (check && (stookplaats.value < 0)),
                            isVertical = (sClassW == WindowSizeClass.Compact),
                            options = arrayOf(
                                Pair(1, stringResource(R.string.app_radio_yes)),
                                Pair(0, stringResource(R.string.app_radio_no))
                            )
                        )
                    }
                    Spacer(modifier = Modifier.padding(dimensionResource(R.dimen.activity_padding)))
                    // Remarks are required once any of the two answers is not "yes"
                    val isAnyTrue = (check && (listOf(voldoetGeheel.value, veilig.value).any { it != 1 }))
                    // isAnyTrue drives the errors on this field and the next. Example: after
                    // check, voldoetGeheel 2 and veilig 1 give true, so a blank defect remark and
                    // a blank measures remark are both flagged. An unset answer also counts,
                    // because it is not 1.
                    OutlinedTextField(
                        value = gebrekenOpmerking.value,
                        onValueChange = {
                            if (it.length <= 200) {
                                // The gebreken flag follows the text: 0 while it is blank
                                // (whitespace only counts as blank) and 1 otherwise. It changes
                                // only here while typing, so text loaded at start does not set it.
                                vm.conformity.gebreken = if (it.isBlank()) 0 else 1
                                vm.conformity.gebrekenOpmerking = it
                                gebrekenOpmerking.value = it
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(stringResource(R.string.conformity_defect_remark_text_question),
                            style = MaterialTheme.typography.titleSmall,
                            color = MaterialTheme.colorScheme.onSecondary) },
                            isError = isAnyTrue && gebrekenOpmerking.value.isBlank(),
                    )
                    OutlinedTextField(
                        value = maatregelenOpmerking.value,
                        onValueChange = {
                            if (it.length <= 200) {
                                // Same 200-character rule. maatregelen becomes 0 or 1 from the
                                // blankness of the text, and the text goes to both remedial-action
                                // fields, as in the "W" branch.
                                vm.conformity.maatregelen = if (it.isBlank()) 0 else 1
                                vm.conformity.conformMaatregelenOpmerking = it
                                vm.conformity.maatregelenOpmerking = it
                                maatregelenOpmerking.value = it
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        label = {Text(stringResource(R.string.conformity_remedial_action_remark_text),
                            style = MaterialTheme.typography.titleSmall,
                            color = MaterialTheme.colorScheme.onSecondary) },
                        isError = (isAnyTrue && maatregelenOpmerking.value.isBlank()),
                    )
                    // The other remark is capped at 170 characters instead of 200 and never shows
                    // an error.
                    OutlinedTextField(
                        value = andereOpmerking.value,
                        onValueChange = {
                            if (it.length <= 170) {
                                // Unlike the other remark flags, opmerkingen uses 2 for blank and
                                // 1 for filled.
                                vm.conformity.opmerkingen = if (it.isBlank()) 2 else 1
                                vm.conformity.andereOpmerking = it
                                andereOpmerking.value = it
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(stringResource(R.string.conformity_other_remark_text),
                            style = MaterialTheme.typography.titleSmall,
                            color = MaterialTheme.colorScheme.onSecondary) }
                        )
                    // Installation-only remarks: each sets its own 0/1 flag from the blankness of
                    // its text (conformInbreuken, conformOpmerkingen) and stores the text. Neither
                    // field has an error condition.
                    if (vm.order.certification?.isInstallation() == true) {
                        OutlinedTextField(
                            value = conformInbreuken.value,
                            onValueChange = {
                                if (it.length <= 200) {
                                    vm.conformity.conformInbreuken = if (it.isBlank()) 0 else 1
                                    vm.conformity.conformInbreukenOpmerkingen = it
                                    conformInbreuken.value = it
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text(stringResource(R.string.conformity_requirements_remark_text),
                                style = MaterialTheme.typography.titleSmall,
                                color = MaterialTheme.colorScheme.onSecondary) }
                        )
                        OutlinedTextField(
                            value = conformAnderen.value,
                            onValueChange = {
                                if (it.length <= 200) {
                                    vm.conformity.conformOpmerkingen = if (it.isBlank()) 0 else 1
                                    vm.conformity.conformAndereOpmerkingen = it
                                    conformAnderen.value = it
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text(stringResource(R.string.conformity_other_requirements_remark_text),
                                style = MaterialTheme.typography.titleSmall,
                                color = MaterialTheme.colorScheme.onSecondary) }
                        )
                    }
                }
                "B" -> { BrusselsConformityQuestions(Modifier.fillMaxWidth(), vm.order.certification!!, check) { vm.refreshDates() } }
            }
        }
    }

    /**
     * This composable meant to contain all appointment-relevant questions.
     * @param model The ConformityV2ViewModel instance for this session.
     */
    @Composable
    fun AppointmentQuestions(modifier: Modifier = Modifier, model: ConformityV2ViewModel) {

        // refresh starts at 0. Each new emission is a state change and recomposes this block, and
        // while the value is above 0, every composition reloads the fields below.
        val refresh by model.refresh.collectAsState(0)
        val check by model.check.collectAsState(false)

        // Seeded once from model.appointment, except opzetting, which comes from model.conformity.
        // bio_install uses -1 when backInOperation is null.
        val npcStart = remember { mutableStateOf(model.appointment.nextPeriodicControlStart) }
        val npcEnd = remember { mutableStateOf(model.appointment.nextPeriodicControlEnd) }
        val npcEndU = remember { mutableStateOf(model.appointment.nextPeriodicControl) }
        val ndStart = remember { mutableStateOf(model.appointment.nextDiagnosticStart) }
        val ndStartU = remember { mutableStateOf(model.appointment.nextCleanHeatSource) }
        val ndEndU = remember { mutableStateOf(model.appointment.nextDiagnosticEnd) }
        val ndEnd = remember { mutableStateOf(model.appointment.nextCleanChimney) }
        val nnU = remember { mutableStateOf(model.appointment.nextMaintenance) }
        val latest = remember { mutableStateOf(model.appointment.latestPossible) }
        val install = remember { mutableStateOf(model.appointment.maintenance) }
        val opzetting = remember { mutableStateOf(model.conformity.installatieStopzetting) }
        val bio_install = remember { mutableStateOf(model.appointment.backInOperation ?: -1) }
        val suggestie = remember { mutableStateOf(model.appointment.agreeSuggestions) }

        val configuration = LocalConfiguration.current
        val width = (configuration.screenWidthDp.dp)
        val sClassW = SizeFactory.getWidthSizeClass(width)

        // Logs the refresh value on every composition of this block.
        Timber.d("ConformityV2: refresh($refresh)")
        if (refresh > 0) {
            // The states are overwritten from model.appointment during composition, so dates the
            // view model has recalculated replace what the widgets show. opzetting and bio_install
            // are not reloaded here and keep their current values.
            npcStart.value = model.appointment.nextPeriodicControlStart
            npcEnd.value = model.appointment.nextPeriodicControlEnd
            ndStart.value = model.appointment.nextDiagnosticStart
            npcEndU.value = model.appointment.nextPeriodicControl
            ndStartU.value = model.appointment.nextCleanHeatSource
            ndEndU.value = model.appointment.nextDiagnosticEnd
            ndEnd.value = model.appointment.nextCleanChimney
            nnU.value = model.appointment.nextMaintenance
            latest.value = model.appointment.latestPossible
            install.value = model.appointment.maintenance
            suggestie.value = model.appointment.agreeSuggestions

            // SideEffect runs after every successful composition that reaches this point, so
            // refreshAppointment is launched once per such composition. It runs on the activity's
            // lifecycleScope, which cancels it when the activity is destroyed.
            SideEffect {
                lifecycleScope.launch {
                    refreshAppointment(vm = model)
                }
            }
        }

        Column(modifier = modifier) {
            ConstraintLayout(modifier = modifier) {
                // The remembered states are passed as MutableState objects rather than values, so
                // AppointmentConstraintContent reads and writes the same states that the refresh
                // step above overwrites.
                AppointmentConstraintContent(
                    vm = model,
                    mNpcStart = npcStart, mCheck = check, mNpcEnd = npcEnd, mNdStart = ndStart,
                    mNdEnd = ndEnd, mInstall = install, opzetting = opzetting, latest = latest,
                    bio_install = bio_install, npcEndU = npcEndU, nnU = nnU, ndStartU = ndStartU,
                    ndEndU = ndEndU
                )
            }
            // The checkbox writes agreeSuggestions and its state together; once check is true, an
            // unchecked box is shown as an error.
            LabeledCheckbox(
                label = stringResource(R.string.conformity_date_agree_suggestion),
                checked = suggestie.value,
                onCheckedChange = { model.appointment.agreeSuggestions = it
                    suggestie.value = it
                },
                isError = check && !suggestie.value
            )
        }
    }

}
