/*
 * Certification is one heating-installation certificate record, stored as a Realm object and
 * mapped to and from JSON by Gson through its SerializedName keys. It holds addresses, a boiler
 * list in ketels, one object per form section and status fields. Small section checks read those
 * objects and are combined in isComplete, with a different set of checks per region code in
 * gewest. canOpen applies the same checks to decide whether a section may be opened. shouldMigrate
 * rewrites older records in place, and anyBelow3Pa reads pressures as stored, so for "B" records
 * its result depends on whether the migration has already run.
 */
package be.jaltetec.antelope.certificate

import android.os.Parcelable
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.address.Address
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.antelope.certificate.cleaning.Cleaning
import be.jaltetec.antelope.certificate.company.Company
import be.jaltetec.antelope.certificate.conformity.Appointment
import be.jaltetec.antelope.certificate.conformity.Conformity
import be.jaltetec.antelope.certificate.delivery.DeliveryInformation
import be.jaltetec.antelope.certificate.diagnostic.Diagnostic
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.certificate.li.LaunchInfo
import be.jaltetec.antelope.certificate.shutdown.ShutdownProtocol
import be.jaltetec.antelope.certificate.signature.Signature
import be.jaltetec.antelope.login.LoginRepository
import be.jaltetec.antelope.technician.Technician
import be.jaltetec.antelope.utils.enums.YesNo
import be.jaltetec.antelope.utils.enums.YesNoNA
import be.jaltetec.antelope.utils.extensions.toDate
import be.jaltetec.core.extensions.addMonths
import be.jaltetec.core.extensions.isNotNullOrBlank
import be.jaltetec.core.extensions.isValid
import be.jaltetec.core.extensions.multiply
import be.jaltetec.core.extensions.years
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.Date
import java.util.Locale
import kotlinx.parcelize.Parcelize

/**
 * Open Realm model class. Changing its persisted properties changes the Realm schema, while the
 * SerializedName keys fix the JSON field names no matter what the Kotlin properties are called.
 */
open class Certification: RealmObject {

    /**
     * Set to the creation time when the object is built. isDateCorrect checks it against region
     * rules.
     */
    @SerializedName("Datum")
    var date: RealmInstant? = RealmInstant.now()

    @SerializedName("VolgNummer")
    var volgNummer: String? = null

    @SerializedName("TypeAttest")
    var type: Int = 0

    /**
     * -1 means no control type chosen yet. isAddressComplete needs a value above 0, and the "B"
     * branch of isTechnicianValidationComplete rejects both -1 and 0.
     */
    @SerializedName("TypeControle")
    var typeControle: Int = -1

    /**
     * Region code compared with "B", "V" and "W" throughout. Blank is rejected by canOpen, and any
     * other value skips the region-specific checks in isComplete.
     */
    @SerializedName("Region")
    var gewest: String = ""

    @SerializedName("InstallatieAdres")
    var installatieAdres: Address? = null

    @SerializedName("HoofdAdres")
    var hoofdAdres: Address? = null

    @SerializedName("AdresGelijk")
    var addressEqual: Boolean = false

    @SerializedName("AddressEqualSetByUser")
    var addressEqualSetByUser: Boolean = false

    @SerializedName("Ketels") @Ignore
    var apiBoilers: List<Boiler>? = null

    @SerializedName("RealmKetels")
    var ketels: RealmList<Boiler> = realmListOf()

    /**
     * Initialised from ketels.size while ketels is still the empty default, so it starts at 0.
     * Nothing in this class updates it when boilers are added, yet the DELIVERY_T2 check in
     * isTechnicianValidationComplete relies on it.
     */
    @SerializedName("AantalKetels")
    var aantalKetels: Int = ketels.size

    @SerializedName("Reiniging")
    var reiniging: Cleaning? = null

    @SerializedName("OpleveringsInformatie")
    var opleveringsInformatie: DeliveryInformation? = null

    @SerializedName("Diagnose")
    var diagnose: Diagnostic? = null

    @SerializedName("Conformiteit")
    var conformity: Conformity? = null

    @SerializedName("Datums")
    var appointment: Appointment? = null

    @SerializedName("HandtekeningInformatie")
    var handtekeningInformatie: Signature? = null

    @SerializedName("BedrijfsInformatie")
    var bedrijfsInformatie: Company? = null

    @SerializedName("VrijeOpmerking")
    var remark: String? = null

    @SerializedName("Technieker") @Ignore
    var technician: Technician? = null

