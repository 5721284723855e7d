/*
 * Holds one set of questionnaire answers as a Realm object. Most answers are integer codes in
 * pairs of an applicability field and a compliance field, alongside free-text answers and owner
 * details, each mapped to a JSON key through Gson annotations. The isComplete getter runs those
 * pairs through the private isComplete helper and the energy and insulation checks, then stores
 * its verdict in completed. buildLIandSoap writes a fixed run of fields as urvo:outputField XML
 * blocks: it fills a template once, then rewrites that block field by field, so each of its steps
 * depends on the one before. equals and hashCode use the same subset of answer fields plus
 * completed, so they agree with each other but ignore the ids, the owner details and the later
 * nullable answers.
 */
package be.jaltetec.antelope.certificate.li

import be.jaltetec.antelope.utils.enums.YesNo
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.Date

open class LaunchInfo: RealmObject {

    /**
     * realmId is the Realm primary key, so two stored objects can't share a value. It starts at 0,
     * and nothing in this class assigns it.
     */
    @PrimaryKey
    var realmId: Long = 0

    @Expose(deserialize = false, serialize = false)
    var completed : Boolean = false

    @SerializedName("AanbevelingenOpmerkingenC")
    var recommendationRemarksC: String? = null

    @SerializedName("AanvullendeInfoC")
    var additionalInformationC: String? = null

    /**
     * Each ...Applicable/...Complied pair is judged together by the private isComplete helper.
     * Both default to 0, and that helper rejects an applicable code of 0, so a fresh object fails
     * every pair it checks.
     */
    @SerializedName("AanwAutoOpnameVt")
    var autoRecordingPresenceApplicable: Int = 0

    @SerializedName("AanwAutoOpnameNa")
    var autoRecordingPresenceComplied: Int = 0

    @SerializedName("MetingWarmteGebouwVt")
    var buildingHeatApplicable: Int = 0

    @SerializedName("MetingWarmteGebouwNa")
    var buildingHeatComplied: Int = 0

    /**
     * channelAirApplicable and channelAirComplied, like the swwApplicable/swwComplied pair, count
     * in equals and hashCode but in no check of isComplete.
     */
    @SerializedName("KanalenLuchtVt")
    var channelAirApplicable: Int = 0

    @SerializedName("KanalenLuchtNa")
    var channelAirComplied: Int = 0

    @SerializedName("KanalenLuchtToebehoren")
    var channelsAirAccessories: String? = null

    @SerializedName("KanalenLuchtLeidingen")
    var channelsAirPipes: String? = null

    /**
     * dimensioningNoteComplied has no applicable partner. isComplete requires it to be above 0
     * only when regulationsHeatingSystemApplicable is 1.
     */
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

    /**
     * An energyMeasurementApplicable of 2 makes the energy block optional in isComplete.
     * energyMeasurementComplied is compared against the YesNo values in
     * isRequirementsEnergyCorrect instead of going through the pair helper.
     */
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
     * uninsulatedLength stays null until set. isNonInsulatedLengthCorrect accepts only a non-null
     * value from 0.0 to 1000.0, and that check only matters when thermalInsulationComplied holds
     * the NO value.
     */
    @SerializedName("LeidingenWarmWaterLeidingenV2")
    var uninsulatedLength: Double? = null

    /**
     * accessoriesAmount is nullable for the same reason as uninsulatedLength. It must be a
     * non-null count from 0 to 1000 when the insulation answer is NO.
     */
    @SerializedName("LeidingenWarmWaterToebehorenV2")
    var accessoriesAmount : Int? = null

    /**
     * The init block below overwrites idLI, so this 0 never survives construction.
     */
    var idLI: Int = 0

    var uuid: String = ""

    var parent: LaunchInfo? = null

    /**
     * From here the answer codes are nullable Int? values starting at 0. buildLIandSoap writes
     * them with toString, so a null reaches the XML as the text "null", and the next step must
     * search for that same text.
     */
    @SerializedName("AanwVolgensInstall")
    var presenceIAWInstall: Int? = 0

    @SerializedName("MetingWickOndersteuningPresent")
    var hotWaterMeterWickSupportPresent: Int? = 0

    @SerializedName("MetingWickOndersteuningNeeded")
    var hotWaterMeterWickSupportNeeded: Int? = 0

    @SerializedName("MetingWickOndersteuningComplied")
    var hotWaterMeterWickSupportComplied: Int? = 0

