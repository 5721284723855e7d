package be.jaltetec.antelope.certificate.ci

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject

open class ControlInformation(
    @SerializedName("EvalInspectie") var evalInspectie: Boolean? = null,
    @SerializedName("EvalTript47") var evalTript47: Boolean? = null,
    @SerializedName("EvalGekCVberegingsstatistieken") var evalGekCVberegingsstatistieken: Boolean? = null,
    @SerializedName("Klant") var klant: Boolean? = false,
    @SerializedName("Doorgevoerd") var doorgevoerd: Boolean? = false,
    @SerializedName("VerwijzingCO2Verklaring") var referenceCO2DECLBR: Boolean? = false,
    @SerializedName("DatumVerbodnalevingsNorm") var dateOfNON_NON_BC_COMPLIANCE: RealmInstant? = null,
    @SerializedName("Sluitveldopname") var sealingFieldRecording: Boolean? = false,
    @SerializedName("OptieOpmerkingen") var raCbRemarks: String? = null,

    // Hidden field
    @SerializedName("ResultaatLI6393") var resultLI6393: Int? = 0,

    /**
     *  Energy save
     */
    @SerializedName("DatumInspectie") var inspectionDate: RealmInstant? = null,

    @SerializedName("AantalKetels") var boileCount: String? = "0",
    @SerializedName("GerealiseerdebesparingYta") var achievedEnergySavingsYtaPerEnergyCertificate: Int? = 0,

    /**
     *  Exigences
     */
    // B1
    @SerializedName("EisenB1Bestaand") var exigenceB1Existing: Int = 0,
    @SerializedName("EisenB1Impact") var exigenceB1Impact: Boolean? = false,
    @SerializedName("EisenB1Tekst") var exigenceB1Text: Int? = 0,

    // B2
    @SerializedName("EisenB2Bestaand") var exigenceB2Existing: String? = "-",
    @SerializedName("EisenB2Impact") var exigenceB2Impact: Boolean? = false,
    @SerializedName("EisenB2Tekst") var text2: String? = "-",

    // B3
    @SerializedName("EisenB3Bestaand") var exigenceB3Existing: Int? = 0,
    @SerializedName("EisenB3Impact") var exigenceB3Impact: Boolean? = false,
    @SerializedName("EisenB3Tekst") var exigenceB3Text: Int? = 0,

    // B4
    @SerializedName("EisenB4Bestaand") var exigenceB4Existing: Int? = 0,
    @SerializedName("EisenB4Impact") var exigenceB4Impact: Boolean? = false,
    @SerializedName("EisenB4Tekst") var exigenceB4Text: Int? = 0,

    // B5
    @SerializedName("EisenB5Bestaand") var exigenceB5Existing: Int? = 0,
    @SerializedName("EisenB5Impact") var exigenceB5Impact: Boolean? = false,
    @SerializedName("EisenB5Tekst") var exigenceB5Text: Int? = 0,

    // B6
    @SerializedName("EisenB6Bestaand") var exigenceB6Existing: Int? = 0,
    @SerializedName("EisenB6Impact") var exigenceB6Impact: Boolean? = false,
    @SerializedName("EisenB6Tekst") var exigenceB6Text: Int? = 0,

    // B7
    @SerializedName("EisenB7Bestaand") var exigenceB7Existing: Int? = 0,
    @SerializedName("EisenB7Impact") var exigenceB7Impact: Boolean? = false,
    @SerializedName("EisenB7Tekst") var exigenceB7Text: Int? = 0,

    // B8
    @SerializedName("EisenB8Bestaand") var exigenceB8Existing: Boolean? = false,
    @SerializedName("EisenB8Impact") var exigenceB8Impact: Boolean? = false,
    @SerializedName("EisenB8Tekst") var exigenceB8Text: String? = "-",

    // B9
    @SerializedName("EisenB9Bestaand") var exigenceB9Existing: Int? = 0,
    @SerializedName("EisenB9Impact") var exigenceB9Impact: Boolean? = false,
    @SerializedName("EisenB9Tekst") var exigenceB9Text: Int? = 0,

    // B10
    @SerializedName("EisenB10Bestaand") var exigenceB10Existing: Int? = 0,
    @SerializedName("EisenB10Impact") var exigenceB10Impact: Boolean? = false,
    @SerializedName("EisenB10Tekst") var exigenceB10Text: Int? = 0,

    // B11
    @SerializedName("EisenB11Bestaand") var exigenceB11Existing: Int? = 0,
    @SerializedName("EisenB11Impact") var exigenceB11Impact: Boolean? = false,
    @SerializedName("EisenB11Tekst") var exigenceB11Text: Int? = 0,

    // B12
    @SerializedName("EisenB12Bestaand") var exigenceB12Existing: Int? = 0,
    @SerializedName("EisenB12Impact") var exigenceB12Impact: Boolean? = false,
    @SerializedName("EisenB12Tekst") var exigenceB12Text: Int? = 0,

    // B13
    @SerializedName("EisenB13Bestaand") var exigenceB13Existing: Boolean? = null,
    @SerializedName("EisenB13Impact") var exigenceB13Impact: Boolean? = false,
    @SerializedName("EisenB13Tekst") var exigenceB13Text: Int? = 0,

    // B14
    @SerializedName("EisenB14Bestaand") var exigenceB14Existing: String? = "-",
    @SerializedName("EisenB14Impact") var exigenceB14Impact: Boolean? = false,
    @SerializedName("EisenB14Tekst") var exigenceB14Text: String? = "-",

    // BOVENAANSLUTING
    @SerializedName("BovenaansluitingenPoortenGeen") var bovenaansluitingenGeen: Int? = 0,
    @SerializedName("BovenaansluitingenPoortenImpact") var bovenaansluitingenImpact: Boolean = false,
    @SerializedName("BovenaansluitingenPoortenTekst") var bovenaansluitingenTekst: Int? = 0,

    @SerializedName("BovenaansluitingenVentilatiePoortenGeen") var text4: Int? = 0,
    @SerializedName("BovenaansluitingenVentilatiePoortenImpact") var text5: Boolean = false,
    @SerializedName("BovenaansluitingenVentilatiePoortenTekst") var text6: Int? = 0,

    @SerializedName("BovenaansluitingenGluurpoortenGeen") var bovenaansluitingenGluurpoortenGeen: Int? = 0,
    @SerializedName("BovenaansluitingenGluurpoortenImpact") var bovenaansluitingenGluurpoortenImpact: Boolean = false,
    @SerializedName("BovenaansluitingenGluurpoortenTekst") var bovenaansluitingenGluurpoortenTekst: Int? = 0,

    /**
     *  Ongestuurde ventilator
     */
    @SerializedName("VentilatorBranderSignaal") var ventilatorBranderSignaal: Int? = 0,
    @SerializedName("VentilatorBranderBedrading") var ventilatorBurnerWiring: Int? = 0,
    @SerializedName("VentilatorBranderAansluiting") var ventilatorBranderAansluiting: String? = "-",
    @SerializedName("VentilatorImpact") var boilerReplacementImpact: Boolean? = false,
    @SerializedName("VentilatorTekst") var boilerReplacementRemark: String? = "-",

    /**
     *  Ongestuurde brander
     */
    @SerializedName("BranderPararel") var branderPararel: Int? = 0,
    @SerializedName("BranderBranderElektrisch") var branderBranderElektrisch: Boolean? = false,
    @SerializedName("BranderBranderStart") var branderBranderStart: Int? = 0,
    @SerializedName("BranderBuitenluchttemp") var branderBuitenluchttemp: String? = "-",
    @SerializedName("BranderAanvoertemp") var branderAanvoertemp: String? = "-",

    /**
     *  Gasproduct type
     */
    @SerializedName("GasproductTypeGassoort") var gasproductTypeGassoort: String? = "-",
    @SerializedName("GasproductTypeBrander") var gasproductTypeBrander: String? = "-",
    @SerializedName("GasproductTypeGasproducttype") var gasproductTypeGasproducttype: String? = "-",
    @SerializedName("GasproductTypeBrandertype") var gasproductTypeBrandertype: String? = "-",

    /**
     *  Pomp
     */
    @SerializedName("PompDebietspomp") var pompDebietspomp: Int? = 0,
    @SerializedName("CheckboxPomp2") var checkboxPomp2: Int? = 0,

    /**
     *  Warmteverlies
     */
    @SerializedName("MaxafstandBuisleidingen") var warmteverliesMaxafstandbuisleidingen: String? = "-",
    @SerializedName("Buisprofielen") var warmteverliesBuisprofielen: String? = "-",
    @SerializedName("WarmteverliesIsolatiedikteminimaal") var warmteverliesIsolatiedikteminimaal: String? = "-",

    /**
     *  Diverse aanbevelingen
     */
    @SerializedName("DiverseHoeveelheid") var diverseHoeveelheid: String? = "-",
    @SerializedName("DiverseOmschrijving") var diverseOmschrijving: String? = "-",
    @SerializedName("DiverseAanbeveling") var diverseAanbeveling: String? = "-",

    /**
     *  Installaties
     */
    @SerializedName("KoppelingBoilerverbrUitst1BezitsoortInstallatie") var koppelingboilerVerbrUitst1Bezitsoortinstallatie: String? = "-",
    @SerializedName("Koppelingboilerverbruituitst1DatuminspectieGW") var koppelingboilerverbruituitst1DatuminspectieGW: RealmInstant? = null,
    @SerializedName("KoppelingboilerverbruituitsttVerdrEenhBoiler") var koppelingboilerverbruituitsttVerdrEenhBoiler: String? = "-",

    @SerializedName("D19KBvblrBezitsoortinstllti") var d19KBvblrBezitsoortinstllti: String? = "-",
    @SerializedName("D20KBvblrUitstDatuminspectieGW") var d20KBvblrUitstDatuminspectieGW: RealmInstant? = null,
    @SerializedName("D21KBvblrUitstVerdr1Efdkttstp") var d21KBvblrUitstVerdr1Efdkttstp: RealmInstant? = null,
    @SerializedName("D22KBvblrUitstEenhGroepering") var d22KBvblrUitstEenhGroepering: String? = "-",

    /**
     *  Aanbeveling Boiler
     */
    // B15
    @SerializedName("EisenB15Bestaand") var exigenceB15Existing: String? = "-",
    @SerializedName("EisenB15Impact") var exigenceB15Impact: Boolean? = true,
    @SerializedName("EisenB15Tekst") var exigenceB15Remark: String? = "-",

    // B16
    @SerializedName("EisenB16Bestaand") var exigenceB16Existing: String? = "-",
    @SerializedName("EisenB16Impact") var exigenceB16Impact: Boolean? = true,
    @SerializedName("EisenB16Tekst") var exigenceB16Remark: String? = "-",

    @SerializedName("EisenB17Bestaand") var exigenceB17Existing: String? = "-",
    @SerializedName("EisenB17Impact") var exigenceB17Impact: Boolean? = true,
    @SerializedName("EisenB17Tekst") var exigenceB17Remark: String? = "-",

    @SerializedName("EisenB18Bestaand") var exigenceB18Existing: String? = "-",
    @SerializedName("EisenB18Impact") var exigenceB18Impact: Boolean? = true,
    @SerializedName("EisenB18Tekst") var exigenceB18Remark: String? = "-",

    @SerializedName("EisenB19Bestaand") var exigenceB19Existing: String? = "-",
    @SerializedName("EisenB19Impact") var exigenceB19Impact: Boolean? = true,
    @SerializedName("EisenB19Tekst") var exigenceB19Remark: String? = "-",

    @SerializedName("EisenB20Bestaand") var exigenceB20Existing: String? = "-",
    @SerializedName("EisenB20Impact") var exigenceB20Impact: Boolean? = true,
    @SerializedName("EisenB20Tekst") var exigenceB20Remark: String? = "-",

    @SerializedName("EisenCO5Bestaand") var exigenceCO5Existing: String? = "-",
    @SerializedName("EisenCO5Impact") var exigenceCO5Impact: Boolean? = true,
    @SerializedName("EisenCO5Tekst") var exigenceCO5Remark: String? = "-",

    // B21 Boiler Total
    @SerializedName("EisenB21Impact") var exigenceB21Impact: Boolean? = false,

    // C-C18
    // B22
    @SerializedName("B22Impact") var b22Impact: Boolean? = true,
    @SerializedName("B22Bestaand") var b22Bestaand: String? = "-",
    @SerializedName("B22Tekst") var b22Remark: String? = "-",

    // B23
    @SerializedName("b23Impact") var b23Impact: Boolean? = true,
    @SerializedName("b23Bestaand") var b23Bestaand: String? = "-",
    @SerializedName("b23Tekst") var b23Remark: String? = "-",

    // B24
    @SerializedName("b24Impact") var b24Impact: Boolean? = true,
    @SerializedName("b24Bestaand") var b24Bestaand: String? = "-",
    @SerializedName("b24Tekst") var b24Remark: String? = "-",

    // Combustion emissions
    @SerializedName("EisenVerbrandingUitstoot") var exigenceCombustionEmissions: Int = 0,

    @SerializedName("DichtheidLeidingen") var pipeDensity: Int = 0,   // Dichtheid leidingen

    @SerializedName("Radiatortemp") var c9Radiatortemp: String? = "-",  // Radiator °C
    @SerializedName("Vloertemperatuur") var c9Vloertemperatuur: String? = "-",  // Vloertemperatuur °C

    @SerializedName("CodeGasconversie") var gasConversionCode: String? = "-", // Code for gas conversion
    @SerializedName("AanbevelingenOpmerkingenA") var recommendationRemarksA: String? = "-",
) : RealmObject {

    // Define default constructor so we can create the object
    constructor() : this(null)

}
