package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.boiler.bxl.BrusselsExhaustSharingTypes
import be.jaltetec.antelope.certificate.ci.ControlInformation

@Composable
fun ControlMaintenance(
    modifier: Modifier = Modifier,
    information: ControlInformation,
    firstType: Int?,
    sharingType: Int?,
    secondType: Int?,
    enabled: Boolean
) {

    // Each state is keyed on realmId, so opening a different record resets it from that record,
    // while the same record keeps edits across recreation.
    val generalExecutedState = rememberSaveable(information.realmId) {
        // Only a stored value of exactly 1 counts as executed; any other value starts unchecked.
        mutableStateOf(information.cleaningGeneralExecuted == 1)
    }
    val generalOkState = rememberSaveable(information.realmId) {
        // The OK value is kept in its stored form, unlike the executed flags, which become
        // Booleans.
        mutableStateOf(information.cleaningGeneralOk)
    }
    val burnerExecutedState = rememberSaveable(information.realmId) {
        mutableStateOf(information.cleaningBurnerExecuted == 1)
    }
    val burnerOkState = rememberSaveable(information.realmId) {
        mutableStateOf(information.cleaningBurnerOk)
    }
    val heaterExecutedState = rememberSaveable(information.realmId) {
        mutableStateOf(information.cleaningHeaterExecuted == 1)
    }
    val heaterOkState = rememberSaveable(information.realmId) {
        mutableStateOf(information.cleaningHeaterOk)
    }
    val internalPartsExecutedState = rememberSaveable(information.realmId) {
        mutableStateOf(information.internalPartsExecuted == 1)
    }
    val internalPartsOkState = rememberSaveable(information.realmId) {
        mutableStateOf(information.internalPartsOk)
    }
    val inspectionReportPresentState = rememberSaveable(information.realmId) {
        mutableStateOf(information.inspectionReportPresent)
    }
    val accessiblePartsExecutedState = rememberSaveable(information.realmId) {
        mutableStateOf(information.cleaningAccessiblePartsExecuted == 1)
    }
    val accessiblePartsOkState = rememberSaveable(information.realmId) {
        mutableStateOf(information.cleaningAccessiblePartsOk)
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title and the hint about unchecking non-applicable items share one Text, split by a
        // line break.
        Text(
            text = stringResource(id = R.string.control_maintenance_title) + " \n " + stringResource(id = R.string.if_na_uncheck),
            modifier = Modifier
                .fillMaxWidth(),
            style = MaterialTheme.typography.h6,
        )
        ThreeColumnControl(
            Modifier.fillMaxWidth(),
            first = { Text(text = UnArchiveIndexedMaintenanceTitle.first.title) },
            second = { Text(text = PerformedLabel) },
            third = {
                Text(
                    text = stringResource(
                        id = R.string.certificate_maintenance_operational_quality_title
                    )
                )
            }
        )
        // Each row's executed cell and OK cell get the same pair of states, so either cell can
        // read or change its partner.
        ThreeColumnControl(
            Modifier.fillMaxWidth(),
            first = { Text(text = "2.2") },
            second = { generalExecutedCell(information, firstType, generalExecutedState, generalOkState) },
            third = {
                generalOkCell(
                    enabled,
                    information,
                    generalOkState,
                    generalExecutedState
                )
            }
        )
        ThreeColumnControl(
            Modifier.fillMaxWidth(),
            first = { Text(text = "2.3") },
            second = { burnerExecutedCell(information, firstType, burnerExecutedState, burnerOkState) },
            third = {
                burnerOkCell(
                    enabled,
                    information,
                    burnerOkState,
                    burnerExecutedState
                )
            }
        )
        ThreeColumnControl(
            Modifier.fillMaxWidth(),
            first = { Text(text = "2.4") },
            second = { heaterExecutedCell(information, firstType, heaterExecutedState, heaterOkState) },
            third = {
                heaterOkCell(
                    enabled,
                    information,
                    heaterOkState,
                    heaterExecutedState
                )
            }
        )
        ThreeColumnControl(
            Modifier.fillMaxWidth(),
            first = { Text(text = "2.5") },
            second = { internalPartsExecutedCell(information, firstType, internalPartsExecutedState, internalPartsOkState) },
            third = {
                internalPartsOkCell(
                    enabled,
                    information,
                    internalPartsOkState,
                    internalPartsExecutedState
                )
            }
        )

        // Row 2.6 appears only for collective sharing types; a null or non-collective sharingType
        // hides it, so 2.6 never shows for those.
        if (sharingType in BrusselsExhaustSharingTypes.collectiveValues()) {
            ThreeColumnControl(
                Modifier.fillMaxWidth(),
                first = { Text(text = "2.6") },
                second = { Text(text = stringResource(id = R.string.control_inspection_report_present)) },
                third = {
                    inspectionReportPresentCell(
                        enabled,
                        information,
                        sharingType,
                        inspectionReportPresentState
                    )
                }
            )
        }
        // Row 2.7 takes secondType, while rows 2.2 to 2.5 take firstType.
        ThreeColumnControl(
            Modifier.fillMaxWidth(),
            first = { Text(text = "2.7") },
            second = { accessiblePartsExecutedCell(information, secondType, accessiblePartsExecutedState, accessiblePartsOkState) },
            third = {
                accessiblePartsOkCell(
                    enabled,
                    information,
                    accessiblePartsOkState,
                    accessiblePartsExecutedState
                )
            })
        // A null stored remark shows as an empty field.
        var remarks by rememberSaveable(information.realmId) {
            mutableStateOf(information.maintenanceRemarks ?: "")
        }
        OutlinedTextField(
            value = remarks,
            onValueChange = {
                // Remarks are limited to 255 characters; longer input is ignored.
                if (it.length <= 255) {
                    // The record is updated together with the field state, so the two always hold
                    // the same accepted text.
                    information.maintenanceRemarks = it
                    remarks = it
                }
            },
            modifier = Modifier.fillMaxWidth(),
            label = {
                Text(text = stringResource(id = R.string.control_remarks))
            },
            maxLines = 2,
            minLines = 2
        )
    }
}
