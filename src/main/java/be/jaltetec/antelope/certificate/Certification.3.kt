package be.jaltetec.antelope.certificate

import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.certificate.shutdown.ShutdownProtocol
import be.jaltetec.core.extensions.isNotNullOrBlank
import be.jaltetec.core.extensions.multiply
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore

open class Certification : RealmObject {

    @SerializedName("ControlInformation")
    var controlInformation: ControlInformation? = null

    @SerializedName("Shutdown")
    var shutdownProtocol: ShutdownProtocol? = null

    @SerializedName("TypeControle")
    var typeControle: Int = -1

    @SerializedName("RealmKetels")
    lateinit var ketels: RealmList<Boiler>

    @Ignore
    @SerializedName("DeviceInformation")
    var deviceInfo: DeviceInfo? = null

    fun shouldMigrate(): Boolean {
        var didModify = false
        // A missing or non-numeric version counts as 0, so such records are always migrated. Both
        // blocks below test this value, read before the first block rewrites version, so the
        // Brussels block still runs.
        val currentVersion = version?.toIntOrNull() ?: 0

        if (currentVersion <= 6) {
            didModify = true
            version = "7"
        }

        // Negate the chimney pressure of Brussels measurements from before version 7
        if (currentVersion <= 6 && gewest == "B") {
            didModify = true

            // This runs only once per record because version becomes "7", so the pressure sign is
            // not flipped back on a later call.
            ketels.forEach { boiler ->
                boiler.measurements.forEach { measurement ->
                    measurement.drukSchoorsteen = measurement.drukSchoorsteen?.multiply(-1.0)
                }
            }

            version = "7"
        }

        return didModify
    }

    fun isInstallation(): Boolean {
        return listOf(
            WalloniaCertificateControlTypes.DELIVERY.value,
            FlandersCertificateControlTypes.DELIVERY.value,
            BrusselsCertificateControlTypes.DELIVERY_T1.value,
            BrusselsCertificateControlTypes.DELIVERY_T2.value
        ).contains(typeControle)
    }

    fun isType2(): Boolean {
        return typeControle == BrusselsCertificateControlTypes.DELIVERY_T2.value
    }

    fun shouldOpenMeasurementAnalysis(): Boolean {
        return ketels.any {
            it.fuel?.type == FuelTypes.LIQUID.value
        }
    }

    fun isTechnicianValidationComplete(): Boolean {
        if (technicianValidated != true) {
            return false
        }
        if (gewest == "B") {
            when (typeControle) {
                BrusselsCertificateControlTypes.DELIVERY_T2.value -> {
                    if (aantalKetels <= 0) {
                        return false
                    }
                }
                -1, 0 -> {
                    return false
                }
            }
        }

        if (0 >= ketels.size) {
            return false
        }
        ketels.forEach {
            val fuelType = it.fuel?.type
            // A null fuel type is not among the contained values, so a boiler without fuel fails.
            if (!FuelTypes.containedValues().contains(fuelType)) {
                return false
            }
            if (fuelType == FuelTypes.GAS.value) {
                if (it.gasType <= 0) {
                    return false
                }
            }
        }
        return true
    }

    fun isAddressComplete(): Boolean {
        // typeControle starts at -1, so an unset control type fails here.
        if (listOf(
                hoofdAdres?.confirmed == true,
                installatieAdres?.confirmed == true,
                typeControle > 0,
                volgNummer.isNotNullOrBlank()
            ).contains(false)
        ) return false

        if (gewest == "V" || gewest == "B") {
            if (technicianValidated != true) return false
            // A missing externalId defaults to "0" and a non-numeric one parses to 0, so both fail
            // the "must be positive" rule.
            if ((installatieAdres?.externalId ?: "0").toIntOrNull() ?: 0 <= 0) return false
        }

        return true
    }

    fun isBoilerComplete(): Boolean {
        if (ketels.isEmpty()) return false
        return ketels.all {
            if (gewest == "B") {
                it.brusselsBoilerCompleted
            } else {
                it.stooktoestelCompleted
            }
        }
    }

    fun isConformityComplete(): Boolean {
        // Both sections must exist and be completed, so null fails.
        return !listOf(
            conformity?.completed == true,
            appointment?.completed == true
        ).contains(false)
    }

    fun isOpeningComplete(): Boolean {
        if (ketels.isEmpty()) return false
        return ketels.all {
            it.ventilatieMeetOpeningCompleted
        }
    }