    @SerializedName("MetingWickOndersteuningNotReq")
    var hotWaterMeterWickSupportNotReq: Int? = 0

    @SerializedName("MetingLeiding_Horizontaal")
    var horizontalPipe: Int? = 0

    @SerializedName("MetingLeiding_Verticaal")
    var verticalPipe: Int? = 0

    @SerializedName("MetingLeiding_ECS")
    var ECSpipe: Int? = 0

    @SerializedName("AfsluiterMetingPresent")
    var meterValvePresent: Int? = 0

    @SerializedName("MetingDebiet_ZichtbaarVerwijderd")
    var flowVisibleRemoved: Int? = 0

    @SerializedName("MetingExploitatieZorgdragen")
    var operationToBeEnsured: Int? = 0

    /**
     * The String answers from here are non-null and default to "". buildLIandSoap uppercases them
     * before escaping, so their stored case never reaches the XML.
     */
    @SerializedName("SchrijvendeMetersObservatie")
    var readingMetersObservation: String = ""

    /**
     * Unlike the other text answers, buildLIandSoap escapes meterMaterialCertified without
     * uppercasing it. Its default is the text "0", not an empty string.
     */
    @SerializedName("MetingMateriaalVt")
    var meterMaterialCertified: String = "0"

    @SerializedName("Leiding_ObstructiesKoudWW")
    var coldWWobstructions: Int? = 0

    @SerializedName("Leiding_ObstructiesWarmWW")
    var hotWWobstructions: Int? = 0

    @SerializedName("MetingRecNummerVt")
    var meterRecommendationNrApplicable: Int? = 0

    @SerializedName("MetingRecNummerVtObservatie")
    var meterRecommendationNrApplicableObservation: String = ""

    @SerializedName("MetingRecNummerNa")
    var meterRecommendationNrComplied: Int? = 0

    @SerializedName("MetingRecNummerObservatie")
    var meterRecommendationNrObservation: String = ""

    @SerializedName("Bewaring_SerienrKalibratierapport")
    var keepingSerialNrCalibrationReport: Int? = 0

    @SerializedName("MetingRapportNummerVt")
    var reportNumberApplicable: Int? = 0

    @SerializedName("MetingRapportNummerVtObservatie")
    var reportNumberApplicableObservation: String = ""

    @SerializedName("MetingRapportNummerNa")
    var reportNumberComplied: Int? = 0

    @SerializedName("MetingRapportNummerObservatie")
    var reportNumberObservation: String = ""

    /**
     * pipesWWcomplied is a String and differs only in case from the Int pipesWWComplied.
     * buildLIandSoap writes this String under LEIDINGEN_NAAM, while equals and hashCode use the
     * Int.
     */
    @SerializedName("Leidingennaam")
    var pipesWWcomplied: String = ""

    @SerializedName("LeidingenFunctieBeschrijving")
    var pipesWWfunctionDescribed: Int? = 0

    @SerializedName("LeidingenNr")
    var pipesWWurvoNr: String = ""

    @SerializedName("LeidingenFunctieBeschrijvingNa")
    var pipesWWfunctionDescribedNA: Int? = 0

    @SerializedName("LeidingenNrObservatie")
    var pipesWWobservation: String = ""

    @SerializedName("LeidingenFlowStringNa")
    var pipesWWflowStringNA: Int? = 0

    @SerializedName("Datum")
    @Ignore
    var date: Date = Date()

    @SerializedName("HasLaunchInfoAlias")
    var hasLaunchInfoAlias: Int? = 0

    /**
     * buildLIandSoap always writes alias as its first block, under element ALIAS, without
     * consulting hasLaunchInfoAlias.
     */
    @SerializedName("LaunchInfoAlias")
    var alias: String = ""

    init {
        // hashCode runs here during construction, over the fields as they were initialised above
        // this block. idLI therefore reflects those starting values, and later changes to the
        // fields don't update it.
        this.idLI = this.hashCode()
    }

    /**
     * The ampersand is replaced first, so entities made by the later replacements are not escaped
     * again: "<" becomes "&lt;", not "&amp;lt;".
     */
    private fun xmlEscape(text: String): String {
        return text.replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")
            .replace("'", "&apos;")
    }