    /**
     * No SerializedName, so Gson uses the property name. canOpen reads it to block editing of a
     * validated certificate and to allow the signature step.
     */
    var validated: Boolean = false

    @SerializedName("Completed")
    var completed: RealmInstant? = null

    /**
     * Defaults to "7", so new objects need no migration. shouldMigrate parses this string as an
     * integer.
     */
    @SerializedName("AttestVersie")
    var version: String? = "7"

    @PrimaryKey @Expose(deserialize = false, serialize = false)
    var id: Long = 0

    @Expose(deserialize = false, serialize = false)
    var orderId: Long = 0

    var technicianIdentifier: String? = null

    /**
     * Nullable with a default of false. techAndAddressValid treats null as acceptable, while
     * isTechnicianValidationComplete and isAddressComplete demand an explicit true.
     */
    var technicianValidated: Boolean? = false

    /**
     * Same null handling as technicianValidated: only an explicit false fails techAndAddressValid,
     * but the SIGNATURE branch of canOpen requires true.
     */
    var addressValidated: Boolean? = false

    var isSignable: Boolean = false

    @SerializedName("RedenOplevering")
    var controlReasonInstallation: Int = 0

    @SerializedName("RedenOpleveringAndere")
    var controlReasonInstallationOther: String? = null

    @SerializedName("RedenOpleveringConformiteit")
    var controlReasonInstallationConformity: String? = null

    @SerializedName("RedenControle")
    var controlReasonMaintenance: Int = 0

    @SerializedName("RedenControleAndere")
    var controlReasonMaintenanceOther: String? = null

    @SerializedName("RedenControleConformiteit")
    var controlReasonMaintenanceConformity: String? = null

    @SerializedName("LaunchInformation")
    var launchInformation: LaunchInfo? = null

    @SerializedName("ControlInformation")
    var controlInformation: ControlInformation? = null

    @SerializedName("Shutdown")
    var shutdownProtocol: ShutdownProtocol? = null

    @SerializedName("DeviceInformation") @Ignore
    var deviceInfo: DeviceInfo? = DeviceInfo()

    /**
     * JSON "PtiId". id stays the Realm primary key. Renaming this property changes the Realm
     * schema but not the JSON key.
     */
    @SerializedName("PtiId")
    var fcuId: Long = 0L

    @SerializedName("PtiFcuId")
    var mainFcuId: Long? = null

    @SerializedName("PtiHandtekening")
    var vatNumber: String? = null

    @SerializedName("PtiDossiernummerAide")
    var aideFileNumber: String? = null

    @SerializedName("PtiToestelSerienummer")
    var deviceSerialNumber: String? = null

    @SerializedName("PtiToestelTypeNaam")
    var deviceType: String? = null

    @SerializedName("PtiVorigeAttestStatus")
    var previousCertificateStatus: String? = null

    @SerializedName("PtiGefactureerdBedrag")
    var paymentInvoiceAmount: Double? = null

    @SerializedName("PtiBetaaldBedrag")
    var paymentPaidAmount: Double? = null

    @SerializedName("PtiAttestStatus")
    var status: String? = null

    @SerializedName("PtiTechnischOpgemaaktDoor")
    var technicianWhoValidated: String? = null

    @SerializedName("PtiDossierrechthebbende")
    var clientName: String? = null

    @SerializedName("PtiDossierrechthebbendeVoornaam")
    var clientFirstName: String? = null

    @SerializedName("PtiDossierrechthebbendeAdres")
    var clientAddress: String? = null

    @SerializedName("PtiLeverancierNaam")
    var providerName: String? = null

    @SerializedName("PtiLeverancierAdres")
    var providerAddress: String? = null

    @SerializedName("PtiLeverancierVoornaam")
    var providerFirstName: String? = null

    @SerializedName("PtiCommunicationMode")
    var communicationMode: String? = null

    var licenseNumber: String? = null

    @SerializedName("KlantRijsregistratie")
    var nationalRegistryClientNumber: String? = null

    @SerializedName("NationaliteitenRijregister")
    var nationalRegistryNationality: String? = null

    @SerializedName("KlantSoortHandtekening")
    var customerSignatureType: String? = null

    @SerializedName("LeverancierResidentieNummer")
    var providerResidentCardNumber: String? = null

    @SerializedName("LeverancierDatumVervalGeldigheidBewijs")
    var providerResidentValidity: String? = null

    @SerializedName("KlantResidentieNummer")
    var clientResidentCardNumber: String? = null

    @SerializedName("KlantDatumVervalGeldigheidBewijs")
    var clientResidentValidity: String? = null

