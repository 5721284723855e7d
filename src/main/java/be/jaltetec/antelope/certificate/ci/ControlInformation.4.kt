/*
 * Holds a certificate's control data as one record that Gson fills from JSON and that Realm stores
 * as a RealmObject. Each JSON key is given by @SerializedName. Most value fields have a matching
 * DataFieldValidationV2 field further down, most of them keyed with a Validatie suffix, so a value
 * and its validation arrive in the same JSON object. Fields marked @Ignore live only in memory:
 * Gson fills them, but Realm does not persist them.
 */
package be.jaltetec.antelope.certificate.ci

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore

/**
 * The empty primary constructor lets both Realm and Gson create instances without arguments. Gson
 * therefore starts from the initializers below, and any key missing from the JSON keeps its
 * default: 0, false, null or a fresh DataFieldValidationV2.
 */
open class ControlInformation() : RealmObject {

    @SerializedName("KalenderJaar")
    var yearOfControl: Int = 0

    /**
     * Realm does not store this field, so an instance loaded back from the database has 0 here
     * whatever the JSON held.
     */
    @Ignore
    @SerializedName("KalenderMaand")
    var monthOfControl: Int = 0

    @Ignore
    @SerializedName("UrenJaar")
    var timeOfControl: Int = 0

    @SerializedName("TORuimteOpgenomenInCertificaat")
    var unloadSpaceInCertificate: Boolean = false

    @SerializedName("TORuimteOpgenomen")
    var unloadSpaceInstalled: Int = 0

    /**
     * Like the month field, it is ignored by Realm and survives only in the parsed, unmanaged
     * object.
     */
    @Ignore
    @SerializedName("Q_24_0109c")
    var repeatedControl: Boolean = false

    @Ignore
    @SerializedName("NietRennen")
    var nietRennen: Boolean = false

    @SerializedName("BrandstoftankInCertificaat")
    var fuelTankInCertificate: Boolean = false

    @SerializedName("Brandstoftank")
    var fuelTank: Int = 0

    @SerializedName("BrandstoftankCitrerneSeparaat")
    var fuelTankSeparate: Int = 0

    @SerializedName("BrandstoftankGekoppeld")
    var fuelTankAttached: Int = 0

    @SerializedName("TankOpeningLuchtverbruikInCertificaat")
    var hasTankOpening: Boolean = false

    @SerializedName("AbnormaalAfploudingInCertificaat")
    var hasAbnormalBlowoff: Boolean = false

    @SerializedName("Blusapparaat")
    var extinguishingDeviceCertificate: Boolean = false

    @SerializedName("RookOpGelijkvloers")
    var isEyeSmoke: Boolean = false

    @SerializedName("VolgensCertificaat")
    var inspected: Boolean = false

    @SerializedName("RookInsMotorWagenInCertificaat")
    var motorCarInCertificate: Boolean = false

    @SerializedName("SpecialeRisicosInCertificaat")
    var specialComplicationsInCertificate: Boolean = false

    @SerializedName("IndirectGefinancierd")
    var indirectlyInstalled: Boolean = false

    @SerializedName("gezienAlsToevoegingZonderControle")
    var seenAsAddition: Boolean = false

    @SerializedName("OmgevingCo")
    var coAmbiance: Int = 0

    /**
     * It is nullable, unlike the Int coAmbiance above. A null means the key was absent or null in
     * the JSON, which a 0 default could not tell apart from a real zero reading.
     */
    @SerializedName("OmgevingCoPpmV2")
    var coAmbiancePPM: Double? = null

    @SerializedName("EisenVeiligheid")
    var exigenceSafety: Int = 0

    @SerializedName("EisenVeiligheidKeuze")
    var exigenceSafetyChoice: Int = 0

    @SerializedName("GeenEisenVeiligheid")
    var noExigencesSafety: Boolean = false

    /**
     * This free-text field has no paired validation field and stays null when the JSON omits it.
     */
    @SerializedName("Opmerkingen")
    var maintenanceRemarks: String? = null

    @SerializedName("CompressoIdHernieuwbaar")
    var compressoIdRenewable: Boolean = false

    /**
     * The validations of the ignored fields are ignored too, so each is lost together with its
     * value when the object goes through Realm.
     */
    @Ignore
    @SerializedName("KalenderJaarValidatie")
    var yearOfControlValidation: DataFieldValidationV2 = DataFieldValidationV2()

    @Ignore
    @SerializedName("KalenderMaandValidatie")
    var monthOfControlValidation: DataFieldValidationV2 = DataFieldValidationV2()