    /**
     * The pattern is the whole ValueCHAR element, so oldValue must equal the current content
     * exactly. For example, with content 12 an oldValue of 1 finds nothing, and the block comes
     * back unchanged.
     */
    private fun replaceValue(block: String, oldValue: String, newValue: String): String {
        return block.replace("<urvo:ValueCHAR>$oldValue</urvo:ValueCHAR>", "<urvo:ValueCHAR>$newValue</urvo:ValueCHAR>")
    }

    /**
     * Uses the same whole-element match as replaceValue, but on the DataType element. If oldType
     * isn't the current type, the block comes back unchanged.
     */
    private fun replaceDataType(block: String, oldType: String, newType: String): String {
        return block.replace("<urvo:DataType>$oldType</urvo:DataType>", "<urvo:DataType>$newType</urvo:DataType>")
    }

    /**
     * Builds one standalone outputField block for any element name and value, both escaped, with
     * DataType CHAR and an empty Index. For example, elt "A<B" with value "x&y" gives Element
     * A&lt;B and ValueCHAR x&amp;y. Unlike buildLIandSoap, it keeps the case of its input.
     */
    fun buildSoap(elt: String, value: String) : String {
        return "    <urvo:outputField>\n" +
                "      <urvo:IO objectType=\"ZEOUTPUTFIELDS\">\n" +
                "        <urvo:Element>${xmlEscape(elt)}</urvo:Element>\n" +
                "        <urvo:InnerElement></urvo:InnerElement>\n" +
                "        <urvo:Index></urvo:Index>\n" +
                "        <urvo:SubIndex></urvo:SubIndex>\n" +
                "        <urvo:DataType>CHAR</urvo:DataType>\n" +
                "        <urvo:Length>0</urvo:Length>\n" +
                "        <urvo:Decimals></urvo:Decimals>\n" +
                "        <urvo:ValueCHAR>${xmlEscape(value)}</urvo:ValueCHAR>\n" +
                "      </urvo:IO>\n" +
                "    </urvo:outputField>\n"
    }