    @SerializedName("KlantEmailadres")
    var clientEmail: String? = null

    @SerializedName("PtiGeslachtsNummer")
    var clientGenderValue: String? = null

    @SerializedName("PtiIdentificatieType")
    var clientIdentificationType: String? = null

    @SerializedName("PtiIdentificatieNummer")
    var clientIdentificationValue: String? = null

    /**
     * Gson reads and writes each constant as its SerializedName string instead of the constant
     * name. Parcelize makes the enum Parcelable.
     */
    @Parcelize
    enum class CertificateStatus : Parcelable {
        @SerializedName("0-cancelled")
        CANCELLED,

        @SerializedName("1-in behandeling")
        IN_PROGRESS,

        @SerializedName("2-afgewezen gevraagd")
        REJECTED_REQUESTED,

        @SerializedName("3-goedgekeurd gevraagd")
        APPROBATION_REQUESTED,

        @SerializedName("4-handtekening aangevraagd")
        SIGNATURE_REQUESTED,

        @SerializedName("5-gebruiker controle")
        USER_CONTROL,

        @SerializedName("6-definitieve validatie")
        DEFINITE_VALIDATION,

        @SerializedName("8-afgewezen")
        REJECTED,

        @SerializedName("9-goedgekeurd")
        APPROVED,

        @SerializedName("10-onduidelijk ftp bestand")
        UNCLEAR_FTP_FILE,

        @SerializedName("11-te_tekenen")
        TO_BE_SIGNED,

        @SerializedName("12-qr_scan")
        QR_SCAN,

        @SerializedName("17-in bewaring")
        IN_STORAGE
    }

    /**
     * Returns true when the record was changed and needs saving. A null or non-numeric version
     * parses to 0 and is migrated. Example: version "5" with gewest "B" becomes "7", and a
     * drukSchoorsteen of 2.5 becomes -2.5. Because version is set to "7", a second call returns
     * false and does not negate the values back. On a managed Realm object, the changes must be
     * made inside a write transaction.
     */
    fun shouldMigrate(): Boolean {
        var didModify = false
        val currentVersion = version?.toIntOrNull() ?: 0

        // Both branches test currentVersion, which was read before version was overwritten, so
        // setting "7" here does not stop the Brussels branch below.
        if (currentVersion <= 6) {
            didModify = true
            version = "7"
        }

        // Negate the chimney pressure of Brussels measurements from before version 7
        if (currentVersion <= 6 && gewest == "B") {
            didModify = true

            // Walks every measurement of every boiler. A null pressure stays null through the safe
            // call.
            ketels.forEach { boiler ->
                boiler.measurements.forEach { measurement ->
                    measurement.drukSchoorsteen = measurement.drukSchoorsteen?.multiply(-1.0)
                }
            }

            version = "7"
        }

        return didModify
    }

    /**
     * True when typeControle equals any of the four delivery values, taken from all three region
     * enums, whatever gewest holds.
     */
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

    /**
     * Returns false for an empty boiler list. A single boiler with liquid fuel is enough to
     * require the measurement-analysis section.
     */
    fun shouldOpenMeasurementAnalysis(): Boolean {
        return ketels.any {
            it.fuel?.type == FuelTypes.LIQUID.value
        }
    }

    /**
     * Checks run in order, and the first failure returns false. For "B", a DELIVERY_T2 control
     * needs aantalKetels above 0, and a type of -1 or 0 fails at once. Every region then needs at
     * least one boiler. Each boiler's fuel type must be listed in FuelTypes.containedValues(), and
     * gas fuel also needs gasType above 0.
     */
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

