package be.jaltetec.antelope.certificate.li

import be.jaltetec.antelope.utils.enums.YesNo
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

open class LaunchInfo() : RealmObject {
    @SerializedName("LeidingenWarmWaterLeidingenV2")
    var uninsulatedLength: Double? = null

    @SerializedName("LeidingenWarmWaterToebehorenV2")
    var accessoriesAmount: Int? = null

    @Expose(serialize = false, deserialize = false)
    var completed: Boolean = false

    /**
     * Reading this property also writes the result into completed, which equals and hashCode
     * include, so checking an object changes what they compare.
     */
    val isComplete: Boolean
        get() {
            var complete = true
            // Set when the energy-measurement block needs no answers, or when its answers are
            // consistent. It is combined with the other checks only at the end, so the loop checks
            // never touch it.
            var half = false

            // The same as !mandatory || correct.
            if (!isRequirementsEnergyMandatory || (isRequirementsEnergyMandatory && isRequirementsEnergyCorrect)) {
                half = true
            }
            if (isNonInsulatedLengthMandatory && !isNonInsulatedLengthCorrect) {
                complete = false
            }
            if (isNonInsulatedAccessoriesMandatory && !isNonInsulatedAccessoriesCorrect) {
                complete = false
            }

            // Metingen
            if (energyMeasurementApplicable == 1) {
                if (!isComplete(usedFuelApplicable, usedFuelComplied)) {
                    complete = false
                }
                if (!isComplete(thermalEnergyAllApplicable, thermalEnergyAllComplied)) {
                    complete = false
                }
                if (!isComplete(thermalEnergyCentralApplicable, thermalEnergyCentralComplied)) {
                    complete = false
                }
                if (!isComplete(buildingHeatApplicable, buildingHeatComplied)) {
                    complete = false
                }
                if (!isComplete(electricalUsageApplicable, electricalUsageComplied)) {
                    complete = false
                }
                if (!isComplete(autoRecordingPresenceApplicable, autoRecordingPresenceComplied)) {
                    complete = false
                }
                if (!isComplete(heatEnergyApplicable, heatEnergyComplied)) {
                    complete = false
                }
            }

            // Documenten en technische fiches van het installatieprincipe van de verwarmingsinstallatie
            if (documentsHeatingSystemApplicable == 1) {
                if (!isComplete(documentsLogbookApplicable, documentsLogbookComplied)) {
                    complete = false
                }
                if (!isComplete(documentsListApplicable, documentsListComplied)) {
                    complete = false
                }
            }

            // Thermische isolatie
            if (!isComplete(thermalInsulationApplicable, thermalInsulationComplied)) {
                complete = false
            }

            // Reglementering verwarmingssysteem
            if (!isComplete(regulationsHeatingSystemApplicable, regulationsHeatingSystemComplied)) {
                complete = false
            }

            // The parent choice was already checked just above. Its five sub-items and the
            // dimensioning note are required only when it is applicable (1).
            if (regulationsHeatingSystemApplicable == 1) {
                if (!isComplete(
                        powerModulationBurnerApplicable,
                        powerModulationBurnerComplied
                    )
                ) {
                    complete = false
                }
                if (!isComplete(
                        heatReleaseRegulationApplicable,
                        heatReleaseRegulationComplied
                    )
                ) {
                    complete = false
                }
                if (!isComplete(
                        temperatureRegulationApplicable,
                        temperatureRegulationComplied
                    )
                ) {
                    complete = false
                }
                if (!isComplete(reducedRegimesApplicable, reducedRegimesComplied)) {
                    complete = false
                }
                if (!isComplete(pumpManagementApplicable, pumpManagementComplied)) {
                    complete = false
                }
                // Dimensioneringsnota
                if (dimensioningNoteComplied <= 0) {
                    complete = false
                }
            }

            // Boekhouding energieverbruik
            if (!isComplete(energyAccountancyApplicable, energyAccountancyComplied)) {
                complete = false
            }

            // Verdeling van warm water en lucht
            if (!isComplete(distributionWaterAirApplicable, distributionWaterAirComplied)) {
                complete = false
            }

            // Regeling van ventilatievolume
            if (!isComplete(variationAirApplicable, variationAirComplied)) {
                complete = false
            }

            // Recuperatie
            if (!isComplete(recoveryApplicable, recoveryComplied)) {
                complete = false
            }

            // Even when every item above is answered, the result is false unless the
            // energy-measurement requirement holds.
            complete = complete && half

            completed = complete

            return complete
        }

    val isRequirementsEnergyMandatory: Boolean
        get() {
            // Any value other than 2 counts as mandatory, including an unanswered 0.
            return energyMeasurementApplicable != 2
        }

