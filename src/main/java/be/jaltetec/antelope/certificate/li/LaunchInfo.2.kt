package be.jaltetec.antelope.certificate.li

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.Date

/**
 * Gson reads and writes each field under the key in its SerializedName, not under the Kotlin name.
 * Renaming a property leaves the JSON unchanged; editing an annotation changes the key.
 */
class LaunchInfo : RealmObject {
    @PrimaryKey
    var idLI: Int = 0
    var uuid: String = ""

    var parent: Launch? = null

    @SerializedName("AanwAutoOpnameVt")
    var autoRecordingPresenceApplicable: Int = 0

    @SerializedName("AanwAutoOpnameNa")
    var autoRecordingPresenceComplied: Int = 0

    @SerializedName("AanwVolgensInstall")
    var presenceIAWInstall: Int? = 0

    @SerializedName("MetingEnergieVerwVt")
    var heatEnergyApplicable: Int = 0

    @SerializedName("MetingEnergieVerwNa")
    var heatEnergyComplied: Int = 0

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

    @SerializedName("SchrijvendeMetersObservatie")
    var readingMetersObservation: String = ""

    /**
     * This value is stored as text, unlike the neighbouring numeric flags, and defaults to "0".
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

    @SerializedName("LeidingenWarmWaterVt")
    var pipesWWApplicable: Int = 0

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

    /**
     * This defaults to the moment the instance is created.
     */
    @SerializedName("Datum")
    var date: Date = Date()
    
    @SerializedName("HasLaunchInfoAlias")
    var hasLaunchInfoAlias: Int? = 0
    
    /**
     * The alias is exported uppercased and escaped, in the first block the builder writes.
     */
    @SerializedName("LaunchInfoAlias")
    var alias: String = ""

