package be.jaltetec.antelope.certificate

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import kotlinx.parcelize.Parcelize

open class Certification : RealmObject {
    /**
     * JSON "PtiId" fills the Realm primary key, so saving a certification with an existing PtiId
     * replaces that row. Renaming this property changes the Realm schema but not the JSON key.
     */
    @PrimaryKey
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

    /**
     * Not nullable, so it stays 0 when the key is absent.
     */
    @SerializedName("RedenOplevering")
    var controlReasonInstallation: Int = 0

    @SerializedName("RedenOpleveringAndere")
    var controlReasonInstallationOther: String? = null

    @SerializedName("PtiVorigeAttestStatus")
    var previousCertificateStatus: String? = null

    /**
     * Nullable, so an absent amount stays distinct from 0.0.
     */
    @SerializedName("PtiGefactureerdBedrag")
    var paymentInvoiceAmount: Double? = null

    @SerializedName("PtiBetaaldBedrag")
    var paymentPaidAmount: Double? = null

    /**
     * Kept as raw text, not CertificateStatus, so any status value is stored as received.
     */
    @SerializedName("PtiAttestStatus")
    var status: String? = null

    var technicianValidated: Boolean? = null

    @SerializedName("PtiTechnischOpgemaaktDoor")
    var technicianWhoValidated: String? = null

    var addressValidated: Boolean? = null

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
    var isSignable = false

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

    /**
     * Validity date stays unparsed text.
     */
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
     * Parcelable so the status can travel in a Bundle or Intent.
     */
    @Parcelize
    enum class CertificateStatus : Parcelable {
        /**
         * Gson reads and writes these exact strings, numeric prefix and spaces included. An
         * unlisted value deserializes to null rather than failing.
         */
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
}