    val isRequirementsEnergyCorrect: Boolean
        get() {
            // An overall YES passes only if none of the seven measurement sub-answers is NO.
            // Unanswered sub-answers do not fail it. Any overall value other than YES or NO, such
            // as unanswered, fails.
            if (energyMeasurementComplied == YesNo.YES.value) {
                val values: List<Int> = listOf(
                    usedFuelComplied,
                    thermalEnergyAllComplied,
                    thermalEnergyCentralComplied,
                    buildingHeatComplied,
                    electricalUsageComplied,
                    autoRecordingPresenceComplied,
                    heatEnergyComplied
                )
                return (!values.any { it == YesNo.NO.value })
            } else {
                return (energyMeasurementComplied == YesNo.NO.value)
            }
        }

    val isNonInsulatedLengthMandatory: Boolean
        get() {
            // The uninsulated length and accessory count are required only when thermal insulation
            // was answered NO. The accessories rule below uses the same condition.
            return thermalInsulationComplied == YesNo.NO.value
        }

    val isNonInsulatedLengthCorrect: Boolean
        get() {
            // Null fails. The range is inclusive at both ends, so 0.0 and 1000.0 both pass and
            // 1000.1 fails.
            return uninsulatedLength != null && uninsulatedLength!! in 0.0..1000.0
        }

    val isNonInsulatedAccessoriesMandatory: Boolean
        get() {
            return thermalInsulationComplied == YesNo.NO.value
        }

    val isNonInsulatedAccessoriesCorrect: Boolean
        get() {
            // Null fails. The range is inclusive, so 0 and 1000 pass and -1 or 1001 fail.
            return accessoriesAmount != null && accessoriesAmount!! in 0..1000
        }

    // 1 means applicable, which needs a second choice; 2 means not applicable.
    private fun isComplete(mainChoice: Int, secondChoice: Int): Boolean {
        // Examples: (1, 0) gives false because the follow-up answer is missing, (2, 0) gives true,
        // and (0, 5) gives false because the main choice was never made.
        return when (mainChoice) {
            1 -> secondChoice > 0
            2 -> true
            else -> false
        }
    }