        // This applies to every region, not only "B".
        if (0 >= ketels.size) {
            return false
        }
        ketels.forEach {
            val fuelType = it.fuel?.type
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

    /**
     * All four list entries are evaluated before the check, so a single false fails the address
     * step. For "V" and "B", technician validation is also needed, along with a positive integer
     * installation externalId.
     */
    fun isAddressComplete(): Boolean {
        if (listOf(
                hoofdAdres?.confirmed == true,
                installatieAdres?.confirmed == true,
                typeControle > 0,
                volgNummer.isNotNullOrBlank()
            ).contains(false)
        ) return false

        if (gewest == "V" || gewest == "B") {
            if (technicianValidated != true) return false
            // A null externalId becomes "0", and a non-numeric one parses to null and then 0.
            // Example: "123" passes, while "abc" or "-4" fails.
            if ((installatieAdres?.externalId ?: "0").toIntOrNull() ?: 0 <= 0) return false
        }

        return true
    }

    /**
     * Returns false when there are no boilers. Otherwise every boiler must carry the completion
     * flag of its region: brusselsBoilerCompleted for "B", and stooktoestelCompleted for all other
     * regions.
     */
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

    /**
     * Both the conformity and the appointment objects must exist and be completed. A null object
     * counts as not complete.
     */
    fun isConformityComplete(): Boolean {
        return !listOf(
            conformity?.completed == true,
            appointment?.completed == true
        ).contains(false)
    }

    /**
     * Every boiler needs ventilatieMeetOpeningCompleted. This is used by the "V" and "W" paths of
     * isComplete.
     */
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

    /**
     * The elvis default means a boiler whose fuel is null counts as confirmed. Only an empty
     * boiler list or an explicit unconfirmed fuel fails.
     */
    fun isFuelComplete(): Boolean {
        if (ketels.isEmpty()) return false
        return ketels.all {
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
     * Only an explicit false fails, so null on either flag counts as valid. This is looser than
     * the checks that require true.
     */
    fun techAndAddressValid(): Boolean {
        return technicianValidated != false && addressValidated != false
    }

    /**
     * Every boiler needs at least one measurement and analysisCompleted set. An empty boiler list
     * fails.
     */
    fun isMeasurementsAnalysisComplete(): Boolean {
        if (ketels.isEmpty()) return false
        return ketels.all {
            val measurements = it.measurements
            if (measurements.isEmpty()) return@all false
            if (!it.analysisCompleted) return@all false
            true
        }
    }

    /**
     * A boiler with no measurements fails. A measurement counts when it is completed or marked
     * overgeslaan.
     */
    fun isMeasurementsComplete(): Boolean {
        if (ketels.isEmpty()) return false
        return ketels.all {
            val measurements = it.measurements

            if (measurements.isEmpty()) {
                false
            } else {
                measurements.all { m -> m.completed || m.overgeslaan }
            }
        }
    }

    /**
     * Runs the section checks in a fixed order and returns false at the first failure. Address,
     * fuel and boilers are checked first, then the branch for gewest. Measurements and conformity
     * come next, and the signature is checked last unless withoutSignature is set. An unknown
     * region code skips the region branch entirely. checkShutdown only matters for "B".
     */
    internal fun isComplete(withoutSignature: Boolean, checkShutdown: Boolean): Boolean {
        // address/general certificate information
        if (!isAddressComplete()) return false

        // fuel and boilers exist and are completed
        if (!isFuelComplete() || !isBoilerComplete()) return false

        when (gewest) {
            "B" -> {
                if (!isTechnicianValidationComplete()) return false
                if (!isControlComplete()) return false
                // The launch section is only required for installation control types.
                if (isInstallation()) {
                    if (!isLaunchComplete()) return false
                }
                if (!isControlComplete()) return false
                // Measurement analysis is only required when some boiler uses liquid fuel.
                if (shouldOpenMeasurementAnalysis()) {
                    if (!isMeasurementsAnalysisComplete()) return false
                }
                if (checkShutdown && !isShutdownComplete()) return false
            }
            "V" -> {
                if (!isTechnicianValidationComplete()) return false
                if (!isOpeningComplete()) return false
                // A "V" installation needs the delivery section. Any other "V" control needs the
                // cleaning section instead.
                if (isInstallation() && !isDeliveryComplete()) return false
                if (!isInstallation() && !isCleaningComplete()) return false
            }
            "W" -> {
                if (!isOpeningComplete()) return false
                if (isInstallation() && !isDeliveryComplete()) return false
                // A "W" non-installation needs the diagnosis section. A "W" installation is
                // covered by the delivery check above.
                if (!isInstallation()) {
                    if (!isDiagnosisComplete()) return false
                }
            }
        }
        if (!isMeasurementsComplete()) return false
        if (!isConformityComplete()) return false
        if (!withoutSignature) {
            if (!isSignatureComplete()) return false
        }
        return true
    }

    /**
     * Compares the given certificate with this one, boiler by boiler at the same index. It reports
     * a change in boiler count, fuel type, gas type or heating system, but a field is compared
     * only when the given certificate holds a valid value for it. If the given certificate has an
     * empty list, the result is false straight away. A null certificate counts as 0 boilers, so it
     * gives true only when this certificate has boilers. Example: 2 boilers against 3 returns
     * true.
     */
    fun hasImportantModifications(certificate: Certification?): Boolean {
        if (certificate?.ketels?.isEmpty() == true) return false
        if (certificate?.ketels?.size ?: 0 != ketels.size) {
            return true
        }
        // When this loop runs, the counts are equal, so ketels[index] is always in range.
        if (certificate?.ketels != null) {
            certificate.ketels?.forEachIndexed { index, boiler ->
                if (boiler.fuel?.isTypeCorrect() == true) {
                    if (boiler.fuel?.type != ketels[index]?.fuel?.type) {
                        return true
                    }
                }
                if (boiler.isGasTypeCorrect()) {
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

    /**
     * Returns the message id of the first enabled check that fails, in the order signed,
     * technician not validated, certificate validated, or null when all pass. If both signed and
     * validated apply, the signed message wins.
     */
    fun checkValidations(checkSignature: Boolean, checkTechnician: Boolean, checkCertificate: Boolean): Int? {
        if (checkSignature && handtekeningInformatie?.isSigned() == true) return R.string.certificate_activity_open_impossible_signed
        if (checkTechnician && technicianValidated != true) return R.string.certificate_activity_open_impossible
        if (checkCertificate && validated) return R.string.certificate_activity_open_impossible_validated
        return null
    }

    /**
     * Returns null when the section may be opened, or a string resource id explaining why not. "W"
     * returns null for every section before any check. A blank region code blocks every section.
     * CONFORMITY, CONTROL_INFORMATION and LAUNCH_INFORMATION need a complete address and then the
     * same answer as MEASUREMENTS. SIGNATURE recurses only into CERTIFICATE_VALIDATION, so the
     * recursion always ends.
     */
    fun canOpen(part: CertificatePart): Int? {
        if (gewest == "W") return null

        if(gewest.isNullOrBlank()) return R.string.certificate_activity_open_impossible

        return when (part) {
            CertificatePart.TECHNICIAN_VALIDATION -> {
                // Do not check if Technician is validated
                checkValidations(checkSignature = true, checkTechnician = false, checkCertificate = true)
            }

            CertificatePart.ADDRESS -> {
                checkValidations(checkSignature = true, checkTechnician = true, checkCertificate = true)
            }

            CertificatePart.CONFORMITY -> {
                if (!isAddressComplete()) return R.string.certificate_activity_open_impossible

                canOpen(CertificatePart.MEASUREMENTS)
            }

            CertificatePart.CONTROL_INFORMATION -> {
                if (!isAddressComplete()) return R.string.certificate_activity_open_impossible

                canOpen(CertificatePart.MEASUREMENTS)
            }
            CertificatePart.LAUNCH_INFORMATION -> {
                if (!isAddressComplete()) return R.string.certificate_activity_open_impossible

                canOpen(CertificatePart.MEASUREMENTS)
            }

            CertificatePart.FUEL -> {
                checkValidations(checkSignature = true, checkTechnician = true, checkCertificate = true)
            }

            CertificatePart.BOILER,
            CertificatePart.CLEAN,
            CertificatePart.DELIVERY,
            CertificatePart.DIAGNOSIS,
            CertificatePart.OPENINGS -> {
                if (!isFuelComplete()) return R.string.certificate_activity_open_impossible

                checkValidations(checkSignature = true, checkTechnician = true, checkCertificate = true)
            }

            // Needs confirmed fuel and a control type that belongs to the region's own enum. Each
            // boiler must pass the per-boiler checks below, and the list must not be empty.
            CertificatePart.MEASUREMENTS -> {
                if (!isFuelComplete()) return R.string.certificate_activity_open_impossible

                when (gewest) {
                    "B" -> {
                        if (!BrusselsCertificateControlTypes.containedValues().contains(typeControle)) return R.string.certificate_activity_open_impossible
                    }

                    "V" -> {
                        if (!FlandersCertificateControlTypes.containedValues().contains(typeControle)) return R.string.certificate_activity_open_impossible
                    }

                    "W" -> {
                        if (!WalloniaCertificateControlTypes.containedValues().contains(typeControle)) return R.string.certificate_activity_open_impossible
                    }

                    else -> {
                        return R.string.certificate_activity_open_impossible
                    }
                }

                // Each boiler's numberOfMeasurements must be "1" to "4" or "M", so "5" or null
                // blocks the section. "B" boilers also need a non-blank toestel vermogen. A boiler
                // whose gas type is mandatory must hold a valid one.
                if (ketels.any {
                        it.numberOfMeasurements !in listOf("1", "2", "3", "4", "M") || (gewest == "B" && it.toestel?.vermogen.isNullOrBlank()) || (it.isGasTypeMandatory() && !it.isGasTypeCorrect())

                    }) return R.string.certificate_activity_open_impossible

                if( ketels.isEmpty() ) return R.string.certificate_activity_open_impossible

                checkValidations(checkSignature = true, checkTechnician = true, checkCertificate = true)
            }

            // Applies the same gate as MEASUREMENTS, with identical checks.
            CertificatePart.MEASUREMENTS_ANALYSIS -> {
                if (!isFuelComplete()) return R.string.certificate_activity_open_impossible

                when (gewest) {
                    "B" -> {
                        if (!BrusselsCertificateControlTypes.containedValues().contains(typeControle)) return R.string.certificate_activity_open_impossible
                    }

                    "V" -> {
                        if (!FlandersCertificateControlTypes.containedValues().contains(typeControle)) return R.string.certificate_activity_open_impossible
                    }

                    "W" -> {
                        if (!WalloniaCertificateControlTypes.containedValues().contains(typeControle)) return R.string.certificate_activity_open_impossible
                    }

                    else -> {
                        return R.string.certificate_activity_open_impossible
                    }
                }

                if (ketels.any { it.numberOfMeasurements !in listOf("1", "2", "3", "4", "M") || (gewest == "B" && it.toestel?.vermogen.isNullOrBlank()) || (it.isGasTypeMandatory() && !it.isGasTypeCorrect()) }) return R.string.certificate_activity_open_impossible

                if( ketels.isEmpty() ) return R.string.certificate_activity_open_impossible

                checkValidations(checkSignature = true, checkTechnician = true, checkCertificate = true)
            }

            // A certificate that is already signed or validated may open here without any
            // completeness check. Otherwise it must be complete, ignoring signature and shutdown,
            // and only the technician validation check still applies.
            CertificatePart.CERTIFICATE_VALIDATION -> {
                // check if certificate is not signed/validated
                if (handtekeningInformatie?.isSigned() == true) return null
                if (validated) return null

                if (!isComplete(withoutSignature = true, checkShutdown = false)) return R.string.certificate_activity_open_impossible

                checkValidations(checkSignature = false, checkTechnician = true, checkCertificate = false)
            }

            CertificatePart.SIGNATURE -> {
                // This only passes when CERTIFICATE_VALIDATION returns null, which means the
                // certificate is already signed or validated, or complete without a signature.
                if (canOpen(CertificatePart.CERTIFICATE_VALIDATION) != null) return R.string.certificate_activity_open_impossible

                // For these regions, signing also needs a positive integer installation
                // externalId, an explicit true on addressValidated and a validated certificate.
                if(gewest != "W") {
                    val intValue = installatieAdres?.externalId?.toIntOrNull() ?: 0
                    if (intValue <= 0) return R.string.certificate_activity_open_impossible

                    if (addressValidated != true) return R.string.certificate_activity_open_impossible

                    if (!validated) return R.string.certificate_activity_open_impossible
                }

                checkValidations(checkSignature = false, checkTechnician = true, checkCertificate = false)
            }

            CertificatePart.COMPANY -> {
                checkValidations(checkSignature = true, checkTechnician = false, checkCertificate = true)
            }
        }
    }

    /**
     * Looks only at measurements that are neither pre nor overgeslaan, and ignores null pressures.
     * Example: a drukSchoorsteen of 2.0 returns true, while 3.0 does not. After shouldMigrate
     * negates a "B" value of 5, the stored -5 also counts as below 3.
     */
    fun anyBelow3Pa(): Boolean {
        if( ketels.isEmpty() ) return false
        ketels.forEach {
            it.measurements.filter { measurement -> !measurement.pre }.forEach { measurement ->
                measurement.drukSchoorsteen?.let { pressure ->
                    if (!measurement.overgeslaan && pressure < 3) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * True when any non-pre, non-skipped measurement fails a limit. A parameter counts when its
     * value exists, its limit string is non-blank and its ok flag is false. any calls the lambdas
     * in order and stops at the first that returns true.
     */
    fun anyLimitValuesExceeded(): Boolean {
        if( ketels.isEmpty() ) return false
        ketels.forEach {
            it.measurements.filter { measurement -> !measurement.pre }.forEach { measurement ->
                if (!measurement.overgeslaan && listOf(
                            { measurement.co != null && measurement.grensCO.isNotNullOrBlank() && !measurement.okCO },
                            { measurement.rendementLaag != null && measurement.grensRendement.isNotNullOrBlank() && !measurement.okRendement },
                            { measurement.nettoGasTemperatuur != null && measurement.grensNettoTemperatuur.isNotNullOrBlank() && !measurement.okNettoGas },
                            { measurement.co2 != null && measurement.grensCO2.isNotNullOrBlank() && !measurement.okCO2 },
                            { measurement.o2 != null && measurement.grensO2.isNotNullOrBlank() && !measurement.okO2 },
                            { measurement.rookIndex != null && measurement.grensRookIndex.isNotNullOrBlank() && !measurement.okRookIndex },
                    ).any { param -> param() }) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * For "B", the year must be 2011 or later and the date earlier than six months from now. A
     * null date yields year 0 and fails. For "V", the date must be strictly before now, and a null
     * date gives time 0, which passes. Other regions defer to the isValid extension.
     */
    fun isDateCorrect(): Boolean {
        when (gewest) {
            "B" -> {
                if ((date?.toDate()?.years ?: 0) < 2011) return false
                val dateToFuture = Date().addMonths(6)
                return (date?.toDate()?.time ?: 0 < dateToFuture.time)
            }
            "V" -> {
                val dateNow = Date()
                return date?.toDate()?.time ?: 0 < dateNow.time
            }
            else -> return date?.toDate().isValid()
        }
    }

    /**
     * Returns null outside "B". For "B", a periodic control type validates
     * controlReasonMaintenance against BrusselsPeriodicReasons, and any other type validates
     * controlReasonInstallation against BrusselsDeliveryReasons.
     */
    fun isReasonCorrect(): Boolean? {
        when (gewest) {
            "B" -> {
                return if (BrusselsCertificateControlTypes.periodicTypeValues().contains(typeControle)) {
                    BrusselsPeriodicReasons.containedValues().contains(controlReasonMaintenance)
                } else {
                    BrusselsDeliveryReasons.containedValues().contains(controlReasonInstallation)
                }
            }
            else ->{
                return null
            }
        }
    }

    /**
     * If true, then other reason in same CertificateControlType needs to be specified
     */
    fun isOtherReasonMandatory() : Boolean? {
        when (gewest) {
            "B" -> {
                // This picks the same reason field as isReasonCorrect does, and returns null for
                // every region except "B".
                if (BrusselsCertificateControlTypes.periodicTypeValues().contains(typeControle)) {
                    return controlReasonMaintenance == BrusselsPeriodicReasons.OTHER.value
                } else {
                    return controlReasonInstallation == BrusselsDeliveryReasons.OTHER.value
                }
            }
            else -> {
                return null
            }
        }
    }

    /**
     * Returns null outside "B". The free-text reason that matches the control type must be 1 to 50
     * characters long. Null fails because a null length is not in the range. Example: 51
     * characters fails, while a single space passes.
     */
    fun isOtherReasonCorrect(): Boolean? {
        when (gewest) {
            "B" -> {
                return if (BrusselsCertificateControlTypes.periodicTypeValues().contains(typeControle)) {
                    controlReasonMaintenanceOther.isNullOrEmpty().not() && controlReasonMaintenanceOther?.length in 1..50
                } else {
                    controlReasonInstallationOther.isNullOrEmpty().not() && controlReasonInstallationOther?.length in 1..50
                }
            }
            else -> {
                return null
            }
        }
    }

    /**
     * Collects one (section value, string resource) pair for each requirement answered NO, in a
     * fixed order: control information first, then launch information. A null section object adds
     * nothing.
     */
    fun getConformityRespectedVariables(): List<Pair<Int,Int>> {

        val mutableList = mutableListOf<Pair<Int,Int>>()
        val category = CertificatePart.CONTROL_INFORMATION.value

        if (controlInformation?.coAmbiance == YesNoNA.NO.value) mutableList.add(category to R.string.control_requirements_co_ambient)
        if (controlInformation?.exigenceSafety == YesNoNA.NO.value) mutableList.add(category to R.string.control_requirements_safety)
        if (controlInformation?.exigenceRoomVentilation == YesNoNA.NO.value) mutableList.add(category to R.string.control_requirements_ventilation)
        if (controlInformation?.exigenceChannelsState == YesNoNA.NO.value) mutableList.add(category to R.string.control_requirements_ducts)
        if (controlInformation?.exigenceOrifices == YesNoNA.NO.value) mutableList.add(category to R.string.control_requirements_orifices)
        if (controlInformation?.requirementsNegativePressureRespected == YesNoNA.NO.value) mutableList.add(category to R.string.control_requirements_negative_pressure)
        // This field and requirementsLogbook are compared with YesNo.NO, while the other
        // requirements use YesNoNA.NO.
        if (controlInformation?.exigenceCombustionEmissions == YesNo.NO.value) mutableList.add(category to R.string.control_requirements_emissions)
        if (controlInformation?.exigenceB1Existing == YesNoNA.NO.value) mutableList.add(category to R.string.control_requirements_b1)

        if (launchInformation?.energyMeasurementComplied == YesNoNA.NO.value) mutableList.add(CertificatePart.LAUNCH_INFORMATION.value to R.string.li_ext1)
        if (launchInformation?.energyAccountancyComplied == YesNoNA.NO.value) mutableList.add(CertificatePart.LAUNCH_INFORMATION.value to R.string.li_requirements_accountancy)
        if (launchInformation?.requirementsLogbook == YesNo.NO.value) mutableList.add(CertificatePart.LAUNCH_INFORMATION.value to R.string.li_ext2_q1)
        if (launchInformation?.requirementsCollectiveDevices == YesNoNA.NO.value) mutableList.add(CertificatePart.LAUNCH_INFORMATION.value to R.string.li_devices_collective)
        if (launchInformation?.dimensioningNoteComplied == YesNoNA.NO.value) mutableList.add(CertificatePart.LAUNCH_INFORMATION.value to R.string.li_dimensioning_boilers)
        if (launchInformation?.thermalInsulationComplied == YesNoNA.NO.value) mutableList.add(CertificatePart.LAUNCH_INFORMATION.value to R.string.li_ext3)
        if (launchInformation?.powerModulationBurnerComplied == YesNoNA.NO.value) mutableList.add(CertificatePart.LAUNCH_INFORMATION.value to R.string.li_ext4_q1)
        if (launchInformation?.heatReleaseRegulationComplied == YesNoNA.NO.value) mutableList.add(CertificatePart.LAUNCH_INFORMATION.value to R.string.li_ext4_q2)
        if (launchInformation?.temperatureRegulationComplied == YesNoNA.NO.value) mutableList.add(CertificatePart.LAUNCH_INFORMATION.value to R.string.li_ext4_q4)
        if (launchInformation?.reducedRegimesComplied == YesNoNA.NO.value) mutableList.add(CertificatePart.LAUNCH_INFORMATION.value to R.string.li_ext4_q3)
        if (launchInformation?.pumpManagementComplied == YesNoNA.NO.value) mutableList.add(CertificatePart.LAUNCH_INFORMATION.value to R.string.li_ext4_q5)
        if (launchInformation?.distributionWaterAirComplied == YesNoNA.NO.value) mutableList.add(CertificatePart.LAUNCH_INFORMATION.value to R.string.li_distribution)
        if (launchInformation?.regulationsHeatingSystemComplied == YesNoNA.NO.value) mutableList.add(CertificatePart.LAUNCH_INFORMATION.value to R.string.li_ext4)
        if (launchInformation?.recoveryComplied == YesNoNA.NO.value) mutableList.add(CertificatePart.LAUNCH_INFORMATION.value to R.string.li_recovery)

        return mutableList
    }

    fun isConformityRespectedCorrect(): Boolean {
        // Declared as not complied: the requirement list is not checked
        if(conformity?.exigenceComplied == YesNo.NO.value) return true

        // When compliance is not declared as NO, the check passes only if no requirement was
        // answered NO.
        return getConformityRespectedVariables().isEmpty()
    }

    /**
     * A signed certificate always enables the signature. Otherwise "B" needs techAndAddressValid,
     * where null flags count as valid, and every other region is enabled.
     */
    fun shouldSignatureBeEnabled(): Boolean {
        if (handtekeningInformatie?.isSigned() == true) return true
        return (gewest == "B" && techAndAddressValid()) || gewest != "B"
    }

    /**
     * Returns true for every region and every state of the certificate.
     */
    fun isDateMandatory(): Boolean {
        return true
    }

    // Client and app details; defaults come from the logged-in user, the app version and the device language.
    data class DeviceInfo(
            @SerializedName("ClientId")
            var clientId: String = LoginRepository.login?.user ?: "",
            @SerializedName("VersionName")
            val versionName: String = "2.6.7",
            @SerializedName("VersionCode")
            val versionCode: Int = 215,
            @SerializedName("Language")
            val language: String? = Locale.getDefault().language.lowercase(Locale.ROOT))

    companion object
}
