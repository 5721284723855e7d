/*
 * Renders the conformity part of a certificate form as Compose UI: ConformityQuestions asks about
 * requirement compliance, shutdown protocol and device compliance and takes three free-text
 * remarks, while ConformityDates edits one date. Each input keeps a saveable local copy of a
 * Conformity field, and every change is written both to the Conformity object and to that copy, so
 * the model is updated in place and the screen recomposes. Error highlights are recomputed on each
 * recomposition from the current answers, and in ConformityQuestions they show only when editable
 * is true. The shutdown and device-complied handlers are the only ones that call onChanged.
 */
package be.jaltetec.antelope.certificate.conformity.bxl

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.CertificatePart
import be.jaltetec.antelope.certificate.Certification
import be.jaltetec.antelope.certificate.conformity.Conformity
import be.jaltetec.antelope.utils.enums.YesNo
import be.jaltetec.antelope.utils.enums.YesNoNA
import be.jaltetec.antelope.utils.extensions.toDate
import be.jaltetec.antelope.utils.extensions.toRealmInstant
import be.jaltetec.core.extensions.isValid
import be.jaltetec.coreviews.outlinedtextfields.DateOutlinedTextField
import be.jaltetec.coreviews.rg.RadioGroup

/**
 * Specifieke vragen konformiteitsinspectie
 */
