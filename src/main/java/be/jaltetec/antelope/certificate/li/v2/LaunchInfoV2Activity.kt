/*
 * Builds a Compose form for the launch-information part of a certificate. Each requirement row
 * pairs an "applicable" checkbox with a yes/no radio group. The activity gets a
 * LaunchInfoV2ViewModel keyed by the order id from its intent, collects the view model's li and
 * check flows, and hands the current LaunchInfo to LaunchRequirements. Every row keeps its own
 * rememberSaveable state for drawing and also writes each change into that same LaunchInfo object,
 * so the object held by the li flow is mutated in place. Two groups of sub-questions and the
 * uninsulated-pipe inputs appear only when a parent answer allows them. The save button goes
 * through performNextAction with the result of isComplete, and nextAction returns to the caller,
 * naming the control information as the next part.
 */
package be.jaltetec.antelope.certificate.li.v2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.ViewModelProvider
import be.jaltetec.antelope.certificate.BaseComponentActivity
import be.jaltetec.antelope.certificate.CertificatePart
import be.jaltetec.antelope.utils.AppTheme
import be.jaltetec.antelope.utils.factory.OrderIdVMFactory
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.ci.control.ThreeColumnControl
import be.jaltetec.antelope.certificate.li.LaunchInfo
import be.jaltetec.coreviews.checkbox.LabeledCheckbox
import be.jaltetec.coreviews.outlinedtextfields.DoubleOutlinedTextField
import be.jaltetec.coreviews.outlinedtextfields.IntOutlinedTextField
import be.jaltetec.coreviews.rg.RadioGroup

/**
 * Renders every requirement row for one LaunchInfo and mutates that object in place as answers
 * change. Each row's rememberSaveable values are keyed on realmId, so when a LaunchInfo with a
 * different realmId arrives, every row re-reads its start value from the new object instead of
 * keeping the old one. The check flag only turns on error colouring and never blocks input. Most
 * rows follow one rule: clearing the box stores 2 (or -1 for a few single-field rows), and picking
 * any radio answer puts the row back to applicable.
 */
