package be.jaltetec.antelope.certificate.li

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class LaunchInfo: RealmObject {

    @PrimaryKey
    var realmId: Long = 0

    @Expose(deserialize = false, serialize = false)
    var completed : Boolean = false

    @SerializedName("AanbevelingenOpmerkingenC")
    var recommendationRemarksC: String? = null

    @SerializedName("AanvullendeInfoC")
    var additionalInformationC: String? = null

    /**
     * The Int fields keep 0 when their key is absent from the JSON, and a JSON null does not
     * overwrite the primitive either, so 0 cannot be told apart from "not sent".
     */
    @SerializedName("AanwAutoOpnameVt")
    var autoRecordingPresenceApplicable: Int = 0

    @SerializedName("AanwAutoOpnameNa")
    var autoRecordingPresenceComplied: Int = 0

    @SerializedName("MetingWarmteGebouwVt")
    var buildingHeatApplicable: Int = 0

    @SerializedName("MetingWarmteGebouwNa")
    var buildingHeatComplied: Int = 0

    @SerializedName("KanalenLuchtVt")
    var channelAirApplicable: Int = 0

    @SerializedName("KanalenLuchtNa")
    var channelAirComplied: Int = 0

    @SerializedName("KanalenLuchtToebehoren")
    var channelsAirAccessories: String? = null

    @SerializedName("KanalenLuchtLeidingen")
    var channelsAirPipes: String? = null

    @SerializedName("EisenDimensioneringsnotaNa")
    var dimensioningNoteComplied: Int = 0

    @SerializedName("EisenVerdelingWaterLuchtVt")
    var distributionWaterAirApplicable: Int = 0

    @SerializedName("EisenVerdelingWaterLuchtNa")
    var distributionWaterAirComplied: Int = 0

    @SerializedName("EisenDocVerwsysVt")
    var documentsHeatingSystemApplicable: Int = 0

    @SerializedName("EisenDocVerwsysNa")
    var documentsHeatingSystemComplied: Int = 0

    @SerializedName("DocLijstVt")
    var documentsListApplicable: Int = 0

    @SerializedName("DocLijstNa")
    var documentsListComplied: Int = 0

    @SerializedName("DocLogboekVt")
    var documentsLogbookApplicable: Int = 0

    @SerializedName("DocLogboekNa")
    var documentsLogbookComplied: Int = 0

    @SerializedName("MetingElekVerbruikVt")
    var electricalUsageApplicable: Int = 0

    @SerializedName("MetingElekVerbruikNa")
    var electricalUsageComplied: Int = 0

    @SerializedName("EisenEnergieboekhoudingVt")
    var energyAccountancyApplicable: Int = 0

    @SerializedName("EisenEnergieboekhoudingNa")
    var energyAccountancyComplied: Int = 0

    @SerializedName("EisenEnergiemetingVt")
    var energyMeasurementApplicable: Int = 0

    @SerializedName("EisenEnergiemetingNa")
    var energyMeasurementComplied: Int = 0

    @SerializedName("MetingEnergieVerwVt")
    var heatEnergyApplicable: Int = 0

    @SerializedName("MetingEnergieVerwNa")
    var heatEnergyComplied: Int = 0

    @SerializedName("RegelingWarmteafgifteVt")
    var heatReleaseRegulationApplicable: Int = 0

    @SerializedName("RegelingWarmteafgifteNa")
    var heatReleaseRegulationComplied: Int = 0

    @SerializedName("LeidingenWarmWaterToebehoren")
    var pipesWWAccessories: String? = null

    @SerializedName("LeidingenWarmWaterVt")
    var pipesWWApplicable: Int = 0

    @SerializedName("LeidingenWarmWaterNa")
    var pipesWWComplied: Int = 0

    @SerializedName("LeidingenWarmWaterLeidingen")
    var pipesWWPipes: String? = null

    @SerializedName("VermogensmodulatieBrandersVt")
    var powerModulationBurnerApplicable: Int = 0

    @SerializedName("VermogensmodulatieBrandersNa")
    var powerModulationBurnerComplied: Int = 0

    @SerializedName("BeheerPompenVt")
    var pumpManagementApplicable: Int = 0

    @SerializedName("BeheerPompenNa")
    var pumpManagementComplied: Int = 0

    @SerializedName("EisenTerugwinningVt")
    var recoveryApplicable: Int = 0

    @SerializedName("EisenTerugwinningNa")
    var recoveryComplied: Int = 0

    @SerializedName("VerminderdeRegimesVt")
    var reducedRegimesApplicable: Int = 0

    @SerializedName("VerminderdeRegimesNa")
    var reducedRegimesComplied: Int = 0

    @SerializedName("EisenRegelingVerwsysVt")
    var regulationsHeatingSystemApplicable: Int = 0

    @SerializedName("EisenRegelingVerwsysNa")
    var regulationsHeatingSystemComplied: Int = 0

    @SerializedName("EisenToestellenCollectief")
    var requirementsCollectiveDevices: Int = 0

    @SerializedName("EisenLogboek")
    var requirementsLogbook: Int = 0

    @SerializedName("SanitairWarmWaterToebehoren")
    var swwAccessories: String? = null

    @SerializedName("SanitairWarmWaterVt")
    var swwApplicable: Int = 0

    @SerializedName("SanitairWarmWaterNa")
    var swwComplied: Int = 0

    @SerializedName("SanitairWarmWaterLeidingen")
    var swwPipes: String? = null

    @SerializedName("RegelingTempWaterVt")
    var temperatureRegulationApplicable: Int = 0

    @SerializedName("RegelingTempWaterNa")
    var temperatureRegulationComplied: Int = 0

    @SerializedName("MetingThermEnergieAlleVt")
    var thermalEnergyAllApplicable: Int = 0

    @SerializedName("MetingThermEnergieAlleNa")
    var thermalEnergyAllComplied: Int = 0

    @SerializedName("MetingThermEnergieCentrVt")
    var thermalEnergyCentralApplicable: Int = 0

    @SerializedName("MetingThermEnergieCentrNa")
    var thermalEnergyCentralComplied: Int = 0

    @SerializedName("EisenThermIsoVt")
    var thermalInsulationApplicable: Int = 0

    @SerializedName("EisenThermIsoNa")
    var thermalInsulationComplied: Int = 0

    @SerializedName("MetingVerbruikteBrandstofVt")
    var usedFuelApplicable: Int = 0

    @SerializedName("MetingVerbruikteBrandstofNa")
    var usedFuelComplied: Int = 0

    @SerializedName("EisenVariatieLuchtVt")
    var variationAirApplicable: Int = 0

    @SerializedName("EisenVariatieLuchtNa")
    var variationAirComplied: Int = 0

    /**
     * Nullable, unlike the Int fields, so null means the key was absent or null while 0.0 is a
     * real length. It sits beside the String field pipesWWPipes, which uses the key without "V2".
     */
    @SerializedName("LeidingenWarmWaterLeidingenV2")
    var uninsulatedLength: Double? = null

    /**
     * Nullable for the same reason: null is "not given" and 0 is a real count. It is kept apart
     * from the String field pipesWWAccessories.
     */
    @SerializedName("LeidingenWarmWaterToebehorenV2")
    var accessoriesAmount : Int? = null

}