@Composable
fun ConformityQuestions(
    modifier: Modifier = Modifier,
    certification: Certification,
    editable: Boolean,
    onChanged: () -> Unit = {}
) {
    // When the certification has no Conformity, a new one is used so the form can still render, as
    // in the preview further down.
    val conformity = certification.conformity ?: Conformity()
    // Each state is keyed on conformity.id, so switching to another Conformity discards the saved
    // values and reads them again from the model. While the id stays the same, the saved copy
    // survives recomposition and configuration changes and is not read from the model again.
    var compliedYes by rememberSaveable(conformity.id) { mutableStateOf(conformity.exigenceCompliedYes) }
    var compliedNo by rememberSaveable(conformity.id) { mutableStateOf(conformity.exigenceCompliedNo) }
    var shutdown by rememberSaveable(conformity.id) { mutableStateOf(conformity.shutdownProtocol) }
    var deviceCompliedNo by rememberSaveable(conformity.id) { mutableStateOf(conformity.deviceCompliedNo) }
    var exigenceComplied by rememberSaveable(conformity.id) { mutableStateOf(conformity.exigenceComplied) }
    var deviceComplied by rememberSaveable(conformity.id) { mutableStateOf(conformity.deviceComplied) }
    var maatregelenOpmerking by rememberSaveable(conformity.id) {
        mutableStateOf(
            conformity.maatregelenOpmerking
        )
    }
    var gebrekenOpmerking by rememberSaveable(conformity.id) {
        mutableStateOf(
            conformity.gebrekenOpmerking
        )
    }
    var andereOpmerking by rememberSaveable(conformity.id) { mutableStateOf(conformity.andereOpmerking) }

    // The with receiver lets unqualified members such as isComplianceRequirementsMandatory and
    // shutdownProtocol resolve on this Conformity.
    with(conformity) {
        Column(modifier = modifier) {
            // The top question is flagged when editing and the Conformity reports its answer as
            // mandatory but not correct.
            val isExigenceCompliedError =
                editable && isComplianceRequirementsMandatory() && !isComplianceRequirementsCorrect()
            RadioGroup(
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.conformity_exigences_complied), modifier = it) },
                selectedOption = exigenceComplied,
                options = arrayOf(
                    YesNo.YES.value to stringResource(R.string.app_yes),
                    YesNo.NO.value to stringResource(R.string.app_no),
                ),
                onSelect = {
                    conformity.exigenceComplied = it
                    exigenceComplied = it
                    // Complied: the follow-up questions are reset
                    if (it == 1) {
                        // Both the model and the local copies are reset, so a later switch back to
                        // value 2 does not show the earlier follow-up answers.
                        conformity.exigenceCompliedYes = -1
                        conformity.exigenceCompliedNo = 0
                        compliedYes = -1
                        compliedNo = 0
                    }
                },
                isError = isExigenceCompliedError
            )
            // Each pair holds a part code and a string resource id. A non-empty list adds a
            // warning line and a listing of those names under the first question.
            val conformityRespectedVariables = certification.getConformityRespectedVariables()
            if (conformityRespectedVariables.isNotEmpty()) {
                Row(
                    modifier = Modifier.padding(start = 0.dp, top = 32.dp, end = 0.dp, bottom = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The null contentDescription treats the icon as decorative, so the message
                    // text next to it carries the meaning.
                    Icon(
                        Icons.Default.ErrorOutline,
                        contentDescription = null,
                        tint = MaterialTheme.colors.error
                    )
                    Text(
                        text = stringResource(R.string.conformity_exigences_complied_impossible),
                        color = MaterialTheme.colors.error
                    )
                }
                // For the pairs (control, a), (launch, b), (control, c), this builds a bold
                // control heading, then a, then c, then a bold launch heading, then b. Each line
                // ends with a newline, including the last one. Control entries always come first,
                // whatever their order in the list, and pairs with any other part code are not
                // shown.
                Text(
                    text = buildAnnotatedString {
                        // Entries are grouped by their first value, the part code: control-information
                        // entries go under its heading, launch-information entries under theirs.
                        // Each heading is added only before the first entry of its group, so a group
                        // with no entries adds no heading.
                        conformityRespectedVariables
                            .filter { it.first == CertificatePart.CONTROL_INFORMATION.value }
                            .map { it.second }
                            .forEachIndexed { index, id ->
                                if (index == 0) {
                                    withStyle(
                                        style = SpanStyle(
                                            fontWeight = FontWeight.Bold
                                        )
                                    ) {
                                        append(stringResource(R.string.certificate_control_information))
                                        append('\n')
                                    }
                                }
                                append(stringResource(id))
                                append('\n')
                            }
                        conformityRespectedVariables
                            .filter { it.first == CertificatePart.LAUNCH_INFORMATION.value }
                            .map { it.second }
                            .forEachIndexed { index, id ->
                                if (index == 0) {
                                    withStyle(
                                        style = SpanStyle(
                                            fontWeight = FontWeight.Bold
                                        )
                                    ) {
                                        append(stringResource(R.string.certificate_launch_information))
                                        append('\n')
                                    }
                                }
                                append(stringResource(id))
                                append('\n')
                            }
                    },
                    modifier = Modifier.padding(start = 24.dp, top = 0.dp, end = 0.dp, bottom = 32.dp)
                )
            }
            // The second question appears only while the first answer is 2, and the third only
            // while the second is 1. The nesting is shown by start padding of 8 and 16 dp.
            if (exigenceComplied == 2) {
                val isExigenceCompliedNoError =
                    editable && YesNoNA.containedValues().contains(compliedNo).not()
                RadioGroup(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                    label = {},
                    options = arrayOf(
                        YesNoNA.YES.value to stringResource(R.string.app_yes),
                        YesNoNA.NO.value to stringResource(R.string.app_no),
                        YesNoNA.NA.value to stringResource(R.string.app_unknown)
                    ),
                    selectedOption = compliedNo,
                    onSelect = {
                        if (it != 1) {
                            // Choosing anything other than 1 on this question clears the third
                            // answer to -1, because that question is shown only while this one is 1.
                            conformity.exigenceCompliedYes = -1
                            compliedYes = -1
                        }
                        conformity.exigenceCompliedNo = it
                        compliedNo = it
                    },
                    isError = isExigenceCompliedNoError
                )
                if (compliedNo == 1) {
                    val isExigenceCompliedYesError =
                        editable && listOf(1, 2).contains(compliedYes).not()
                    RadioGroup(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                        label = {},
                        options = arrayOf(
                            1 to stringResource(R.string.app_yes),
                            2 to stringResource(R.string.app_no)
                        ),
                        selectedOption = compliedYes,
                        onSelect = {
                            conformity.exigenceCompliedYes = it
                            compliedYes = it
                        },
                        isError = isExigenceCompliedYesError
                    )
                }
            }
            // Any stored value other than 1 or 2, such as -1, marks the shutdown question as
            // unanswered while editing.
            val isShutdownError = editable && listOf(1, 2).contains(shutdown).not()
            RadioGroup(
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.conformity_shutdown), modifier = it) },
                options = arrayOf(
                    1 to stringResource(R.string.app_yes),
                    2 to stringResource(R.string.app_no),
                ),
                selectedOption = shutdown,
                onSelect = {
                    shutdown = it
                    shutdownProtocol = it
                    onChanged.invoke()
                },
                isError = isShutdownError
            )
            // The Conformity check is told whether the respected-variables list is empty, so the
            // device answer is judged against the same list shown above. The list is fetched again
            // here.
            val isDeviceCompliedError =
                editable && isCompliantMandatory() && !isCompliantCorrect(certification.getConformityRespectedVariables().isEmpty())
            // Choosing 2 enables the description field below and makes it required.
            RadioGroup(
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.conformity_device_complied), modifier = it) },
                selectedOption = deviceComplied,
                options = arrayOf(
                    1 to stringResource(R.string.app_yes),
                    2 to stringResource(R.string.app_no)
                ),
                onSelect = {
                    conformity.deviceComplied = it
                    deviceComplied = it
                    onChanged.invoke()
                },
                isError = isDeviceCompliedError
            )
            // The field stays disabled unless deviceComplied is 2. Its text is not cleared when
            // the answer changes, so earlier text is kept in both the model and the state.
            OutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                value = deviceCompliedNo ?: "",
                onValueChange = {
                    if (it.length <= 255) {
                        conformity.deviceCompliedNo = it
                        deviceCompliedNo = it
                    }
                },
                enabled = deviceComplied == 2,
                label = {
                    Text(stringResource(R.string.conformity_devices_complied_description))
                },
                isError = editable && deviceCompliedNo.isNullOrBlank() && deviceComplied == 2
            )
            // This remark is optional: it has no error state and is always enabled, with the same
            // 255-character limit.
            OutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                value = andereOpmerking ?: "",
                onValueChange = {
                    if (it.length <= 255) {
                        conformity.andereOpmerking = it
                        andereOpmerking = it
                    }
                },
                enabled = true,
                label = {
                    Text(stringResource(R.string.control_category_other_conformity_comment))
                }
            )
            // Same optional pattern and 255-character limit as the remark above.
            OutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                value = gebrekenOpmerking ?: "",
                onValueChange = {
                    if (it.length <= 255) {
                        conformity.gebrekenOpmerking = it
                        gebrekenOpmerking = it
                    }
                },
                enabled = true,
                label = {
                    Text(stringResource(R.string.control_category_cd_indication))
                }
            )
            // Same 255-character limit. Each accepted value is assigned to three targets before
            // the state copy updates the screen.
            OutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                value = maatregelenOpmerking ?: "",
                onValueChange = {
                    if (it.length <= 255) {
                        conformMaatregelenOpmerking = it
                        conformity.maatregelenOpmerking = it
                        maatregelenOpmerking = it
                    }
                },
                enabled = true,
                label = {
                    Text(stringResource(R.string.control_category_indication))
                }
            )
        }
    }
}