@Composable
fun LaunchRequirements(
    modifier: Modifier = Modifier,
    launchInformation: LaunchInfo,
    check: Boolean,
) {
    Column(
        modifier = modifier
    ) {
        // Header row that places captions over the checkbox column and the radio column; its label
        // slot holds empty text so the first column stays blank above the row labels.
        ThreeColumnControl(
            modifier = Modifier.fillMaxWidth(),
            label = {
                Text(
                    text = ""
                )
            },
            value = {
                Text(
                    text = stringResource(R.string.app_applicable)
                )
            },
            correct = {
                Text(
                    text = stringResource(R.string.app_compliant)
                )
            }
        )

        // Fixed 16 dp gap between the header and the first requirement row.
        Spacer(Modifier.height(16.dp))

        // Applicable flags are stored as 1 (applicable) or 2 (not applicable)
        var energyMeasurementApplicable by rememberSaveable(launchInformation.realmId) {
            // Any stored value other than 2, for example 0 or 1, starts the box ticked, so only an
            // explicit 2 shows the row as not applicable.
            mutableStateOf(launchInformation.energyMeasurementApplicable != 2)
        }
        // The compliance value goes to the radio group unchanged and is matched against the option
        // keys 1 (yes) and 2 (no).
        var energyMeasurementComplied by rememberSaveable(launchInformation.realmId) {
            mutableStateOf(launchInformation.energyMeasurementComplied)
        }

        // Parent row of the energy-measurement group. It is built inline rather than through
        // ApplicableCompliant and takes its error state from LaunchInfo's
        // isRequirementsEnergyMandatory and isRequirementsEnergyCorrect instead of from a 1..2
        // range test.
        ThreeColumnControl(
            modifier = Modifier.fillMaxWidth(),
            label = {
                Text(
                    text = stringResource(R.string.li_requirements_to_be_fulfilled),
                    fontWeight = FontWeight.Bold
                )
            },
            value = {
                LabeledCheckbox(
                    modifier = Modifier.padding(start = 6.dp),
                    checked = energyMeasurementApplicable,
                    label = "",
                    onCheckedChange = { energyMeasurementApplicable=it
                        launchInformation.energyMeasurementApplicable=if (energyMeasurementApplicable) 1 else 2
                    }
                )
            },
            correct = {
                val isError = check && launchInformation.isRequirementsEnergyMandatory && !launchInformation.isRequirementsEnergyCorrect

                val items = arrayOf(
                    Pair(1, stringResource(R.string.app_radio_yes)),
                    Pair(2, stringResource(R.string.app_radio_no))
                )

                RadioGroup(
                    selectedOption = energyMeasurementComplied,
                    onSelect = {
                        energyMeasurementComplied = it
                        launchInformation.energyMeasurementComplied = it
                        launchInformation.energyMeasurementApplicable=1
                        energyMeasurementApplicable = true },
                    isError = isError,
                    isEnabled = energyMeasurementApplicable,
                    options = items
                )
            }
        )

        // The seven sub-questions exist in the composition only while the parent box is ticked.
        // Clearing it drops their rememberSaveable state, and ticking it again makes each row
        // re-read LaunchInfo. That is why every callback also writes into launchInformation:
        // otherwise answers would be lost across a hide and show. Clearing the parent does not
        // reset the children's stored values.
        if(energyMeasurementApplicable) {
            // The 16 dp start padding indents the sub-questions under their parent row.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp)
            ) {
                // Each sub-question repeats the parent's encoding: the local Boolean drives the
                // checkbox, and the stored Int is 1 for applicable and 2 for not applicable.
                var usedFuelApplicable by rememberSaveable(launchInformation.realmId) {
                    mutableStateOf(launchInformation.usedFuelApplicable != 2)
                }
                var usedFuelComplied by rememberSaveable(launchInformation.realmId) {
                    mutableStateOf(launchInformation.usedFuelComplied)
                }
                // The trailing lambda is onChangeCompliant. It stores the answer and then forces
                // the applicable flag to 1, so the record never keeps a yes/no answer on a row
                // marked 2.
                ApplicableCompliant(
                    applicable = usedFuelApplicable,
                    compliant = usedFuelComplied,
                    label = stringResource(R.string.li_ext1_q1),
                    check = check,
                    onChangeApplicable = { usedFuelApplicable=it
                        launchInformation.usedFuelApplicable=if (usedFuelApplicable) 1 else 2
                    }) {
                    // The local state is updated first so the radio redraws with the new choice;
                    // the LaunchInfo write follows so the answer survives a hide and show of this
                    // group.
                    usedFuelComplied = it
                    launchInformation.usedFuelComplied = it
                    // Writes 1 to the stored flag and true to the local flag together, so the
                    // checkbox and the record agree after any answer.
                    launchInformation.usedFuelApplicable=1
                    usedFuelApplicable = true
                }

                // Same pattern as the row above; each row's state is separate, so changing one row
                // never recomposes values of another.
                var thermalEnergyAllApplicable by rememberSaveable(launchInformation.realmId) {
                    mutableStateOf(launchInformation.thermalEnergyAllApplicable != 2)
                }
                var thermalEnergyAllComplied by rememberSaveable(launchInformation.realmId) {
                    mutableStateOf(launchInformation.thermalEnergyAllComplied)
                }
                ApplicableCompliant(
                    applicable = thermalEnergyAllApplicable,
                    compliant = thermalEnergyAllComplied,
                    label = stringResource(R.string.li_ext1_q2),
                    check = check,
                    onChangeApplicable = { thermalEnergyAllApplicable=it
                        launchInformation.thermalEnergyAllApplicable=if (thermalEnergyAllApplicable) 1 else 2
                    }) {
                    thermalEnergyAllComplied = it
                    launchInformation.thermalEnergyAllComplied = it
                    launchInformation.thermalEnergyAllApplicable=1
                    thermalEnergyAllApplicable = true
                }

                var thermalEnergyCentralApplicable by rememberSaveable(launchInformation.realmId) {
                    mutableStateOf(launchInformation.thermalEnergyCentralApplicable != 2)
                }
                var thermalEnergyCentralComplied by rememberSaveable(launchInformation.realmId) {
                    mutableStateOf(launchInformation.thermalEnergyCentralComplied)
                }

                ApplicableCompliant(
                    applicable = thermalEnergyCentralApplicable,
                    compliant = thermalEnergyCentralComplied,
                    label = stringResource(R.string.li_ext1_q3),
                    check = check,
                    onChangeApplicable = { thermalEnergyCentralApplicable=it
                        launchInformation.thermalEnergyCentralApplicable=if (thermalEnergyCentralApplicable) 1 else 2
                    }) {
                    thermalEnergyCentralComplied = it
                    launchInformation.thermalEnergyCentralComplied = it
                    launchInformation.thermalEnergyCentralApplicable=1
                    thermalEnergyCentralApplicable = true
                }

                // Both remembered values use the same realmId key, so the applicable flag and the
                // answer always reset together when the record changes.
                var buildingHeatApplicable by rememberSaveable(launchInformation.realmId) {
                    mutableStateOf(launchInformation.buildingHeatApplicable != 2)
                }

                var buildingHeatComplied by rememberSaveable(launchInformation.realmId) {
                    mutableStateOf(launchInformation.buildingHeatComplied)
                }
                ApplicableCompliant(
                    applicable = buildingHeatApplicable,
                    compliant = buildingHeatComplied,
                    label = stringResource(R.string.li_ext1_q4),
                    check = check,
                    onChangeApplicable = { buildingHeatApplicable=it
                        launchInformation.buildingHeatApplicable=if (buildingHeatApplicable) 1 else 2
                    }) {
                    buildingHeatComplied = it
                    launchInformation.buildingHeatComplied = it
                    launchInformation.buildingHeatApplicable=1
                    buildingHeatApplicable = true
                }

                var electricalUsageApplicable by rememberSaveable(launchInformation.realmId) {
                    mutableStateOf(launchInformation.electricalUsageApplicable != 2)
                }
                var electricalUsageComplied by rememberSaveable(launchInformation.realmId) {
                    mutableStateOf(launchInformation.electricalUsageComplied)
                }
                ApplicableCompliant(
                    applicable = electricalUsageApplicable,
                    compliant = electricalUsageComplied,
                    label = stringResource(R.string.li_ext1_q5),
                    check = check,
                    onChangeApplicable = { electricalUsageApplicable=it
                        launchInformation.electricalUsageApplicable=if (electricalUsageApplicable) 1 else 2
                    }) {
                    electricalUsageComplied = it
                    launchInformation.electricalUsageComplied = it
                    launchInformation.electricalUsageApplicable=1
                    electricalUsageApplicable = true
                }

                // Example of the encoding: a stored autoRecordingPresenceApplicable of 2 starts
                // the box cleared and the radio disabled; ticking it stores 1 and enables the
                // radio.
                var autoRecordingPresenceApplicable by rememberSaveable(launchInformation.realmId) {
                    mutableStateOf(launchInformation.autoRecordingPresenceApplicable != 2)
                }
                var autoRecordingPresenceComplied by rememberSaveable(launchInformation.realmId) {
                    mutableStateOf(launchInformation.autoRecordingPresenceComplied)
                }
                ApplicableCompliant(
                    applicable = autoRecordingPresenceApplicable,
                    compliant = autoRecordingPresenceComplied,
                    label = stringResource(R.string.li_ext1_q6),
                    check = check,
                    onChangeApplicable = { autoRecordingPresenceApplicable=it
                        launchInformation.autoRecordingPresenceApplicable=if (autoRecordingPresenceApplicable) 1 else 2
                    }) {
                    autoRecordingPresenceComplied = it
                    launchInformation.autoRecordingPresenceComplied = it
                    launchInformation.autoRecordingPresenceApplicable=1
                    autoRecordingPresenceApplicable = true
                }

                var heatEnergyApplicable by rememberSaveable(launchInformation.realmId) {
                    mutableStateOf(launchInformation.heatEnergyApplicable != 2)
                }
                var heatEnergyComplied by rememberSaveable(launchInformation.realmId) {
                    mutableStateOf(launchInformation.heatEnergyComplied)
                }
                ApplicableCompliant(
                    applicable = heatEnergyApplicable,
                    compliant = heatEnergyComplied,
                    label = stringResource(R.string.li_ext1_q7),
                    check = check,
                    onChangeApplicable = { heatEnergyApplicable=it
                        launchInformation.heatEnergyApplicable=if (heatEnergyApplicable) 1 else 2
                    }) {
                    heatEnergyComplied = it
                    launchInformation.heatEnergyComplied = it
                    launchInformation.heatEnergyApplicable=1
                    heatEnergyApplicable = true
                }
            }
        }

        // Top-level rows from here on pass a 6 dp start padding, which ApplicableCompliant applies
        // to the checkbox so it lines up with the energy-measurement checkbox; nested rows pass no
        // modifier.
        var energyAccountancyApplicable by rememberSaveable(launchInformation.realmId) {
            mutableStateOf(launchInformation.energyAccountancyApplicable != 2)
        }
        var energyAccountancyComplied by rememberSaveable(launchInformation.realmId) {
            mutableStateOf(launchInformation.energyAccountancyComplied)
        }
        ApplicableCompliant(
            modifier = Modifier.padding(start = 6.dp),
            applicable = energyAccountancyApplicable,
            compliant = energyAccountancyComplied,
            label = stringResource(R.string.li_requirements_accountancy),
            check = check,
            onChangeApplicable = { energyAccountancyApplicable=it
                launchInformation.energyAccountancyApplicable=if (energyAccountancyApplicable) 1 else 2
            }) {
            // Picking yes or no also re-ticks the accountancy box and stores 1, matching the other
            // two-field rows.
            energyAccountancyComplied = it
            launchInformation.energyAccountancyComplied = it
            launchInformation.energyAccountancyApplicable=1
            energyAccountancyApplicable = true
        }

        // The logbook has no separate applicable field; requirementsLogbook holds the answer
        // itself. Because the row is always drawn as applicable, with check on, any stored value
        // outside 1..2 is shown as an error.
        var requirementsLogbook by rememberSaveable(launchInformation.realmId) {
            mutableStateOf(launchInformation.requirementsLogbook)
        }
        // Always applicable; the checkbox is shown but cannot be toggled
        ApplicableCompliant(
            modifier = Modifier.padding(start = 6.dp),
            applicable = true,
            compliant = requirementsLogbook,
            label = stringResource(R.string.li_ext2_q1),
            check = check,
            checkboxEnabled = false,
            onChangeApplicable = { launchInformation.requirementsLogbook = if (it) 0 else -1 },
            onChangeCompliant = {
            launchInformation.requirementsLogbook = it
            requirementsLogbook = it }
        )

        // -1 marks the requirement as not applicable
        var collectiveDevicesApplicable by rememberSaveable(launchInformation.realmId) {
            // requirementsCollectiveDevices holds both facts in one Int: -1 is not applicable, 0
            // is applicable but unanswered, and 1 or 2 is the answer. Example: ticking the box
            // stores 0; with check on, 0 is outside 1..2, so the row shows an error until yes or
            // no is picked.
            mutableStateOf(launchInformation.requirementsCollectiveDevices != -1)
        }

        // Holds the same Int as LaunchInfo; it is updated together with it in both callbacks.
        var collectiveDevices by rememberSaveable(launchInformation.realmId) {
            mutableStateOf(launchInformation.requirementsCollectiveDevices)
        }
        // onChangeApplicable writes LaunchInfo and both local values together, so clearing the box
        // discards an earlier yes or no by storing -1. Picking an answer does not change
        // collectiveDevicesApplicable; the radio group is disabled while the box is cleared, so an
        // answer is only picked on an applicable row.
        ApplicableCompliant(
            modifier = Modifier.padding(start = 6.dp),
            applicable = collectiveDevicesApplicable,
            compliant = collectiveDevices,
            label = stringResource(R.string.li_devices_collective),
            check = check,
            onChangeApplicable = {
                launchInformation.requirementsCollectiveDevices = if (it) 0 else -1
                collectiveDevices = if (it) 0 else -1
                collectiveDevicesApplicable = it
            },
            onChangeCompliant = {
                launchInformation.requirementsCollectiveDevices = it
                collectiveDevices = it
            }
        )

        // Uses the same single-field encoding as collective devices, here on
        // dimensioningNoteComplied: -1 not applicable, 0 unanswered, 1 or 2 answered.
        var dimensioningNoteApplicable by rememberSaveable(launchInformation.realmId) {
            mutableStateOf(launchInformation.dimensioningNoteComplied != -1)
        }

        var dimensioningNoteComplied by rememberSaveable(launchInformation.realmId) {
            mutableStateOf(launchInformation.dimensioningNoteComplied)
        }
        // Re-ticking after -1 stores 0, not the earlier answer, so the user must choose yes or no
        // again.
        ApplicableCompliant(
            modifier = Modifier.padding(start = 6.dp),
            applicable = dimensioningNoteApplicable,
            compliant = dimensioningNoteComplied,
            label = stringResource(R.string.li_dimensioning_boilers),
            check = check,
            onChangeApplicable = {
                launchInformation.dimensioningNoteComplied = if (it) 0 else -1
                dimensioningNoteComplied = if (it) 0 else -1
                dimensioningNoteApplicable = it
            },
            onChangeCompliant = {
                launchInformation.dimensioningNoteComplied = it
                dimensioningNoteComplied = it
            }
        )

        var thermalInsulationApplicable by rememberSaveable(launchInformation.realmId) {
            mutableStateOf(launchInformation.thermalInsulationApplicable != 2)
        }
        var thermalInsulationComplied by rememberSaveable(launchInformation.realmId) {
            mutableStateOf(launchInformation.thermalInsulationComplied)
        }
        // The answer to this row also decides whether the two uninsulated-pipe inputs below are
        // shown.
        ApplicableCompliant(
            modifier = Modifier.padding(start = 6.dp),
            applicable = thermalInsulationApplicable,
            compliant = thermalInsulationComplied,
            label = stringResource(R.string.li_ext3),
            check = check,
            onChangeApplicable = { thermalInsulationApplicable=it
                launchInformation.thermalInsulationApplicable=if (thermalInsulationApplicable) 1 else 2
            }) {
            // An answer of 2 here makes the condition below true on the next recomposition, which
            // shows the extra inputs.
            thermalInsulationComplied = it
            launchInformation.thermalInsulationComplied = it
            launchInformation.thermalInsulationApplicable=1
            thermalInsulationApplicable = true
        }

        // The extra inputs appear only when insulation is answered no (2). Clearing the applicable
        // box does not change the answer, so with a stored 2 the inputs stay visible. Answering
        // yes hides them, but their values remain in LaunchInfo.
        if (thermalInsulationComplied == 2) {

            // Declared inside the if, so hiding the inputs discards this state and showing them
            // again re-reads launchInformation.uninsulatedLength.
            var uninsulatedLength by rememberSaveable(launchInformation.realmId) {
                mutableStateOf(launchInformation.uninsulatedLength)
            }
            // The pattern accepts up to three digits with at most one decimal digit, or exactly
            // 1000. For example, "12.5" and "999.9" match, while "12.55" and "1000.5" do not. The
            // error state comes from LaunchInfo's isNonInsulatedLengthMandatory and
            // isNonInsulatedLengthCorrect.
            DoubleOutlinedTextField(
                value = uninsulatedLength,
                onValueChange = {
                    uninsulatedLength = it
                    launchInformation.uninsulatedLength = it
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(text = "Impacted uninsulated length (m)")},
                isError = check && launchInformation.isNonInsulatedLengthMandatory
                        && !launchInformation.isNonInsulatedLengthCorrect,
                pattern = "([\\d]{0,3}(?:\\.\\d{0,1})?|1000)"
            )

            // Same hide-and-reload behaviour as the length value above.
            var accessoriesAmount by rememberSaveable(launchInformation.realmId) {
                mutableStateOf(launchInformation.accessoriesAmount)
            }
            // Integer pattern: up to three digits or exactly 1000. For example, "999" and "1000"
            // match and "1001" does not. The error state comes from LaunchInfo's
            // isNonInsulatedAccessoriesMandatory and isNonInsulatedAccessoriesCorrect.
            IntOutlinedTextField(
                value = accessoriesAmount,
                onValueChange = {
                    accessoriesAmount = it
                    launchInformation.accessoriesAmount = it
                },
                label = { Text(text = "Number of uninsulated accessories (e.g. valves)")},
                isError = check && launchInformation.isNonInsulatedAccessoriesMandatory
                        && !launchInformation.isNonInsulatedAccessoriesCorrect,
                regexPattern = "([\\d]{0,3}|1000)"
            )
        }

        // Parent of the regulation group. Its applicable flag controls whether the five nested
        // rows below exist in the composition.
        var regulationsHeatingSystemApplicable by rememberSaveable(launchInformation.realmId) {
            mutableStateOf(launchInformation.regulationsHeatingSystemApplicable != 2)
        }
        var regulationsHeatingSystemComplied by rememberSaveable(launchInformation.realmId) {
            mutableStateOf(launchInformation.regulationsHeatingSystemComplied)
        }
        ApplicableCompliant(
            modifier = Modifier.padding(start = 6.dp),
            applicable = regulationsHeatingSystemApplicable,
            compliant = regulationsHeatingSystemComplied,
            label = stringResource(R.string.li_ext4),
            check = check,
            onChangeApplicable = { regulationsHeatingSystemApplicable=it
                launchInformation.regulationsHeatingSystemApplicable=if (regulationsHeatingSystemApplicable) 1 else 2
            }) {
            regulationsHeatingSystemComplied = it
            launchInformation.regulationsHeatingSystemComplied = it
            launchInformation.regulationsHeatingSystemApplicable=1
            regulationsHeatingSystemApplicable = true
        }

        // Same rules as the energy-measurement group: the nested rows are built only while the
        // parent is ticked, their state is dropped when it is cleared, and they reload from
        // LaunchInfo when it is ticked again.
        if(regulationsHeatingSystemApplicable) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp)
            ) {
                // First nested regulation row; it uses the 1/2 applicable encoding like the
                // energy-measurement sub-questions.
                var powerModulationBurnerApplicable by rememberSaveable(launchInformation.realmId) {
                    mutableStateOf(launchInformation.powerModulationBurnerApplicable != 2)
                }
                var powerModulationBurnerComplied by rememberSaveable(launchInformation.realmId) {
                    mutableStateOf(launchInformation.powerModulationBurnerComplied)
                }
                ApplicableCompliant(
                    applicable = powerModulationBurnerApplicable,
                    compliant = powerModulationBurnerComplied,
                    label = stringResource(R.string.li_ext4_q1),
                    check = check,
                    onChangeApplicable = { powerModulationBurnerApplicable=it
                        launchInformation.powerModulationBurnerApplicable=if (powerModulationBurnerApplicable) 1 else 2
                    }) {
                    powerModulationBurnerComplied = it
                    launchInformation.powerModulationBurnerComplied = it
                    launchInformation.powerModulationBurnerApplicable=1
                    powerModulationBurnerApplicable = true
                }

                var heatReleaseRegulationApplicable by rememberSaveable(launchInformation.realmId) {
                    mutableStateOf(launchInformation.heatReleaseRegulationApplicable != 2)
                }
                var heatReleaseRegulationComplied by rememberSaveable(launchInformation.realmId) {
                    mutableStateOf(launchInformation.heatReleaseRegulationComplied)
                }
                ApplicableCompliant(
                    applicable = heatReleaseRegulationApplicable,
                    compliant = heatReleaseRegulationComplied,
                    label = stringResource(R.string.li_ext4_q2),
                    check = check,
                    onChangeApplicable = { heatReleaseRegulationApplicable=it
                        launchInformation.heatReleaseRegulationApplicable=if (heatReleaseRegulationApplicable) 1 else 2
                    }) {
                    heatReleaseRegulationComplied = it
                    launchInformation.heatReleaseRegulationComplied = it
                    launchInformation.heatReleaseRegulationApplicable=1
                    heatReleaseRegulationApplicable = true
                }

                var temperatureRegulationApplicable by rememberSaveable(launchInformation.realmId) {
                    mutableStateOf(launchInformation.temperatureRegulationApplicable != 2)
                }
                var temperatureRegulationComplied by rememberSaveable(launchInformation.realmId) {
                    mutableStateOf(launchInformation.temperatureRegulationComplied)
                }
                ApplicableCompliant(
                    applicable = temperatureRegulationApplicable,
                    compliant = temperatureRegulationComplied,
                    label = stringResource(R.string.li_ext4_q4),
                    check = check,
                    onChangeApplicable = { temperatureRegulationApplicable=it
                        launchInformation.temperatureRegulationApplicable=if (temperatureRegulationApplicable) 1  else 2
                    }) {
                    temperatureRegulationComplied = it
                    launchInformation.temperatureRegulationComplied = it
                    launchInformation.temperatureRegulationApplicable=1
                    temperatureRegulationApplicable = true
                }

                // Each nested row reads and writes only its own pair of LaunchInfo fields; nothing
                // here links it to the other rows.
                var reducedRegimesApplicable by rememberSaveable(launchInformation.realmId) {
                    mutableStateOf(launchInformation.reducedRegimesApplicable != 2)
                }

                var reducedRegimesComplied by rememberSaveable(launchInformation.realmId) {
                    mutableStateOf(launchInformation.reducedRegimesComplied)
                }

                ApplicableCompliant(
                    applicable = reducedRegimesApplicable,
                    compliant = reducedRegimesComplied,
                    label = stringResource(R.string.li_ext4_q3),
                    check = check,
                    onChangeApplicable = { reducedRegimesApplicable=it
                        launchInformation.reducedRegimesApplicable=if (reducedRegimesApplicable) 1 else 2
                    }) {
                    reducedRegimesComplied = it
                    launchInformation.reducedRegimesComplied = it
                    launchInformation.reducedRegimesApplicable=1
                    reducedRegimesApplicable = true
                }

                var pumpManagementApplicable by rememberSaveable(launchInformation.realmId) {
                    mutableStateOf(launchInformation.pumpManagementApplicable != 2)
                }
                var pumpManagementComplied by rememberSaveable(launchInformation.realmId) {
                    mutableStateOf(launchInformation.pumpManagementComplied)
                }
                ApplicableCompliant(
                    applicable = pumpManagementApplicable,
                    compliant = pumpManagementComplied,
                    label = stringResource(R.string.li_ext4_q5),
                    check = check,
                    onChangeApplicable = { pumpManagementApplicable=it
                        launchInformation.pumpManagementApplicable=if (pumpManagementApplicable) 1 else 2
                    }) {
                    pumpManagementComplied = it
                    launchInformation.pumpManagementComplied = it
                    launchInformation.pumpManagementApplicable=1
                    pumpManagementApplicable = true
                }
            }

        }

        // The last three top-level rows use the standard 1/2 applicable encoding and are always
        // shown.
        var distributionWaterAirApplicable by rememberSaveable(launchInformation.realmId) {
            mutableStateOf(launchInformation.distributionWaterAirApplicable != 2)
        }
        var distributionWaterAirComplied by rememberSaveable(launchInformation.realmId) {
            mutableStateOf(launchInformation.distributionWaterAirComplied)
        }
        ApplicableCompliant(
            modifier = Modifier.padding(start = 6.dp),
            applicable = distributionWaterAirApplicable,
            compliant = distributionWaterAirComplied,
            label = stringResource(R.string.li_distribution),
            check = check,
            onChangeApplicable = { distributionWaterAirApplicable=it
                launchInformation.distributionWaterAirApplicable=if (distributionWaterAirApplicable) 1 else 2
            }) {
            distributionWaterAirComplied = it
            launchInformation.distributionWaterAirComplied = it
            launchInformation.distributionWaterAirApplicable=1
            distributionWaterAirApplicable = true
        }

        // Like the rows above, the box starts ticked unless the stored flag is exactly 2.
        var variationAirApplicable by rememberSaveable(launchInformation.realmId) {
            mutableStateOf(launchInformation.variationAirApplicable != 2)
        }

        var variationAirComplied by rememberSaveable(launchInformation.realmId) {
            mutableStateOf(launchInformation.variationAirComplied)
        }

        ApplicableCompliant(
            modifier = Modifier.padding(start = 6.dp),
            applicable = variationAirApplicable,
            compliant = variationAirComplied,
            label = stringResource(R.string.li_fresh_air),
            check = check,
            onChangeApplicable = { variationAirApplicable=it
                launchInformation.variationAirApplicable=if (variationAirApplicable) 1 else 2
        }) {
            variationAirComplied = it
            launchInformation.variationAirComplied = it
            launchInformation.variationAirApplicable=1
            variationAirApplicable = true
        }

        // Last row of the form; it follows the same applicable and answer rules as the rows before
        // it.
        var recoveryApplicable by rememberSaveable(launchInformation.realmId) {
            mutableStateOf(launchInformation.recoveryApplicable != 2)
        }

        var recoveryComplied by rememberSaveable(launchInformation.realmId) {
            mutableStateOf(launchInformation.recoveryComplied)
        }

        ApplicableCompliant(
            modifier = Modifier.padding(start = 6.dp),
            applicable = recoveryApplicable,
            compliant = recoveryComplied,
            label = stringResource(R.string.li_recovery),
            check = check,
            onChangeApplicable = { recoveryApplicable=it
                launchInformation.recoveryApplicable=if (recoveryApplicable) 1 else 2
            }) {
            recoveryComplied = it
            launchInformation.recoveryComplied = it
            launchInformation.recoveryApplicable=1
            recoveryApplicable = true
        }
    }
}

