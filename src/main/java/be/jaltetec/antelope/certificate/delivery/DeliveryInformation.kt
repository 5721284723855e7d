/*
 * Holds one delivery checklist as a single object that Realm persists and Gson maps to and from
 * JSON. Each property is either an Int set to -1, a nullable Double or a nullable String left
 * null. The JSON key comes from @SerializedName, while the stored Realm column takes the property
 * name, so renaming a property changes storage but not the JSON key. Equality and hashing are
 * written by hand over the content fields plus `completed`, leaving out `id`, so two records with
 * different ids but the same answers compare equal and share a hash.
 */
package be.jaltetec.antelope.certificate.delivery

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.JvmMemAllocator
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyInfo
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.internal.schema.createPropertyInfo
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * The class has no declared constructor, so Kotlin gives it a no-argument one. Gson calls that
 * constructor, which runs every initializer, so any key missing from the incoming JSON leaves its
 * property at -1 or null.
 */
open class DeliveryInformation : RealmObject {

    var id = 0L

    @Expose(deserialize = false, serialize = false)
    var completed = false

    /**
     * Each Int answer starts at -1. `equals` and `hashCode` treat -1 like any other number, so two
     * fresh objects compare equal.
     */
    @SerializedName("RegelaarAanwezig")
    var regelaarAanwezig = -1

    /**
     * The JSON key spells "Klep" with a capital K, while the property uses a lowercase k; only the
     * annotation decides the key.
     */
    @SerializedName("DriewegKlepAanwezig")
    var driewegklepAanwezig = -1

    @SerializedName("WarmtepompAanwezigheid")
    var warmtepompAanwezigheid = -1

    @SerializedName("WarmtepompVector")
    var warmtepompVector = -1

    @SerializedName("WarmtepompType")
    var warmtepompType = -1

    /**
     * Stays null unless JSON or code sets it. `hashCode` maps null to 0, and `equals` treats two
     * nulls as equal.
     */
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
     * The JSON key has an extra "s" ("Beveiligings") that the property name lacks, so search by
     * the key when matching server payloads.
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
     * Nullable Doubles such as this one are left out of Gson output while null, unless the Gson
     * instance has serializeNulls enabled.
     */
    @SerializedName("VentilatieLaagCm")
    var ventilatieLaagCm: Double? =
        null

    @SerializedName("VentilatieHoog")
    var ventilatieHoog = -1

    @SerializedName("VentilatieHoogCm")
    var ventilatieHoogCm: Double? =
        null

    /**
     * Pairs with `beveiligingInhoud` above. The Int and the Double are separate properties, and
     * this class never keeps them in step.
     */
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

    /**
     * `equals` and `hashCode` check `drukVoorgeschreven` before this property, the reverse of the
     * declaration order. The final hash depends on the order of the fold, so keep the two methods
     * matching each other rather than matching the declarations.
     */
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
     * The JSON key writes "WaterDicht" with a capital D, unlike the property name.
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

    /**
     * This Double and `ingeregeldVermogen` above are checked in the reverse order in both `equals`
     * and `hashCode`.
     */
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

    /**
     * The last declared property. A new property needs a matching line in `equals` and in
     * `hashCode`, or the two methods will stop agreeing on which objects are the same.
     */
    @SerializedName("SafetyGrounding")
    var safetyGrounding = -1