    /**
     * Returns 36 concatenated outputField blocks: the alias, then a fixed list of measurement,
     * observation and pipe answers, each carrying the given index. The first block is filled from
     * the template. Every later block copies the previous one, renames its element and swaps its
     * value. Each replaceValue call must therefore be given exactly the text the step before
     * wrote, or the old value stays in place.
     */
    fun buildLIandSoap(index: Int): String {

        // ELEMENT, DATATYPE and VALUECHAR are placeholders filled by plain text replace. The index
        // is joined in as a number, so every block carries the same Index.
        var soap = "    <urvo:outputField>\n" +
                "      <urvo:IO objectType=\"ZEOUTPUTFIELDS\">\n" +
                "        <urvo:Element>ELEMENT</urvo:Element>\n" +
                "        <urvo:InnerElement></urvo:InnerElement>\n" +
                "        <urvo:Index>" + index + "</urvo:Index>\n" +
                "        <urvo:SubIndex></urvo:SubIndex>\n" +
                "        <urvo:DataType>DATATYPE</urvo:DataType>\n" +
                "        <urvo:Length>0</urvo:Length>\n" +
                "        <urvo:Decimals></urvo:Decimals>\n" +
                "        <urvo:ValueCHAR>VALUECHAR</urvo:ValueCHAR>\n" +
                "      </urvo:IO>\n" +
                "    </urvo:outputField>\n"

        // template keeps the untouched placeholders, so the second block can start from it again
        // after the alias block has used them up.
        val template = soap
        soap = soap.replace("ELEMENT", "ALIAS")
        // DataType A marks the alias block. The next block, which all later ones derive from,
        // starts at B.
        soap = soap.replace("DATATYPE", "A")
        // Text is uppercased before it is escaped, so the entity names stay lowercase. For
        // example, "a&b" gives "A&amp;B".
        soap = soap.replace("VALUECHAR", xmlEscape(alias.toUpperCase()))
        // soap keeps the text just filled in. The next block starts again from the template, and each
        // step after it rewrites the previous block, so these steps only work in this order.
        var result = soap
        soap = template

        // This block is the root of the chain: every later block is a rewrite of it, so its
        // DataType carries forward until a replaceDataType call matches.
        soap = soap.replace("ELEMENT", "AANW_AUTO_OPNAME_VT")
        soap = soap.replace("DATATYPE", "B")
        soap = soap.replace("VALUECHAR", autoRecordingPresenceApplicable.toString())
        result += soap

        soap = soap.replace("AANW_AUTO_OPNAME_VT", "AANW_AUTO_OPNAME_NA")
        // For example, with autoRecordingPresenceApplicable 1 and autoRecordingPresenceComplied 2,
        // this block reads AANW_AUTO_OPNAME_NA with ValueCHAR 2, copied from the block above with
        // the name and value swapped. If both are 0, 0 is swapped for 0 and the written value is
        // still right.
        soap = replaceValue(soap, autoRecordingPresenceApplicable.toString(), autoRecordingPresenceComplied.toString())
        result += soap

        soap = soap.replace("AANW_AUTO_OPNAME_NA", "AANW_VERW_VOLGENS_LI")
        soap = replaceValue(soap, autoRecordingPresenceComplied.toString(), presenceIAWInstall.toString())
        result += soap

        soap = soap.replace("AANW_VERW_VOLGENS_LI", "HEATENERGY_APPLICABLE")
        // This swaps only the letter inside the DataType element.
        soap = replaceDataType(soap, "B", "C")
        // The search value is presenceIAWInstall.toString(), the exact text the block above wrote,
        // so a null there is matched as "null" and replaced.
        soap = replaceValue(soap, presenceIAWInstall.toString(), heatEnergyApplicable.toString())
        result += soap

        soap = soap.replace("HEATENERGY_APPLICABLE", "HEATENERGY_COMPLIED")
        soap = replaceValue(soap, heatEnergyApplicable.toString(), heatEnergyComplied.toString())
        result += soap

        soap = soap.replace("HEATENERGY_COMPLIED", "WICKSUPPORT_PRESENT")
        soap = replaceValue(soap, heatEnergyComplied.toString(), hotWaterMeterWickSupportPresent.toString())
        result += soap

        soap = soap.replace("WICKSUPPORT_PRESENT", "WICKSUPPORT_NEEDED")
        soap = replaceValue(soap, hotWaterMeterWickSupportPresent.toString(), hotWaterMeterWickSupportNeeded.toString())
        result += soap

        soap = soap.replace("WICKSUPPORT_NEEDED", "WICKSUPPORT_COMPLIED")
        soap = replaceValue(soap, hotWaterMeterWickSupportNeeded.toString(), hotWaterMeterWickSupportComplied.toString())
        result += soap

        soap = soap.replace("WICKSUPPORT_COMPLIED", "WICKSUPPORT_NOTREQ")
        soap = replaceValue(soap, hotWaterMeterWickSupportComplied.toString(), hotWaterMeterWickSupportNotReq.toString())
        result += soap

        soap = soap.replace("WICKSUPPORT_NOTREQ", "LEIDING_HORIZONTAAL")
        soap = replaceDataType(soap, "B", "C")
        soap = replaceValue(soap, hotWaterMeterWickSupportNotReq.toString(), horizontalPipe.toString())
        result += soap

        soap = soap.replace("LEIDING_HORIZONTAAL", "LEIDING_VERTICAAL")
        soap = replaceValue(soap, horizontalPipe.toString(), verticalPipe.toString())
        result += soap

        soap = soap.replace("LEIDING_VERTICAAL", "LEIDING_ECS")
        soap = replaceValue(soap, verticalPipe.toString(), ECSpipe.toString())
        result += soap

        soap = soap.replace("LEIDING_ECS", "AFSLUITER_PRESENT")
        soap = replaceValue(soap, ECSpipe.toString(), meterValvePresent.toString())
        result += soap

        soap = soap.replace("AFSLUITER_PRESENT", "DEBIET_REMOVED")
        soap = replaceValue(soap, meterValvePresent.toString(), flowVisibleRemoved.toString())
        result += soap

        soap = soap.replace("DEBIET_REMOVED", "EXPLOITATIE_ENSURED")
        soap = replaceValue(soap, flowVisibleRemoved.toString(), operationToBeEnsured.toString())
        result += soap

        // OBSERVATIES begins the text answers. The element is renamed first, then the DataType,
        // then the value, each step searching the block as the previous step left it.
        soap = soap.replace("EXPLOITATIE_ENSURED", "OBSERVATIES")
        soap = replaceDataType(soap, "C", "A")
        // From here on, the search text for the value is the escaped, uppercased text written in
        // the previous step. If that text is empty, it matches the empty ValueCHAR element.
        soap = replaceValue(soap, operationToBeEnsured.toString(), xmlEscape(readingMetersObservation.toUpperCase()))
        result += soap

        soap = soap.replace("OBSERVATIES", "MATERIAAL_CERT")
        // The search text is built with the same expression that wrote the value in the block
        // above. Any change to how a text answer is escaped or uppercased must be made in both
        // places.
        soap = replaceValue(soap, xmlEscape(readingMetersObservation.toUpperCase()), xmlEscape(meterMaterialCertified))
        result += soap

        soap = soap.replace("MATERIAAL_CERT", "KWW_OBSTR")
        soap = replaceDataType(soap, "C", "B")
        // meterMaterialCertified is searched for escaped but not uppercased, matching how the
        // block above wrote it.
        soap = replaceValue(soap, xmlEscape(meterMaterialCertified), coldWWobstructions.toString())
        result += soap

        soap = soap.replace("KWW_OBSTR", "WWW_OBSTR")
        soap = replaceValue(soap, coldWWobstructions.toString(), hotWWobstructions.toString())
        result += soap

        soap = soap.replace("WWW_OBSTR", "RECNR_APPLICABLE")
        soap = replaceValue(soap, hotWWobstructions.toString(), meterRecommendationNrApplicable.toString())
        result += soap

        soap = soap.replace("RECNR_APPLICABLE", "RECNR_APPLICABLE_OBS")
        soap = replaceDataType(soap, "B", "C")
        soap = replaceValue(soap, meterRecommendationNrApplicable.toString(), xmlEscape(meterRecommendationNrApplicableObservation.toUpperCase()))
        result += soap

        soap = soap.replace("RECNR_APPLICABLE_OBS", "RECNR_COMPLIED")
        // The search text again repeats the escaping and uppercasing used in the block above. With
        // an empty observation it matches the empty ValueCHAR element, so the number is still
        // written.
        soap = replaceValue(soap, xmlEscape(meterRecommendationNrApplicableObservation.toUpperCase()), meterRecommendationNrComplied.toString())
        result += soap

        soap = soap.replace("RECNR_COMPLIED", "RECNR_OBS")
        soap = replaceValue(soap, meterRecommendationNrComplied.toString(), xmlEscape(meterRecommendationNrObservation.toUpperCase()))
        result += soap

        soap = soap.replace("RECNR_OBS", "BEW_REPORTNR")
        soap = replaceValue(soap, xmlEscape(meterRecommendationNrObservation.toUpperCase()), keepingSerialNrCalibrationReport.toString())
        result += soap

        soap = soap.replace("BEW_REPORTNR", "RAPPNR_APPLICABLE")
        soap = replaceValue(soap, keepingSerialNrCalibrationReport.toString(), reportNumberApplicable.toString())
        result += soap

        soap = soap.replace("RAPPNR_APPLICABLE", "RAPPNR_APPLICABLE_OBS")
        soap = replaceDataType(soap, "B", "C")
        soap = replaceValue(soap, reportNumberApplicable.toString(), xmlEscape(reportNumberApplicableObservation.toUpperCase()))
        result += soap

        soap = soap.replace("RAPPNR_APPLICABLE_OBS", "RAPPNR_COMPLIED")
        soap = replaceValue(soap, xmlEscape(reportNumberApplicableObservation.toUpperCase()), reportNumberComplied.toString())
        result += soap

        soap = soap.replace("RAPPNR_COMPLIED", "RAPPNR_OBS")
        soap = replaceValue(soap, reportNumberComplied.toString(), xmlEscape(reportNumberObservation.toUpperCase()))
        result += soap

        soap = soap.replace("RAPPNR_OBS", "LEIDINGEN_WWW_APPLICABLE")
        soap = replaceValue(soap, xmlEscape(reportNumberObservation.toUpperCase()), pipesWWApplicable.toString())
        result += soap

        soap = soap.replace("LEIDINGEN_WWW_APPLICABLE", "LEIDINGEN_NAAM")
        soap = replaceValue(soap, pipesWWApplicable.toString(), xmlEscape(pipesWWcomplied.toUpperCase()))
        result += soap

        soap = soap.replace("LEIDINGEN_NAAM", "LEIDINGEN_FUNCTIONDESC")
        soap = replaceValue(soap, xmlEscape(pipesWWcomplied.toUpperCase()), pipesWWfunctionDescribed.toString())
        result += soap

        soap = soap.replace("LEIDINGEN_FUNCTIONDESC", "LEIDINGEN_NR")
        soap = replaceValue(soap, pipesWWfunctionDescribed.toString(), xmlEscape(pipesWWurvoNr.toUpperCase()))
        result += soap

        soap = soap.replace("LEIDINGEN_NR", "LEIDINGEN_FUNCIONNADESC")
        soap = replaceValue(soap, xmlEscape(pipesWWurvoNr.toUpperCase()), pipesWWfunctionDescribedNA.toString())
        result += soap

        soap = soap.replace("LEIDINGEN_FUNCIONNADESC", "LEIDINGEN_NROBS")
        soap = replaceValue(soap, pipesWWfunctionDescribedNA.toString(), xmlEscape(pipesWWobservation.toUpperCase()))
        result += soap

        soap = soap.replace("LEIDINGEN_NROBS", "LEIDINGEN_STRINGNA")
        soap = replaceValue(soap, xmlEscape(pipesWWobservation.toUpperCase()), pipesWWflowStringNA.toString())
        result += soap

        // result holds the blocks in the order they were appended, each ending in a newline, with
        // no enclosing element.
        return result
    }