    fun isSignatureComplete(): Boolean {
        return handtekeningInformatie?.completed == true
    }

    fun isDeliveryComplete(): Boolean {
        return opleveringsInformatie?.completed == true
    }

    fun isFuelComplete(): Boolean {
        if (ketels.isEmpty()) return false
        return ketels.all {
            // A boiler without fuel counts as confirmed. Only an explicit false fails.
            it.fuel?.confirmed ?: true
        }
    }

    fun isCleaningComplete(): Boolean {
        return reiniging?.completed == true
    }

    fun isDiagnosisComplete(): Boolean {
        return diagnose?.completed == true
    }

    fun isLaunchComplete(): Boolean {
        return launchInformation?.completed == true
    }

    fun isControlComplete(): Boolean {
        return controlInformation?.controlCompleted == true
    }

    fun isShutdownComplete(): Boolean {
        return shutdownProtocol?.completed == true
    }

    /**
     * Only an explicit false fails. Null counts as valid.
     */
    fun techAndAddressValid(): Boolean {
        return technicianValidated != false && addressValidated != false
    }

    fun isMeasurementsAnalysisComplete(): Boolean {
        if (ketels.isEmpty()) return false
        return ketels.all {
            val measurements = it.measurements
            // Every boiler is checked, not only those with liquid fuel.
            if (measurements.isEmpty()) return@all false
            if (!it.analysisCompleted) return@all false
            true
        }
    }

    fun isMeasurementsComplete(): Boolean {
        if (ketels.isEmpty()) return false
        return ketels.all {
            val measurements = it.measurements

            if (measurements.isEmpty()) {
                false
            } else {
                // A skipped measurement counts as done, but a boiler with no measurements does
                // not.
                measurements.all { m -> m.completed || m.overgeslaan }
            }
        }
    }

    internal fun isComplete(withoutSignature: Boolean, checkShutdown: Boolean): Boolean {
        // address/general certificate information
        if (!isAddressComplete()) return false

        // fuel and boilers exist and are completed
        if (!isFuelComplete() || !isBoilerComplete()) return false

        // Any other gewest value skips the regional checks and goes straight to the shared checks
        // below.
        when (gewest) {
            "B" -> {
                if (!isTechnicianValidationComplete()) return false
                if (!isControlComplete()) return false
                if (isInstallation()) {
                    if (!isLaunchComplete()) return false
                }
                if (!isControlComplete()) return false
                if (shouldOpenMeasurementAnalysis()) {
                    if (!isMeasurementsAnalysisComplete()) return false
                }
                // The shutdown protocol is only required for Brussels, and only when the caller
                // asks.
                if (checkShutdown && !isShutdownComplete()) return false
            }
            "V" -> {
                if (!isTechnicianValidationComplete()) return false
                if (!isOpeningComplete()) return false
                if (isInstallation() && !isDeliveryComplete()) return false
                if (!isInstallation() && !isCleaningComplete()) return false
            }
            "W" -> {
                if (!isOpeningComplete()) return false
                if (isInstallation() && !isDeliveryComplete()) return false
                if (!isInstallation()) {
                    if (!isDiagnosisComplete()) return false
                }
            }
        }
        if (!isMeasurementsComplete()) return false
        if (!isConformityComplete()) return false
        // Lets callers check completeness before the signature step.
        if (!withoutSignature) {
            if (!isSignatureComplete()) return false
        }
        return true
    }

    fun hasImportantModifications(certificate: Certification?): Boolean {
        // An empty boiler list on the other certificate never counts as a change, even when this
        // one has boilers. A null certificate is compared as having 0 boilers.
        if (certificate?.ketels?.isEmpty() == true) return false
        if (certificate?.ketels?.size ?: 0 != ketels.size) {
            return true
        }
        // Sizes are equal past this point, so indexing ketels by the other certificate's index
        // stays in range.
        if (certificate?.ketels != null) {
            certificate.ketels?.forEachIndexed { index, boiler ->
                if (boiler.fuel?.isTypeCorrect == true) {
                    if (boiler.fuel?.type != ketels[index]?.fuel?.type) {
                        return true
                    }
                }
                if (boiler.isGasTypeCorrect) {
                    if (boiler.gasType != ketels[index]?.gasType) {
                        return true
                    }
                }
                if (HeatingSystemType.containedValues().contains(boiler.verwarmingsSysteem)) {
                    if (boiler.verwarmingsSysteem != ketels[index]?.verwarmingsSysteem) {
                        return true
                    }
                }
            }
        }
        return false
    }
}