    /**
     * Fields are compared one by one. Any field added here must also be added to hashCode, or
     * equal objects could hash differently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is LaunchInfo)
            return false

        if (energyMeasurementApplicable != other.energyMeasurementApplicable) return false
        if (energyMeasurementComplied != other.energyMeasurementComplied) return false
        if (energyAccountancyApplicable != other.energyAccountancyApplicable) return false
        if (energyAccountancyComplied != other.energyAccountancyComplied) return false
        if (documentsHeatingSystemApplicable != other.documentsHeatingSystemApplicable) return false
        if (documentsHeatingSystemComplied != other.documentsHeatingSystemComplied) return false
        if (dimensioningNoteComplied != other.dimensioningNoteComplied) return false
        if (thermalInsulationApplicable != other.thermalInsulationApplicable) return false
        if (thermalInsulationComplied != other.thermalInsulationComplied) return false
        if (regulationsHeatingSystemApplicable != other.regulationsHeatingSystemApplicable) return false
        if (regulationsHeatingSystemComplied != other.regulationsHeatingSystemComplied) return false
        if (distributionWaterAirApplicable != other.distributionWaterAirApplicable) return false
        if (distributionWaterAirComplied != other.distributionWaterAirComplied) return false
        if (variationAirApplicable != other.variationAirApplicable) return false
        if (variationAirComplied != other.variationAirComplied) return false
        if (recoveryApplicable != other.recoveryApplicable) return false
        if (recoveryComplied != other.recoveryComplied) return false
        if (usedFuelApplicable != other.usedFuelApplicable) return false
        if (usedFuelComplied != other.usedFuelComplied) return false
        if (thermalEnergyAllApplicable != other.thermalEnergyAllApplicable) return false
        if (thermalEnergyAllComplied != other.thermalEnergyAllComplied) return false
        if (thermalEnergyCentralApplicable != other.thermalEnergyCentralApplicable) return false
        if (thermalEnergyCentralComplied != other.thermalEnergyCentralComplied) return false
        if (buildingHeatApplicable != other.buildingHeatApplicable) return false
        if (buildingHeatComplied != other.buildingHeatComplied) return false
        if (electricalUsageApplicable != other.electricalUsageApplicable) return false
        if (electricalUsageComplied != other.electricalUsageComplied) return false
        if (autoRecordingPresenceApplicable != other.autoRecordingPresenceApplicable) return false
        if (autoRecordingPresenceComplied != other.autoRecordingPresenceComplied) return false
        if (heatEnergyApplicable != other.heatEnergyApplicable) return false
        if (heatEnergyComplied != other.heatEnergyComplied) return false
        if (pipesWWApplicable != other.pipesWWApplicable) return false
        if (pipesWWComplied != other.pipesWWComplied) return false
        if (pipesWWPipes != other.pipesWWPipes) return false
        if (pipesWWAccessories != other.pipesWWAccessories) return false
        if (swwApplicable != other.swwApplicable) return false
        if (swwComplied != other.swwComplied) return false
        if (swwPipes != other.swwPipes) return false
        if (swwAccessories != other.swwAccessories) return false
        if (channelAirApplicable != other.channelAirApplicable) return false
        if (channelAirComplied != other.channelAirComplied) return false
        if (channelsAirPipes != other.channelsAirPipes) return false
        if (channelsAirAccessories != other.channelsAirAccessories) return false
        if (powerModulationBurnerApplicable != other.powerModulationBurnerApplicable) return false
        if (powerModulationBurnerComplied != other.powerModulationBurnerComplied) return false
        if (heatReleaseRegulationApplicable != other.heatReleaseRegulationApplicable) return false
        if (heatReleaseRegulationComplied != other.heatReleaseRegulationComplied) return false
        if (temperatureRegulationApplicable != other.temperatureRegulationApplicable) return false
        if (temperatureRegulationComplied != other.temperatureRegulationComplied) return false
        if (reducedRegimesApplicable != other.reducedRegimesApplicable) return false
        if (reducedRegimesComplied != other.reducedRegimesComplied) return false
        if (pumpManagementApplicable != other.pumpManagementApplicable) return false
        if (pumpManagementComplied != other.pumpManagementComplied) return false
        if (recommendationRemarksC != other.recommendationRemarksC) return false
        if (additionalInformationC != other.additionalInformationC) return false
        if (documentsLogbookApplicable != other.documentsLogbookApplicable) return false
        if (documentsLogbookComplied != other.documentsLogbookComplied) return false
        if (documentsListApplicable != other.documentsListApplicable) return false
        if (documentsListComplied != other.documentsListComplied) return false
        // completed is part of equality, so two objects with the same answers differ until both
        // have been checked through isComplete.
        if (completed != other.completed) return false

        return true
    }

    /**
     * Combines the same fields, in the same order, as equals. Int overflow wraps silently, which
     * is harmless for a hash.
     */
    override fun hashCode(): Int {
        var result = energyMeasurementApplicable
        result = 31 * result + energyMeasurementComplied
        result = 31 * result + energyAccountancyApplicable
        result = 31 * result + energyAccountancyComplied
        result = 31 * result + documentsHeatingSystemApplicable
        result = 31 * result + documentsHeatingSystemComplied
        result = 31 * result + dimensioningNoteComplied
        result = 31 * result + thermalInsulationApplicable
        result = 31 * result + thermalInsulationComplied
        result = 31 * result + regulationsHeatingSystemApplicable
        result = 31 * result + regulationsHeatingSystemComplied
        result = 31 * result + distributionWaterAirApplicable
        result = 31 * result + distributionWaterAirComplied
        result = 31 * result + variationAirApplicable
        result = 31 * result + variationAirComplied
        result = 31 * result + recoveryApplicable
        result = 31 * result + recoveryComplied
        result = 31 * result + usedFuelApplicable
        result = 31 * result + usedFuelComplied
        result = 31 * result + thermalEnergyAllApplicable
        result = 31 * result + thermalEnergyAllComplied
        result = 31 * result + thermalEnergyCentralApplicable
        result = 31 * result + thermalEnergyCentralComplied
        result = 31 * result + buildingHeatApplicable
        result = 31 * result + buildingHeatComplied
        result = 31 * result + electricalUsageApplicable
        result = 31 * result + electricalUsageComplied
        result = 31 * result + autoRecordingPresenceApplicable
        result = 31 * result + autoRecordingPresenceComplied
        result = 31 * result + heatEnergyApplicable
        result = 31 * result + heatEnergyComplied
        result = 31 * result + pipesWWApplicable
        result = 31 * result + pipesWWComplied
        // Nullable fields add 0 when null, so null and a value whose hash is 0 land in the same
        // bucket. equals still tells them apart.
        result = 31 * result + (pipesWWPipes?.hashCode() ?: 0)
        result = 31 * result + (pipesWWAccessories?.hashCode() ?: 0)
        result = 31 * result + swwApplicable
        result = 31 * result + swwComplied
        result = 31 * result + (swwPipes?.hashCode() ?: 0)
        result = 31 * result + (swwAccessories?.hashCode() ?: 0)
        result = 31 * result + channelAirApplicable
        result = 31 * result + channelAirComplied
        result = 31 * result + (channelsAirPipes?.hashCode() ?: 0)
        result = 31 * result + (channelsAirAccessories?.hashCode() ?: 0)
        result = 31 * result + powerModulationBurnerApplicable
        result = 31 * result + powerModulationBurnerComplied
        result = 31 * result + heatReleaseRegulationApplicable
        result = 31 * result + heatReleaseRegulationComplied
        result = 31 * result + temperatureRegulationApplicable
        result = 31 * result + temperatureRegulationComplied
        result = 31 * result + reducedRegimesApplicable
        result = 31 * result + reducedRegimesComplied
        result = 31 * result + pumpManagementApplicable
        result = 31 * result + pumpManagementComplied
        result = 31 * result + (recommendationRemarksC?.hashCode() ?: 0)
        result = 31 * result + (additionalInformationC?.hashCode() ?: 0)
        result = 31 * result + documentsLogbookApplicable
        result = 31 * result + documentsLogbookComplied
        result = 31 * result + documentsListApplicable
        result = 31 * result + documentsListComplied
        result = 31 * result + completed.hashCode()
        return result
    }
}