    @Ignore
    @SerializedName("UrenJaarValidatie")
    var timeOfControlValidation: DataFieldValidationV2 = DataFieldValidationV2()

    @SerializedName("TORuimteOpgenomenInCertificaatValidatie")
    var unloadSpaceInCertificateValidation: DataFieldValidationV2 = DataFieldValidationV2()

    @SerializedName("TORuimteOpgenomenValidatie")
    var unloadSpaceInstalledValidation: DataFieldValidationV2 = DataFieldValidationV2()

    @Ignore
    @SerializedName("GeenControlesValidatie")
    var repeatedControlValidation: DataFieldValidationV2 = DataFieldValidationV2()

    @Ignore
    @SerializedName("NietRennenValidatie")
    var nietRennenValidation: DataFieldValidationV2 = DataFieldValidationV2()

    @SerializedName("BrandstoftankInCertificaatValidatie")
    var fuelTankInCertificateValidation: DataFieldValidationV2 = DataFieldValidationV2()

    @SerializedName("BrandstoftankValidatie")
    var fuelTankValidation: DataFieldValidationV2 = DataFieldValidationV2()

    @SerializedName("BrandstoftankCitrerneSeparaatValidatie")
    var fuelTankSeparateValidation: DataFieldValidationV2 = DataFieldValidationV2()

    @SerializedName("BrandstoftankGekoppeldValidatie")
    var fuelTankAttachedValidation: DataFieldValidationV2 = DataFieldValidationV2()

    @SerializedName("TankOpeningLuchtverbruikInCertificaatValidatie")
    var hasTankOpeningValidation: DataFieldValidationV2 = DataFieldValidationV2()

    @SerializedName("AbnormaalAfploudingInCertificaatValidatie")
    var hasAbnormalBlowoffValidation: DataFieldValidationV2 = DataFieldValidationV2()

    @SerializedName("BlusapparaatValidatie")
    var extinguishingDeviceCertificateValidation: DataFieldValidationV2 = DataFieldValidationV2()

    @SerializedName("RookOpGelijkvloersValidatie")
    var isEyeSmokeValidation: DataFieldValidationV2 = DataFieldValidationV2()

    /**
     * Its JSON key is the property name itself, not a Validatie key. The key
     * gezienAlsToevoegingZonderControleValidatie below fills seenAsAdditionValidation2 instead.
     * Both fields are named after seenAsAddition, and each is filled only from its own key.
     */
    @SerializedName("seenAsAdditionValidation")
    var seenAsAdditionValidation: DataFieldValidationV2 = DataFieldValidationV2()

    @SerializedName("VolgensCertificaatValidatie")
    var inspectedValidation: DataFieldValidationV2 = DataFieldValidationV2()

    @SerializedName("RookInsMotorWagenInCertificaatValidatie")
    var motorCarInCertificateValidation: DataFieldValidationV2 = DataFieldValidationV2()

    @SerializedName("SpecialeRisicosInCertificaatValidatie")
    var specialComplicationsInCertificateValidation: DataFieldValidationV2 = DataFieldValidationV2()

    @SerializedName("IndirectGefinancierdValidatie")
    var indirectlyInstalledValidation: DataFieldValidationV2 = DataFieldValidationV2()

    @SerializedName("gezienAlsToevoegingZonderControleValidatie")
    var seenAsAdditionValidation2: DataFieldValidationV2 = DataFieldValidationV2()

    @SerializedName("OmgevingCoValidatie")
    var coAmbianceValidation: DataFieldValidationV2 = DataFieldValidationV2()

    @SerializedName("OmgevingCoPpmV2Validatie")
    var coAmbiancePPMValidation: DataFieldValidationV2 = DataFieldValidationV2()

    @SerializedName("EisenVeiligheidValidatie")
    var exigenceSafetyValidation: DataFieldValidationV2 = DataFieldValidationV2()

    @SerializedName("EisenVeiligheidKeuzeValidatie")
    var exigenceSafetyChoiceValidation: DataFieldValidationV2 = DataFieldValidationV2()

    @SerializedName("GeenEisenVeiligheidValidatie")
    var noExigencesSafetyValidation: DataFieldValidationV2 = DataFieldValidationV2()

    /**
     * Unlike the other validation fields, this one is nullable with a null default. Callers must
     * handle null whenever the JSON lacks CompressoIdHernieuwbaarValidatie.
     */
    @SerializedName("CompressoIdHernieuwbaarValidatie")
    var compressoIdRenewableValidation: DataFieldValidationV2? = null

}
