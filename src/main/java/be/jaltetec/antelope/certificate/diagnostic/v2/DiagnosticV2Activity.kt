/*
 * Shows a two-page, swipeable questionnaire that fills in the `diagnosis` object held by a
 * `DiagnosticV2ViewModel` scoped to the order ID passed in the starting intent. `onCreate` builds
 * the view model and hands a pager state and coroutine scope to `onCreateContent`.
 * `DiagnosisContent` pages between `DiagnosisPart1`, a branching chain of yes/no questions A to E,
 * and `DiagnosisPart2`, control-system and pump questions. Each answer is written both to a local
 * Compose state, which drives what is shown, and to the matching `vm.diagnosis` field. Answers use
 * 1 for yes, 0 for no and -1 for unanswered, and the view model's `check` flow turns on error
 * marking for visible questions still below 0.
 */
package be.jaltetec.antelope.certificate.diagnostic.v2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BaseComponentActivity
import be.jaltetec.antelope.certificate.CertificatePart
import be.jaltetec.antelope.utils.AppTheme
import be.jaltetec.antelope.utils.factory.OrderIdVMFactory
import be.jaltetec.coreviews.checkbox.LabeledCheckbox
import be.jaltetec.coreviews.rg.RadioGroup
import be.jaltetec.coreviews.utils.size.SizeFactory
import be.jaltetec.coreviews.utils.size.WindowSizeClass
import timber.log.Timber