    /**
     * _id is separate from realmId, the primary key, and from idLI. Nothing in this class sets it.
     */
    var _id: Long = 0

    var index: String? = null

    var originalData: String? = null

    @SerializedName("EIVoornaam")
    @Expose(deserialize = true, serialize = true)
    var ownerFirstName: String? = null

    @SerializedName("EINaam")
    @Expose(deserialize = true, serialize = true)
    var ownerName: String? = null

    @SerializedName("EIStraat")
    @Expose(deserialize = true, serialize = true)
    var ownerStreet: String? = null

    @SerializedName("EIStraatnummer")
    @Expose(deserialize = true, serialize = true)
    var ownerStreetNr: String? = null

    @SerializedName("EIBusNummer")
    @Expose(deserialize = true, serialize = true)
    var ownerBus: String? = null

    @SerializedName("EIPostcode")
    @Expose(deserialize = true, serialize = true)
    var ownerPostalCode: String? = null

    @SerializedName("EIGemeente")
    @Expose(deserialize = true, serialize = true)
    var ownerCity: String? = null

    @SerializedName("RenovatieObjectTypeV3")
    @Expose(deserialize = true, serialize = true)
    var renovationObjectType: String? = null

    @SerializedName("RenovatieObjectTypeAndereV3")
    @Expose(deserialize = true, serialize = true)
    var renovationObjectTypeOther: String? = null