    // Compares the content fields only; the id is not part of equality.
    override fun equals(other: Any?): Boolean {
        // Same-instance shortcut: it returns true before comparing any property.
        if (this === other) return true
        // Takes the exact runtime class, so an instance of a subclass of this open class never
        // equals a plain DeliveryInformation. When `other` is null, `let` is skipped and the class
        // is compared to null, which returns false.
        if (this::class != other?.let { it::class }) return false
        // Because the previous line confirmed the class, this cast cannot fail. It smart-casts
        // `other` so its properties can be read below.
        other as DeliveryInformation
        // Each check returns false at the first mismatch, so the cost depends on how early two
        // records differ.
        if (regelaarAanwezig != other.regelaarAanwezig) return false
        if (driewegklepAanwezig != other.driewegklepAanwezig) return false
        if (warmtepompAanwezigheid != other.warmtepompAanwezigheid) return false
        if (warmtepompVector != other.warmtepompVector) return false
        if (warmtepompType != other.warmtepompType) return false
        // The only String comparison. Kotlin `!=` on nullable values uses `equals`, and two nulls
        // count as equal.
        if (warmtepompTypeAndere != other.warmtepompTypeAndere) return false
        if (warmtepompSWW != other.warmtepompSWW) return false
        if (leidingen != other.leidingen) return false
        if (leidingenPlus50 != other.leidingenPlus50) return false
        if (opslagvatLos != other.opslagvatLos) return false
        if (opslagvatSWW != other.opslagvatSWW) return false
        if (opslagvatSWWIso != other.opslagvatSWWIso) return false
        if (vatInhoud != other.vatInhoud) return false
        if (distributieKringSWW != other.distributieKringSWW) return false
        if (distributieKringSWWIso != other.distributieKringSWWIso) return false
        if (instructiesAanwezig != other.instructiesAanwezig) return false
        if (koppelingBranderKetel != other.koppelingBranderKetel) return false
        if (aansluitMateriaal != other.aansluitMateriaal) return false
        if (aansluitDiameter != other.aansluitDiameter) return false
        if (aansluitLengte != other.aansluitLengte) return false
        if (aansluitBochten != other.aansluitBochten) return false
        if (aansluitMeetopeningen != other.aansluitMeetopeningen) return false
        if (afvoerMateriaal != other.afvoerMateriaal) return false
        if (afvoerLengte != other.afvoerLengte) return false
        if (afvoerDiameter != other.afvoerDiameter) return false
        if (afvoerBochten != other.afvoerBochten) return false
        if (afvoerUitmonding != other.afvoerUitmonding) return false
        if (afvoerIsolatie != other.afvoerIsolatie) return false
        if (ventilatieLaag != other.ventilatieLaag) return false
        // The Double? comparisons follow Kotlin's rules for statically typed nullable Doubles:
        // null equals only null, and numbers compare by IEEE 754 value.
        if (ventilatieLaagCm != other.ventilatieLaagCm) return false
        if (ventilatieHoog != other.ventilatieHoog) return false
        if (ventilatieHoogCm != other.ventilatieHoogCm) return false
        if (beveiligingInhoud != other.beveiligingInhoud) return false
        if (beveiligingInhoudLiter != other.beveiligingInhoudLiter) return false
        if (beveiligingVoordruk != other.beveiligingVoordruk) return false
        if (beveiligingVoordrukBar != other.beveiligingVoordrukBar) return false
        if (beveiligingVuldruk != other.beveiligingVuldruk) return false
        if (beveiligingVuldrukBar != other.beveiligingVuldrukBar) return false
        if (beveiligingVeiligheid != other.beveiligingVeiligheid) return false
        if (verbrandingsAttest != other.verbrandingsAttest) return false
        if (gasTrekOnderbreker != other.gasTrekOnderbreker) return false
        if (gasAntiTerugslag != other.gasAntiTerugslag) return false
        if (vloeiDichtheid != other.vloeiDichtheid) return false
        if (vloeiVoorfilter != other.vloeiVoorfilter) return false
        if (vloeiTrekregelaar != other.vloeiTrekregelaar) return false
        if (toereikendBranderKetel != other.toereikendBranderKetel) return false
        if (typeB != other.typeB) return false
        if (drukVoorgeschreven != other.drukVoorgeschreven) return false
        if (drukGemeten != other.drukGemeten) return false
        if (drukGemetenStatus != other.drukGemetenStatus) return false
        if (condensatieAfwezigheid != other.condensatieAfwezigheid) return false
        if (conformWerking != other.conformWerking) return false
        if (afmetingNota != other.afmetingNota) return false
        if (afmetingDrukMaximaal != other.afmetingDrukMaximaal) return false
        if (afmetingDrukAfgesteld != other.afmetingDrukAfgesteld) return false
        if (afmetingDrukSom != other.afmetingDrukSom) return false
        if (afmetingDrukResultaat != other.afmetingDrukResultaat) return false
        if (generatorNietWaterdicht != other.generatorNietWaterdicht) return false
        if (generatorNietCondenserend != other.generatorNietCondenserend) return false
        if (ameneeComburant != other.ameneeComburant) return false
        if (generateurIndividuel != other.generateurIndividuel) return false
        if (absenceCombinaisonsInterdites != other.absenceCombinaisonsInterdites) return false
        if (ventilatieDirect != other.ventilatieDirect) return false
        if (lekken != other.lekken) return false
        if (sanitairExpansievat != other.sanitairExpansievat) return false
        if (boilerVeiligheidsklep != other.boilerVeiligheidsklep) return false
        if (ingeregeldVermogenInhoud != other.ingeregeldVermogenInhoud) return false
        if (ingeregeldVermogen != other.ingeregeldVermogen) return false
        if (aansluitingsPijp != other.aansluitingsPijp) return false
        if (mantel != other.mantel) return false
        if (isolatie != other.isolatie) return false
        if (stabiliteit != other.stabiliteit) return false
        if (bereikbaarheid != other.bereikbaarheid) return false
        if (boilerFuse != other.boilerFuse) return false
        if (boilerSwitch != other.boilerSwitch) return false
        if (safetyAqua != other.safetyAqua) return false
        if (safetyLights != other.safetyLights) return false
        if (safetyGrounding != other.safetyGrounding) return false
        // `completed` is compared last, after all the checklist answers have matched.
        return completed == other.completed
    }