    /**
     * The primary key is set once, when the instance is built, from this instance's hashCode.
     */
    init {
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
     * This builds one outputField block. Both the element name and the value are escaped, the
     * DataType is always CHAR, and Index is left empty.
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
     * This returns one outputField block per field, joined in a fixed order. Index is filled only
     * here in the template, so every block carries the same index.
     */
    fun buildLIandSoap(index: Int): String {

        // The text ELEMENT, DATATYPE and VALUECHAR in this template are markers that the steps
        // below replace.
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

        soap = soap.replace("ELEMENT", "ALIAS")
        soap = soap.replace("DATATYPE", "A")
        // Text is uppercased before it is escaped, so the entity names stay lowercase. For
        // example, "a&b" gives "A&amp;B".
        soap = soap.replace("VALUECHAR", xmlEscape(alias.toUpperCase()))
        // soap keeps the text just filled in. Each later step rewrites that previous block instead
        // of a fresh template, so these steps only work in this order.
        var result = soap


        soap = soap.replace("ELEMENT", "AANW_AUTO_OPNAME_VT")
        soap = soap.replace("DATATYPE", "B")
        soap = soap.replace("VALUECHAR", autoRecordingPresenceApplicable.toString())
        result += soap

        soap = soap.replace("AANW_AUTO_OPNAME_VT", "AANW_AUTO_OPNAME_NA")
        // String.replace changes every place the search text occurs in the block, not just the
        // ValueCHAR element. Any search text has to be unique within the block to hit only the
        // intended spot.
        soap = soap.replace(autoRecordingPresenceComplied.toString(), autoRecordingPresenceComplied.toString())
        result += soap

        soap = soap.replace("AANW_AUTO_OPNAME_NA", "AANW_VERW_VOLGENS_LI")
        // A null nullable field is written as the text "null" by toString.
        soap = soap.replace(presenceIAWInstall.toString(), presenceIAWInstall.toString())
        result += soap

        soap = soap.replace("AANW_VERW_VOLGENS_LI", "HEATENERGY_APPLICABLE")
        // This also swaps every "B" anywhere in the block, including letters inside element names.
        soap = soap.replace("B", "C")
        soap = soap.replace(heatEnergyApplicable.toString(), heatEnergyApplicable.toString())
        result += soap

        soap = soap.replace("HEATENERGY_APPLICABLE", "HEATENERGY_COMPLIED")
        soap = soap.replace(heatEnergyComplied.toString(), heatEnergyComplied.toString())
        result += soap

        soap = soap.replace("HEATENERGY_COMPLIED", "WICKSUPPORT_PRESENT")
        result += soap

        soap = soap.replace("WICKSUPPORT_PRESENT", "WICKSUPPORT_NEEDED")
        result += soap

        soap = soap.replace("WICKSUPPORT_NEEDED", "WICKSUPPORT_COMPLIED")
        result += soap

        soap = soap.replace("WICKSUPPORT_COMPLIED", "WICKSUPPORT_NOTREQ")
        result += soap

        soap = soap.replace("WICKSUPPORT_NOTREQ", "LEIDING_HORIZONTAAL")
        soap = soap.replace("B", "C")
        soap = soap.replace(hotWaterMeterWickSupportNotReq.toString(), horizontalPipe.toString())
        result += soap

        soap = soap.replace("LEIDING_HORIZONTAAL", "LEIDING_VERTICAAL")
        soap = soap.replace(verticalPipe.toString(), verticalPipe.toString())
        result += soap

        soap = soap.replace("LEIDING_VERTICAAL", "LEIDING_ECS")
        soap = soap.replace(ECSpipe.toString(), ECSpipe.toString())
        result += soap

        soap = soap.replace("LEIDING_ECS", "AFSLUITER_PRESENT")
        soap = soap.replace(ECSpipe.toString(), meterValvePresent.toString())
        result += soap

        soap = soap.replace("AFSLUITER_PRESENT", "DEBIET_REMOVED")
        soap = soap.replace(meterValvePresent.toString(), flowVisibleRemoved.toString())
        result += soap

        soap = soap.replace("DEBIET_REMOVED", "EXPLOITATIE_ENSURED")
        soap = soap.replace(flowVisibleRemoved.toString(), operationToBeEnsured.toString())
        result += soap

        soap = soap.replace("EXPLOITATIE_ENSURED", "OBSERVATIES")
        soap = soap.replace("C", "A")
        // From here on, the search text for the value is the escaped, uppercased text written in
        // the previous step. If that text is empty, replace matches between every character.
        soap = soap.replace(operationToBeEnsured.toString(), xmlEscape(readingMetersObservation.toUpperCase()))
        result += soap

        soap = soap.replace("OBSERVATIES", "MATERIAAL_CERT")
        soap = soap.replace(xmlEscape(readingMetersObservation.toUpperCase()), xmlEscape(meterMaterialCertified))
        result += soap

        soap = soap.replace("MATERIAAL_CERT", "KWW_OBSTR")
        soap = soap.replace("C", "B")
        soap = soap.replace(xmlEscape(meterMaterialCertified), coldWWobstructions.toString())
        result += soap

        soap = soap.replace("KWW_OBSTR", "WWW_OBSTR")
        soap = soap.replace(coldWWobstructions.toString(), hotWWobstructions.toString())
        result += soap

        soap = soap.replace("WWW_OBSTR", "RECNR_APPLICABLE")
        soap = soap.replace( hotWWobstructions.toString(), meterRecommendationNrApplicable.toString())
        result += soap

        soap = soap.replace("RECNR_APPLICABLE", "RECNR_APPLICABLE_OBS")
        soap = soap.replace("B", "C")
        soap = soap.replace(meterRecommendationNrApplicable.toString(), xmlEscape(meterRecommendationNrApplicableObservation.toUpperCase()))
        result += soap

        soap = soap.replace("RECNR_APPLICABLE_OBS", "RECNR_COMPLIED")
        soap = soap.replace(xmlEscape(meterRecommendationNrApplicableObservation.toUpperCase()), meterRecommendationNrComplied.toString())
        result += soap

        soap = soap.replace("RECNR_COMPLIED", "RECNR_OBS")
        soap = soap.replace(meterRecommendationNrComplied.toString(), xmlEscape(meterRecommendationNrObservation.toUpperCase()))
        result += soap

        soap = soap.replace("RECNR_OBS", "BEW_REPORTNR")
        soap = soap.replace(xmlEscape(meterRecommendationNrObservation.toUpperCase()), keepingSerialNrCalibrationReport.toString())
        result += soap

        soap = soap.replace("BEW_REPORTNR", "RAPPNR_APPLICABLE")
        soap = soap.replace(keepingSerialNrCalibrationReport.toString(), reportNumberApplicable.toString())
        result += soap

        soap = soap.replace("RAPPNR_APPLICABLE", "RAPPNR_APPLICABLE_OBS")
        soap = soap.replace("B", "C")
        soap = soap.replace(reportNumberApplicable.toString(), xmlEscape(reportNumberApplicableObservation.toUpperCase()))
        result += soap

        soap = soap.replace("RAPPNR_APPLICABLE_OBS", "RAPPNR_COMPLIED")
        soap = soap.replace(xmlEscape(reportNumberApplicableObservation.toUpperCase()), reportNumberComplied.toString())
        result += soap

        soap = soap.replace("RAPPNR_COMPLIED", "RAPPNR_OBS")
        soap = soap.replace(reportNumberComplied.toString(), xmlEscape(reportNumberObservation.toUpperCase()))
        result += soap

        soap = soap.replace("RAPPNR_OBS", "LEIDINGEN_WWW_APPLICABLE")
        soap = soap.replace(xmlEscape(reportNumberObservation.toUpperCase()), pipesWWApplicable.toString())
        result += soap

        soap = soap.replace("LEIDINGEN_WWW_APPLICABLE", "LEIDINGEN_NAAM")
        soap = soap.replace(pipesWWApplicable.toString(), xmlEscape(pipesWWcomplied.toUpperCase()))
        result += soap

        soap = soap.replace("LEIDINGEN_NAAM", "LEIDINGEN_FUNCTIONDESC")
        soap = soap.replace(xmlEscape(pipesWWcomplied.toUpperCase()), pipesWWfunctionDescribed.toString())
        result += soap

        soap = soap.replace("LEIDINGEN_FUNCTIONDESC", "LEIDINGEN_NR")
        soap = soap.replace(pipesWWfunctionDescribed.toString(), xmlEscape(pipesWWurvoNr.toUpperCase()))
        result += soap

        soap = soap.replace("LEIDINGEN_NR", "LEIDINGEN_FUNCIONNADESC")
        soap = soap.replace(xmlEscape(pipesWWurvoNr.toUpperCase()), pipesWWfunctionDescribedNA.toString())
        result += soap

        soap = soap.replace("LEIDINGEN_FUNCIONNADESC", "LEIDINGEN_NROBS")
        soap = soap.replace(pipesWWfunctionDescribedNA.toString(), xmlEscape(pipesWWobservation.toUpperCase()))
        result += soap

        soap = soap.replace("LEIDINGEN_NROBS", "LEIDINGEN_STRINGNA")
        soap = soap.replace(xmlEscape(pipesWWobservation.toUpperCase()), pipesWWflowStringNA.toString())
        result += soap

        // The result is a run of outputField elements with no enclosing element. The caller
        // supplies the surrounding SOAP envelope.
        return result
    }

}