class DiagnosticV2Activity : BaseComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `ViewModelProvider` scopes the model to this activity, so a re-created activity gets the
        // same instance and the same `diagnosis` back. The `?: 0` covers a missing intent or
        // extras bundle, and an absent key also reads as 0, so the factory always receives a
        // `Long`.
        vm = ViewModelProvider(this, OrderIdVMFactory(intent?.extras?.getLong("ORDER_ID") ?: 0)).get(DiagnosticV2ViewModel::class.java)

        setContent {
            // Both objects are remembered inside `setContent`, so the current page and the scope
            // survive recomposition, and the pager always opens on the first page.
            val state = rememberPagerState(initialPage = 0)
            val coroutineScope = rememberCoroutineScope()
            AppTheme {
                onCreateContent(this, state, coroutineScope)
            }
        }
    }

    @Composable
    fun DiagnosisContent(modifier: Modifier = Modifier, vm : DiagnosticV2ViewModel, pagerState: PagerState) {
        // Exactly two pages exist, so only indexes 0 and 1 reach the `when`. Each page builds its
        // own `rememberScrollState`, so scrolling one page does not move the other.
        HorizontalPager(
            count = 2,
            state = pagerState
        ) { page ->
            when (page) {
                0 -> DiagnosisPart1(modifier
                    .padding(dimensionResource(R.dimen.activity_padding))
                    .verticalScroll(rememberScrollState()), vm)
                1 -> DiagnosisPart2(modifier
                    .padding(dimensionResource(R.dimen.activity_padding))
                    .verticalScroll(rememberScrollState()), vm)
                else -> {
                    // do nothing
                }
            }
        }
    }

    @Composable
    fun DiagnosisPart1(
        modifier: Modifier,
        vm : DiagnosticV2ViewModel,
    ) {
        // Each local state below is seeded once from `vm.diagnosis` on first composition.
        // `remember` has no key here, so later changes made to `vm.diagnosis` elsewhere are not
        // picked up on screen. All later edits must go through these callbacks, which update both
        // copies.
        val fieldModifier = Modifier.fillMaxWidth()
        val isExisting = remember { mutableStateOf(vm.diagnosis.diagnosticModification2Years) }
        val isModified = remember { mutableStateOf(vm.diagnosis.diagnosticModificationAfter) }
        val puInstallation = remember { mutableStateOf(vm.diagnosis.diagnosticModificationSince) }
        val isAnnual = remember { mutableStateOf(vm.diagnosis.diagnosticDelayed) }
        val isPU = remember { mutableStateOf(vm.diagnosis.diagnosePresent) }

        // `check` starts false until the flow emits, so no question is marked in error before
        // validation is requested.
        val check = vm.check.collectAsState(initial = false)
        Timber.d("DiagnosticV2: check(${check.value}) present(${isPU.value})")

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Question A decides which branch follows: yes shows B, no shows C.
            RadioGroup(
                fieldModifier,
                label = stringResource(id = R.string.diagnosis_question_a),
                selectedOption = isPU.value,
                onSelect = remember(vm) {
                    { k ->
                        if (k != vm.diagnosis.diagnosePresent) {
                            // The answers that follow A are reset to -1, both on screen and in
                            // the matching fields of vm.diagnosis.
                            isExisting.value = -1
                            // The comparison is made before `diagnosePresent` is overwritten, so
                            // tapping the already-selected option keeps every later answer. For
                            // example, with A=1, B=1 and D=0, switching A to 0 sets B, C, D and E
                            // to -1, and D hides until C is answered yes.
                            isModified.value = -1
                            puInstallation.value = -1
                            isAnnual.value = -1
                            vm.diagnosis.diagnosticModification2Years = -1
                            vm.diagnosis.diagnosticModificationAfter = -1
                            vm.diagnosis.diagnosticModificationSince = -1
                            vm.diagnosis.diagnosticDelayed = -1
                        }
                        vm.diagnosis.diagnosePresent = k
                        isPU.value = k
                    }
                },
                isError = check.value && isPU.value < 0,
                isVerticalOptions = true,
                options = arrayOf(
                    Pair(1, stringResource(id = R.string.app_radio_yes)),
                    Pair(0, stringResource(id = R.string.app_radio_no))
                )
            )

            // B is shown only when A is yes, and its caption appears only when B is no.
            if (isPU.value == 1) {
                RadioGroup(
                    fieldModifier.padding(top = dimensionResource(id = R.dimen.activity_padding)),
                    label = stringResource(id = R.string.diagnosis_question_b),
                    selectedOption = puInstallation.value,
                    onSelect = remember(vm) {
                        { k ->
                            if (k != vm.diagnosis.diagnosticModificationSince) {
                                // A new answer to B clears D and E on screen, because D's
                                // visibility depends on B and E's answer belongs to the previous
                                // path. The matching `vm.diagnosis` fields are not touched here.
                                isExisting.value = -1
                                isAnnual.value = -1
                            }
                            vm.diagnosis.diagnosticModificationSince = k
                            puInstallation.value = k
                        }
                    },
                    isError = check.value && puInstallation.value < 0,
                    isVerticalOptions = true,
                    options = arrayOf(
                        Pair(1, stringResource(id = R.string.app_radio_yes)),
                        Pair(0, stringResource(id = R.string.app_radio_no))
                    )
                )
                if (puInstallation.value == 0) {
                    Text(
                        text = stringResource(R.string.diagnosis_question_b_no),
                        modifier = Modifier
                            .padding(start = dimensionResource(id = R.dimen.activity_padding)),
                        style = MaterialTheme.typography.caption,
                    )
                }
            }
            // C is shown only when A is no. It branches further: yes leads to D and no leads to E.
            if (isPU.value == 0) {
                RadioGroup(
                    fieldModifier.padding(top = dimensionResource(id = R.dimen.activity_padding)),
                    label = stringResource(id = R.string.diagnosis_question_c),
                    selectedOption = isModified.value,
                    onSelect = remember(vm) {
                        { k ->
                            if (k != vm.diagnosis.diagnosticModificationAfter) {
                                // As with B, a changed answer to C clears the screen values of D
                                // and E so no answer from the other path stays visible.
                                isExisting.value = -1
                                isAnnual.value = -1
                            }
                            vm.diagnosis.diagnosticModificationAfter = k
                            isModified.value = k
                        }
                    },
                    isError = check.value && isModified.value < 0,
                    isVerticalOptions = true,
                    options = arrayOf(
                        Pair(1, stringResource(id = R.string.app_radio_yes)),
                        Pair(0, stringResource(id = R.string.app_radio_no))
                    )
                )
            }
            // D appears when either branch answered yes, that is when B=1 or C=1. A reset of A
            // sets both to -1, so D disappears until one of them is answered yes again.
            if (puInstallation.value == 1 || isModified.value == 1) {
                RadioGroup(
                    fieldModifier.padding(top = dimensionResource(id = R.dimen.activity_padding)),
                    label = stringResource(id = R.string.diagnosis_question_d),
                    selectedOption = isExisting.value,
                    onSelect = remember(vm) {
                        { k ->
                            if (k != vm.diagnosis.diagnosticModification2Years) isAnnual.value =
                                -1
                            // Changing D clears E on screen before D's own value is stored. The
                            // comparison uses the stored field, so selecting the same option again
                            // keeps E.
                            vm.diagnosis.diagnosticModification2Years = k
                            isExisting.value = k
                        }
                    },
                    isError = check.value && isExisting.value < 0,
                    isVerticalOptions = true,
                    options = arrayOf(
                        Pair(1, stringResource(id = R.string.app_radio_yes)),
                        Pair(0, stringResource(id = R.string.app_radio_no))
                    )
                )

                // Exactly one caption follows D once it is answered. While D is -1, neither
                // caption shows.
                if (isExisting.value == 1) {
                    Text(
                        text = stringResource(R.string.diagnosis_question_d_yes),
                        modifier = Modifier
                            .padding(start = dimensionResource(id = R.dimen.activity_padding)),
                        style = MaterialTheme.typography.caption,
                    )
                }
                if (isExisting.value == 0) {
                    Text(
                        text = stringResource(R.string.diagnosis_question_d_no),
                        modifier = Modifier
                            .padding(start = dimensionResource(id = R.dimen.activity_padding)),
                        style = MaterialTheme.typography.caption,
                    )
                }
            }

            // E is reached only through C=no. With B=0 the chain ends at B's caption instead.
            if (isModified.value == 0) {
                RadioGroup(
                    fieldModifier.padding(top = dimensionResource(id = R.dimen.activity_padding)),
                    label = stringResource(id = R.string.diagnosis_question_e),
                    selectedOption = isAnnual.value,
                    onSelect = remember(vm) {
                        { k ->
                            vm.diagnosis.diagnosticDelayed = k
                            // E has no dependent questions, so its callback stores the answer
                            // without resetting anything.
                            isAnnual.value = k
                        }
                    },
                    isError = check.value && isAnnual.value < 0,
                    isVerticalOptions = true,
                    options = arrayOf(
                        Pair(1, stringResource(id = R.string.app_radio_yes)),
                        Pair(0, stringResource(id = R.string.app_radio_no))
                    )
                )
                // As with D, exactly one caption is shown once E is answered, and none while it is
                // -1.
                if (isAnnual.value == 1) {
                    Text(
                        text = stringResource(R.string.diagnosis_question_e_yes),
                        modifier = Modifier
                            .padding(start = dimensionResource(id = R.dimen.activity_padding)),
                        style = MaterialTheme.typography.caption,
                    )
                }
                if (isAnnual.value == 0) {
                    Text(
                        text = stringResource(R.string.diagnosis_question_e_no),
                        modifier = Modifier
                            .padding(start = dimensionResource(id = R.dimen.activity_padding)),
                        style = MaterialTheme.typography.caption,
                    )
                }
            }

        }
    }

    @Composable
    fun DiagnosisPart2(
        modifier: Modifier,
        vm: DiagnosticV2ViewModel
    ) {
        // Same validation flag as page one, collected separately. Both pages show errors as soon
        // as `check` emits true.
        val check = vm.check.collectAsState(initial = false)

        val fieldModifier = Modifier.fillMaxWidth()

        // Like page one, these states are copied from `vm.diagnosis` once. Null text fields become
        // empty strings, so the text fields always get a non-null value.
        val isNoControl = remember { mutableStateOf(vm.diagnosis.controlSystemAbsent) }
        val pumpLocation = remember { mutableStateOf(vm.diagnosis.pumpProblemLocation ?:"") }
        val pumpDescription= remember { mutableStateOf(vm.diagnosis.pumpProblemComment ?: "") }
        val pumpProblem = remember { mutableStateOf(vm.diagnosis.pumpProblemIndication) }
        val controlSystemManual = remember { mutableStateOf(vm.diagnosis.controlSystemManual) }
        val controlSystemClock = remember { mutableStateOf(vm.diagnosis.controlSystemClock) }
        val controlSystemThermometer = remember { mutableStateOf(vm.diagnosis.controlSystemThermometer) }
        val controlSystemNightMode = remember { mutableStateOf(vm.diagnosis.controlSystemNightMode) }
        // Options are stacked vertically on every width class except `Expanded`. Wide screens lay
        // yes and no out side by side.
        val smallSizeButton = when (SizeFactory.getWidthSizeClass(
            (LocalConfiguration.current.screenWidthDp).dp)) {
            WindowSizeClass.Expanded -> false
            else -> true
        }

        Column(
            modifier = modifier
        ) {

            Row(
                modifier = fieldModifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.inspection_title_1),
                    style = MaterialTheme.typography.h6
                )
                // Checking stores 1 and unchecking stores -1, never 0. An unchecked box therefore
                // reads as unanswered rather than as "present".
                LabeledCheckbox(
                    checked = isNoControl.value == 1,
                    label = stringResource(id = R.string.inspection_not_existing),
                    onCheckedChange = remember(vm) {{ checked ->
                        vm.diagnosis.controlSystemAbsent = (if(checked) 1 else -1)
                        isNoControl.value = (if(checked) 1 else -1)
                    }}
                )
            }
            // While the box is checked, the four control-system questions are not composed, so
            // they show no errors. Their stored answers remain in `vm.diagnosis` unchanged and
            // reappear if the box is unchecked.
            if (isNoControl.value != 1) {
                // In this question, 1 stands for automatic and 0 for manual, unlike the yes/no
                // questions that follow.
                RadioGroup(
                    fieldModifier,
                    stringResource(id = R.string.inspection_1_question_1),
                    selectedOption = controlSystemManual.value,
                    onSelect = remember(vm) {{ k ->
                        vm.diagnosis.controlSystemManual = k
                        // The field is written before the screen state, as in every other callback
                        // on both pages, so `vm.diagnosis` is current by the time the page
                        // recomposes.
                        controlSystemManual.value = k
                    }},
                    isError = check.value && (controlSystemManual.value < 0),
                    isVerticalOptions = smallSizeButton,
                    options = arrayOf(
                        Pair(1, stringResource(id = R.string.inspection_auto)),
                        Pair(0, stringResource(id = R.string.inspection_manual)),
                    )
                )

                RadioGroup(
                    fieldModifier.padding(top = dimensionResource(id = R.dimen.activity_padding)),
                    stringResource(id = R.string.inspection_1_question_2),
                    selectedOption = controlSystemThermometer.value,
                    onSelect = remember(vm) {{ k ->
                        vm.diagnosis.controlSystemThermometer = k
                        // The thermometer, clock and night-mode questions below follow the same
                        // pattern: store the choice, mirror it on screen, and flag it only while
                        // it is -1 and `check` is on.
                        controlSystemThermometer.value = k
                    }},
                    isError = check.value && (controlSystemThermometer.value < 0),
                    isVerticalOptions = smallSizeButton,
                    options = arrayOf(
                        Pair(1, stringResource(id = R.string.app_radio_yes)),
                        Pair(0, stringResource(id = R.string.app_radio_no)),
                    )
                )
                RadioGroup(
                    fieldModifier.padding(top = dimensionResource(id = R.dimen.activity_padding)),
                    stringResource(id = R.string.inspection_1_question_3),
                    selectedOption = controlSystemClock.value,
                    onSelect = remember(vm) {{ k ->
                        vm.diagnosis.controlSystemClock = k
                        controlSystemClock.value = k
                    }},
                    isError = check.value && (controlSystemClock.value < 0),
                    isVerticalOptions = smallSizeButton,
                    options = arrayOf(
                        Pair(1, stringResource(id = R.string.app_radio_yes)),
                        Pair(0, stringResource(id = R.string.app_radio_no)),
                    )
                )
                RadioGroup(
                    fieldModifier.padding(top = dimensionResource(id = R.dimen.activity_padding)),
                    stringResource(id = R.string.inspection_1_question_4),
                    selectedOption = controlSystemNightMode.value,
                    onSelect = remember(vm) {{ k ->
                        vm.diagnosis.controlSystemNightMode = k
                        // Each of the four control-system answers is stored independently. None of
                        // them clears another, unlike the chained questions on the first page.
                        controlSystemNightMode.value = k
                    }},
                    isError = check.value && (controlSystemNightMode.value < 0),
                    isVerticalOptions = smallSizeButton,
                    options = arrayOf(
                        Pair(1, stringResource(id = R.string.app_radio_yes)),
                        Pair(0, stringResource(id = R.string.app_radio_no)),
                    )
                )
            }
            // The pump section is always shown, whatever the control-system checkbox says.
            Text(
                text = stringResource(R.string.inspection_title_2),
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.activity_padding)),
                style = MaterialTheme.typography.h6
            )
            RadioGroup(
                fieldModifier.padding(top = dimensionResource(id = R.dimen.activity_padding)),
                stringResource(id = R.string.inspection_2_question_1),
                selectedOption = pumpProblem.value,
                onSelect = remember(vm) {{ k ->
                    vm.diagnosis.pumpProblemIndication = k
                    // This answer also controls the location field below, which is enabled only
                    // while it is 1.
                    pumpProblem.value = k
                }},
                isError = check.value && (pumpProblem.value < 0),
                isVerticalOptions = smallSizeButton,
                options = arrayOf(
                    Pair(1, stringResource(id = R.string.app_radio_yes)),
                    Pair(0, stringResource(id = R.string.app_radio_no)),
                )
            )
            // The location field is flagged only when all three hold: validation is on, the pump
            // answer is yes, and the text is blank. Whitespace-only input counts as blank, so `"
            // "` is flagged.
            OutlinedTextField(
                value = pumpLocation.value,
                onValueChange = remember(vm) {{ value ->
                    vm.diagnosis.pumpProblemLocation = value
                    // Typing still updates `pumpProblemLocation` only while the field is enabled.
                    // Switching the pump answer back to no disables the field but keeps any text
                    // already entered.
                    pumpLocation.value = value
                } },
                label = { Text("Location cooling system") },
                modifier = fieldModifier,
                enabled = pumpProblem.value == 1,
                isError = check.value && pumpLocation.value.isBlank() && pumpProblem.value == 1
            )
            // The description is never validated or disabled, so it may stay empty whatever the
            // pump answer is.
            OutlinedTextField(
                value = pumpDescription.value,
                onValueChange = remember(vm) {{ value ->
                    if (value.length <= 50){
                        // Input longer than 50 characters is rejected as a whole rather than cut.
                        // For example, pasting 60 characters into an empty field leaves it empty,
                        // and typing a 51st character is ignored.
                        vm.diagnosis.pumpProblemComment = value
                        pumpDescription.value = value
                    }
                }},
                label = { Text("Description") },
                modifier = fieldModifier,
            )
        }
    }

    /**
     * Returns RESULT_OK with the conformity part under the "next" key, then closes the activity.
     */
    override fun nextAction() {
        // A new `Intent` carries only the `next` extra back to the caller. Answers are not put
        // into the result; they stay in `vm.diagnosis`.
        val data = Intent()
        data.putExtra("next", CertificatePart.CONFORMITY.value)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

}