@Preview
@Composable
fun ConformityQuestionsPreview() {
    // Uses an empty Certification with editable false, so no error highlighting appears.
    ConformityQuestions(certification = Certification(), editable = false)
}

/**
 * Geldigheidsdatum
 */
@Composable
fun ConformityDates(
    modifier: Modifier = Modifier,
    conformity: Conformity,
    insert: Int,
    dateError: Boolean
) {
    // The state is keyed on the stored instant's epoch seconds and on insert, so a new date in the
    // model or a new insert value reads the date again. A null dateControlMaintenance gives a null
    // date.
    var date by rememberSaveable(conformity.dateControlMaintenance?.epochSeconds, insert) {
        mutableStateOf(conformity.dateControlMaintenance?.toDate())
    }

    Column(modifier = modifier) {
        // Each pick is converted to the model's instant type and stored before the shown date is
        // updated. The field is flagged only when the caller passes dateError and the current date
        // fails isValid.
        DateOutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            date = date,
            onValueChange = {
                conformity.dateControlMaintenance = it.toRealmInstant()
                date = it
            },
            label = stringResource(R.string.next_control_maintenance),
            isError = dateError && date.isValid().not()
        )
    }
}

@Preview
@Composable
fun ConformityDatesPreview() {
    // Previews the date field for a new Conformity with insert 1 and no error shown.
    ConformityDates(conformity = Conformity(), insert = 1, dateError = false)
}