    @SerializedName("RenovatieStartdatum")
    @Expose(deserialize = true, serialize = true)
    var renovationStartDate: String? = null

    @SerializedName("RenovatiePeriode")
    @Expose(deserialize = true, serialize = true)
    var renovationPeriod: String? = null

    @SerializedName("WoningenTussenwoningenV2")
    private var installationsAmountHousesAmount: Long = 0

    @Expose(
        deserialize = false,
        serialize = false
    )

    @SerializedName("LeidingenWarmWaterVraagV2")
    private var accessoriesRequest: Boolean = false

    @SerializedName("EisenWarmWaterlei45V2")
    private var requirementsPipe45: String? = null

    @SerializedName("LeidingenWarmWaterLeidingenVraagV2")
    private var requirementsPipesValue: Boolean = false

    /**
     * Every check runs, with no early return. complete starts true and any failing check clears
     * it, then the energy verdict held in half is combined at the end. Reading the property also
     * writes the result into completed, which changes what equals and hashCode return.
     */
    val isComplete: Boolean
        get() {
            var complete = true
            var half = false

            // half is true when the energy block is optional (applicable code 2), or when
            // isRequirementsEnergyCorrect passes.
            if (!isRequirementsEnergyMandatory || (isRequirementsEnergyMandatory && isRequirementsEnergyCorrect)) {
                half = true
            }
            // Both checks apply only when thermalInsulationComplied holds the NO value. A null or
            // out-of-range length or accessory count then blocks completion.
            if (isNonInsulatedLengthMandatory && !isNonInsulatedLengthCorrect) {
                complete = false
            }
            if (isNonInsulatedAccessoriesMandatory && !isNonInsulatedAccessoriesCorrect) {
                complete = false
            }

            // Metingen
            if (energyMeasurementApplicable == 1) {
                // These seven pairs must each pass the helper only when
                // energyMeasurementApplicable is exactly 1. For example, usedFuelApplicable 1 with
                // usedFuelComplied 0 clears complete.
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
                // These two pairs are checked only when documentsHeatingSystemApplicable is 1.
                // documentsHeatingSystemComplied plays no part in completeness.
                if (!isComplete(documentsLogbookApplicable, documentsLogbookComplied)) {
                    complete = false
                }
                if (!isComplete(documentsListApplicable, documentsListComplied)) {
                    complete = false
                }
            }

            // Thermische isolatie
            if (!isComplete(thermalInsulationApplicable, thermalInsulationComplied)) {
                // This pair, the regulations pair and the accountancy, distribution, variationAir
                // and recovery pairs are checked whatever other answers say. Their 0 defaults keep
                // a fresh object incomplete.
                complete = false
            }

            // Reglementering verwarmingssysteem
            if (!isComplete(regulationsHeatingSystemApplicable, regulationsHeatingSystemComplied)) {
                complete = false
            }

            // The regulations pair is checked above on its own. When its applicable code is 1,
            // five more pairs and the dimensioning note must also pass.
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
                    // Any value above 0 passes, and no applicable code can excuse a 0 here.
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

            // If every check above passes but the energy block is mandatory and
            // isRequirementsEnergyCorrect fails, half stays false and the result is false.
            complete = complete && half

            // completed is written on every read, so the stored flag reflects the answers as of
            // the last time isComplete was read.
            completed = complete

            return complete
        }