/**
 * Draws one row: label, applicable checkbox and yes/no radio group. It holds no state. Callers own
 * both values and get changes through the two callbacks, so the row redraws only after the caller
 * updates the values it passes in. The modifier is applied to the checkbox, not to the row, which
 * always fills the width. checkboxEnabled lets a caller show a fixed applicable state. A cleared
 * box disables the radio and removes its error. For example, check on, applicable and compliant 0
 * shows an error, while compliant 2 does not.
 */
@Composable
private fun ApplicableCompliant(
    modifier: Modifier = Modifier,
    applicable: Boolean,
    compliant: Int,
    label: String,
    check: Boolean,
    bold: Boolean = false,
    checkboxEnabled: Boolean = true,
    onChangeApplicable: (Boolean) -> Unit,
    onChangeCompliant: (Int) -> Unit,
) {
    ThreeColumnControl(
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label, modifier = Modifier, fontWeight = if (bold) FontWeight.Bold else null) },
        value = {
            LabeledCheckbox(
                modifier = modifier,
                checked = applicable,
                enabled = checkboxEnabled,
                label = "",
                onCheckedChange = onChangeApplicable
            )
        },
        correct = {
            RadioGroup(
                modifier = Modifier,
                selectedOption = compliant,
                // When checking an applicable item, an answer other than yes (1) or no (2) is an error
                isError = check && applicable && compliant !in 1..2,
                isEnabled = applicable,
                options = arrayOf(
                    Pair(1, stringResource(R.string.app_radio_yes)),
                    Pair(2, stringResource(R.string.app_radio_no))
                ),
                onSelect = onChangeCompliant
            )
        }
    )
}