    /**
     * Goes through the same properties as `equals` and, like it, leaves out `id`, so records that
     * differ only in id share a hash bucket.
     */
    override fun hashCode(): Int {
        // Starts from the first answer and multiplies by 31 before adding each next one. With both
        // of the first two answers at -1 this gives 31 * -1 + -1 = -32, then 31 * -32 + -1 = -993
        // after the third. Int overflow wraps silently as the fold goes on.
        var result = regelaarAanwezig
        result = 31 * result + driewegklepAanwezig
        result = 31 * result + warmtepompAanwezigheid
        result = 31 * result + warmtepompVector
        result = 31 * result + warmtepompType
        // A null String adds 0, so null and an absent value hash the same way. The same `?: 0`
        // pattern is used for every nullable Double below.
        result = 31 * result + (warmtepompTypeAndere?.hashCode() ?: 0)
        result = 31 * result + warmtepompSWW
        result = 31 * result + leidingen
        result = 31 * result + leidingenPlus50
        result = 31 * result + opslagvatLos
        result = 31 * result + opslagvatSWW
        result = 31 * result + opslagvatSWWIso
        result = 31 * result + vatInhoud
        result = 31 * result + distributieKringSWW
        result = 31 * result + distributieKringSWWIso
        result = 31 * result + instructiesAanwezig
        result = 31 * result + koppelingBranderKetel
        result = 31 * result + aansluitMateriaal
        result = 31 * result + aansluitDiameter
        result = 31 * result + aansluitLengte
        result = 31 * result + aansluitBochten
        result = 31 * result + aansluitMeetopeningen
        result = 31 * result + afvoerMateriaal
        result = 31 * result + afvoerLengte
        result = 31 * result + afvoerDiameter
        result = 31 * result + afvoerBochten
        result = 31 * result + afvoerUitmonding
        result = 31 * result + afvoerIsolatie
        result = 31 * result + ventilatieLaag
        // Double.hashCode comes from the value's bit pattern, so two values that `!=` treats as
        // equal can still hash differently if their bits differ.
        result = 31 * result + (ventilatieLaagCm?.hashCode() ?: 0)
        result = 31 * result + ventilatieHoog
        result = 31 * result + (ventilatieHoogCm?.hashCode() ?: 0)
        result = 31 * result + beveiligingInhoud
        result = 31 * result + (beveiligingInhoudLiter?.hashCode() ?: 0)
        result = 31 * result + beveiligingVoordruk
        result = 31 * result + (beveiligingVoordrukBar?.hashCode() ?: 0)
        result = 31 * result + beveiligingVuldruk
        result = 31 * result + (beveiligingVuldrukBar?.hashCode() ?: 0)
        result = 31 * result + beveiligingVeiligheid
        result = 31 * result + verbrandingsAttest
        result = 31 * result + gasTrekOnderbreker
        result = 31 * result + gasAntiTerugslag
        result = 31 * result + vloeiDichtheid
        result = 31 * result + vloeiVoorfilter
        result = 31 * result + vloeiTrekregelaar
        result = 31 * result + toereikendBranderKetel
        result = 31 * result + typeB
        // The order here mirrors the order in `equals`, drukVoorgeschreven and then drukGemeten.
        // Swapping the two lines would change every stored hash value but not whether objects
        // compare equal.
        result = 31 * result + (drukVoorgeschreven?.hashCode() ?: 0)
        result = 31 * result + (drukGemeten?.hashCode() ?: 0)
        result = 31 * result + drukGemetenStatus
        result = 31 * result + condensatieAfwezigheid
        result = 31 * result + conformWerking
        result = 31 * result + afmetingNota
        result = 31 * result + (afmetingDrukMaximaal?.hashCode() ?: 0)
        result = 31 * result + (afmetingDrukAfgesteld?.hashCode() ?: 0)
        result = 31 * result + (afmetingDrukSom?.hashCode() ?: 0)
        result = 31 * result + afmetingDrukResultaat
        result = 31 * result + generatorNietWaterdicht
        result = 31 * result + generatorNietCondenserend
        result = 31 * result + ameneeComburant
        result = 31 * result + generateurIndividuel
        result = 31 * result + absenceCombinaisonsInterdites
        result = 31 * result + ventilatieDirect
        result = 31 * result + lekken
        result = 31 * result + sanitairExpansievat
        result = 31 * result + boilerVeiligheidsklep
        result = 31 * result + (ingeregeldVermogenInhoud?.hashCode() ?: 0)
        result = 31 * result + ingeregeldVermogen
        result = 31 * result + aansluitingsPijp
        result = 31 * result + mantel
        result = 31 * result + isolatie
        result = 31 * result + stabiliteit
        result = 31 * result + bereikbaarheid
        result = 31 * result + boilerFuse
        result = 31 * result + boilerSwitch
        result = 31 * result + safetyAqua
        result = 31 * result + safetyLights
        result = 31 * result + safetyGrounding
        // On the JVM, Boolean.hashCode gives 1231 for true and 1237 for false, so flipping
        // `completed` changes the result by 6 in this last step.
        result = 31 * result + completed.hashCode()
        // The result is not cached. Changing any compared property after the object has been put
        // into a HashSet or used as a HashMap key moves it to a different bucket, and lookups will
        // not find it.
        return result
    }
}
