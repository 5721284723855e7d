package be.jaltetec.antelope.certificate.delivery

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

open class DeliveryInformation : RealmObject {
    var id = 0L
    /**
     * This annotation only takes effect when Gson is built with
     * excludeFieldsWithoutExposeAnnotation. Without that setting, completed is serialized and read
     * under its own name like any other field.
     */
    @Expose(deserialize = false, serialize = false)
    var completed = false
    /**
     * Each Int field starts at -1, which stays apart from 0 and from any value set later. A field
     * never assigned is sent as -1, not left out.
     */
    @SerializedName("RegelaarAanwezig")
    var regelaarAanwezig = -1
    @SerializedName("DriewegKlepAanwezig")
    var driewegklepAanwezig = -1
    @SerializedName("WarmtepompAanwezigheid")
    var warmtepompAanwezigheid = -1
    @SerializedName("WarmtepompVector")
    var warmtepompVector = -1
    @SerializedName("WarmtepompType")
    var warmtepompType = -1
    @SerializedName("WarmtepompTypeAndere")
    var warmtepompTypeAndere: String? =
        null
    @SerializedName("WarmtepompSww")
    var warmtepompSWW = -1
    @SerializedName("Leidingen")
    var leidingen = -1
    @SerializedName("LeidingenPlus50")
    var leidingenPlus50 = -1
    @SerializedName("OpslagvatLos")
    var opslagvatLos = -1
    @SerializedName("OpslagvatSww")
    var opslagvatSWW = -1
    @SerializedName("OpslagvatSwwIso")
    var opslagvatSWWIso = -1
    @SerializedName("VatInhoud")
    var vatInhoud = -1
    @SerializedName("DistributiekringSww")
    var distributieKringSWW = -1
    @SerializedName("DistributiekringSwwIso")
    var distributieKringSWWIso = -1
    @SerializedName("InstructiesAanwezig")
    var instructiesAanwezig = -1
    @SerializedName("KoppelingBranderKetel")
    var koppelingBranderKetel = -1
    @SerializedName("AansluitMateriaal")
    var aansluitMateriaal = -1
    @SerializedName("AansluitDiameter")
    var aansluitDiameter = -1
    @SerializedName("AansluitLengte")
    var aansluitLengte = -1
    /**
     * The JSON key and the property name differ slightly. The key must keep its own spelling to
     * match the payload.
     */
    @SerializedName("BeveiligingsInhoud")
    var beveiligingInhoud = -1
    @SerializedName("AansluitBochten")
    var aansluitBochten = -1
    @SerializedName("AansluitMeetopeningen")
    var aansluitMeetopeningen = -1
    @SerializedName("AfvoerMateriaal")
    var afvoerMateriaal = -1
    @SerializedName("AfvoerLengte")
    var afvoerLengte = -1
    @SerializedName("AfvoerDiameter")
    var afvoerDiameter = -1
    @SerializedName("AfvoerBochten")
    var afvoerBochten = -1
    @SerializedName("AfvoerUitmonding")
    var afvoerUitmonding = -1
    @SerializedName("AfvoerIsolatie")
    var afvoerIsolatie = -1
    @SerializedName("VentilatieLaag")
    var ventilatieLaag = -1
    /**
     * Decimal measurements default to null rather than -1. Gson leaves null fields out of its
     * output unless it is built with serializeNulls.
     */
    @SerializedName("VentilatieLaagCm")
    var ventilatieLaagCm: Double? =
        null
    @SerializedName("VentilatieHoog")
    var ventilatieHoog = -1
    @SerializedName("VentilatieHoogCm")
    var ventilatieHoogCm: Double? =
        null
    @SerializedName("BeveiligingsInhoudLiter")
    var beveiligingInhoudLiter: Double? =
        null
    @SerializedName("BeveiligingVoordruk")
    var beveiligingVoordruk = -1
    @SerializedName("BeveiligingVoordrukBar")
    var beveiligingVoordrukBar: Double? =
        null
    @SerializedName("BeveiligingVuldruk")
    var beveiligingVuldruk = -1
    @SerializedName("BeveiligingVuldrukBar")
    var beveiligingVuldrukBar: Double? =
        null
    @SerializedName("BeveiligingVeiligheid")
    var beveiligingVeiligheid = -1
    @SerializedName("VerbrandingsAttest")
    var verbrandingsAttest = -1
    @SerializedName("GasTrekOnderbreker")
    var gasTrekOnderbreker = -1
    @SerializedName("GasAntiTerugslag")
    var gasAntiTerugslag = -1
    @SerializedName("VloeiDichtheid")
    var vloeiDichtheid = -1
    @SerializedName("VloeiVoorfilter")
    var vloeiVoorfilter = -1
    @SerializedName("VloeiTrekregelaar")
    var vloeiTrekregelaar = -1
    @SerializedName("ToereikendBranderKetel")
    var toereikendBranderKetel = -1
    @SerializedName("TypeB")
    var typeB = -1
    @SerializedName("DrukGemeten")
    var drukGemeten: Double? = null
    @SerializedName("DrukVoorgeschreven")
    var drukVoorgeschreven: Double? =
        null
    @SerializedName("DrukGemetenStatus")
    var drukGemetenStatus = -1
    @SerializedName("CondensatieAfwezigheid")
    var condensatieAfwezigheid = -1
    @SerializedName("ConformWerking")
    var conformWerking = -1
    @SerializedName("AfmetingNota")
    var afmetingNota = -1
    @SerializedName("AfmetingDrukResultaat")
    var afmetingDrukResultaat = -1
    @SerializedName("AfmetingDrukAfgesteld")
    var afmetingDrukAfgesteld: Double? =
        null
    @SerializedName("AfmetingDrukMaximaal")
    var afmetingDrukMaximaal: Double? =
        null
    @SerializedName("AfmetingDrukSom")
    var afmetingDrukSom: Double? = null
    /**
     * The casing of the key differs from the property name. The key is the one that must match the
     * JSON.
     */
    @SerializedName("GeneratorNietWaterDicht")
    var generatorNietWaterdicht = -1
    @SerializedName("GeneratorNietCondenserend")
    var generatorNietCondenserend = -1
    @SerializedName("AmeneeComburant")
    var ameneeComburant = -1
    @SerializedName("GenerateurIndividuel")
    var generateurIndividuel = -1
    @SerializedName("AbsenceCombinaisonsInterdites")
    var absenceCombinaisonsInterdites = -1
    @SerializedName("VentilatieDirect")
    var ventilatieDirect = -1
    @SerializedName("Lekken")
    var lekken = -1
    @SerializedName("SanitairExpansievat")
    var sanitairExpansievat = -1
    @SerializedName("BoilerVeiligheidsklep")
    var boilerVeiligheidsklep = -1
    @SerializedName("IngeregeldVermogen")
    var ingeregeldVermogen = -1
    @SerializedName("IngeregeldVermogenInhoud")
    var ingeregeldVermogenInhoud: Double? =
        null
    @SerializedName("AansluitingsPijp")
    var aansluitingsPijp = -1
    @SerializedName("Mantel")
    var mantel = -1
    @SerializedName("Isolatie")
    var isolatie = -1
    @SerializedName("Stabiliteit")
    var stabiliteit = -1
    @SerializedName("Bereikbaarheid")
    var bereikbaarheid = -1
    @SerializedName("BoilerFuse")
    var boilerFuse = -1
    @SerializedName("BoilerSwitch")
    var boilerSwitch = -1
    @SerializedName("SafetyAqua")
    var safetyAqua = -1
    @SerializedName("SafetyLights")
    var safetyLights = -1
    @SerializedName("SafetyGrounding")
    var safetyGrounding = -1
}