    val isRequirementsEnergyMandatory: Boolean
        get() {
            // Any code other than 2, including the default 0, makes the energy requirement
            // mandatory.
            return energyMeasurementApplicable != 2
        }

    val isRequirementsEnergyCorrect: Boolean
        get() {
            // When energyMeasurementComplied holds the YES value, none of the seven sub-answers
            // may hold the NO value; any other sub-value passes here. When it holds the NO value,
            // the result is true without looking at the sub-answers. Any other value gives false.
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
            // This getter and isNonInsulatedAccessoriesMandatory use the same test, so the length
            // and the accessory count are always required together.
            return thermalInsulationComplied == YesNo.NO.value
        }

    val isNonInsulatedLengthCorrect: Boolean
        get() {
            // The null test comes first, so the !! can't throw. The bounds are inclusive: 1000.0
            // passes and 1000.5 fails.
            return uninsulatedLength != null && uninsulatedLength!! in 0.0..1000.0
        }

    val isNonInsulatedAccessoriesMandatory: Boolean
        get() {
            return thermalInsulationComplied == YesNo.NO.value
        }

    val isNonInsulatedAccessoriesCorrect: Boolean
        get() {
            // The range is inclusive over integers: 0 and 1000 pass, while -1 and 1001 fail.
            return accessoriesAmount != null && accessoriesAmount!! in 0..1000
        }

    // 1 means applicable, which needs a second choice; 2 means not applicable.
    private fun isComplete(mainChoice: Int, secondChoice: Int): Boolean {
        // For example, (1, 0) fails, (1, 3) passes and (2, 0) passes. A main choice of 0, or any
        // code other than 1 and 2, fails whatever the second value.
        return when (mainChoice) {
            1 -> secondChoice > 0
            2 -> true
            else -> false
        }
    }

    /**
     * Compares only the integer answer codes, the pipe, accessory and air-channel texts, the two
     * remark texts and completed. realmId, uuid, idLI, _id, the owner fields and the nullable
     * answers from presenceIAWInstall onward are ignored, so two differently stored objects can be
     * equal. hashCode must list the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // The is test lets a subclass instance equal a LaunchInfo whose compared fields match.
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
        // Only the isComplete getter sets completed. Two objects with matching answers can compare
        // unequal until isComplete has been read on both.
        if (completed != other.completed) return false

        return true
    }

    /**
     * Hashes exactly the fields equals compares, in the same order, so equal objects get equal
     * hashes. Each step is 31 * result plus the next value, and Int overflow wraps without error.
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
        // A null text contributes 0. This agrees with equals, which treats two nulls as equal.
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
        // Boolean.hashCode differs for true and false, so reading isComplete can change this hash.
        // Keep that in mind before placing these objects in hash-based collections.
        result = 31 * result + completed.hashCode()
        return result
    }
}