/**
 * Launch information of an installation certificate (Brussels installation requirements).
 */
class LaunchInfoV2Activity : BaseComponentActivity() {

    /**
     * Creates the view model through OrderIdVMFactory so it gets the order id, then sets the
     * Compose content. The vm field comes from BaseComponentActivity and is cast to
     * LaunchInfoV2ViewModel to reach its li and check flows.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent or extras gives 0L, and Bundle.getLong also returns 0 for an absent
        // key, so 0 stands for "no id passed" in both cases.
        val orderId = intent?.extras?.getLong("ORDER_ID") ?: 0L
        // ViewModelProvider keeps the same instance across configuration changes of this activity,
        // so the factory and its order id are used only when no instance exists yet.
        vm = ViewModelProvider(this, OrderIdVMFactory(orderId)).get(LaunchInfoV2ViewModel::class.java)
        setContent {
            AppTheme {
                val model = vm as LaunchInfoV2ViewModel
                // collectAsState turns the li flow into Compose state, so a newly emitted
                // LaunchInfo recomposes the form and, through the realmId keys, resets every row.
                val li = model.li.collectAsState()
                // A change of the check flow recomposes the form with error colouring switched on
                // or off, without touching the answers.
                val check = model.check.collectAsState()
                // The save button passes the result of vm.isComplete() and a lambda that calls
                // nextAction to performNextAction; nextAction runs only if that lambda is invoked.
                Scaffold(topBar = {
                    OptionzMenu(
                        title = stringResource(R.string.certificate_launch_information),
                        alternativeOptions = {
                            TextButton(onClick = { performNextAction(vm.isComplete()) { nextAction() } }) {
                                Text(stringResource(R.string.action_save), color = MaterialTheme.colors.onPrimary)
                            }
                        }
                    )
                }) { padding ->
                    li.value?.let {
                        // Nothing is drawn in the body while li holds null. The Scaffold's inner
                        // padding comes first so the content clears the top bar, then the activity
                        // padding, then vertical scrolling, so both paddings stay outside the
                        // scrolled area.
                        LaunchRequirements(
                            modifier = Modifier
                                .padding(padding)
                                .padding(dimensionResource(R.dimen.activity_padding))
                                .verticalScroll(rememberScrollState()),
                            launchInformation = it,
                            check = check.value
                        )
                    }
                }
            }
        }
    }

    /** The control information follows the launch information. */
    override fun nextAction() {
        // The result intent carries the "next" extra set to CONTROL_INFORMATION.value with
        // RESULT_OK, for the calling screen to read; finish then closes this screen.
        val result = Intent()
        result.putExtra("next", CertificatePart.CONTROL_INFORMATION.value)
        setResult(Activity.RESULT_OK, result)
        finish()
    }
}
