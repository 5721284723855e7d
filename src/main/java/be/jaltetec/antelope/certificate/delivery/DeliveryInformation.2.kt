package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Realm persists every var here, so renaming, retyping or removing a field changes the stored
 * schema and requires a migration.
 */
open class DeliveryInformation : RealmObject {
    /**
     * Realm enforces a unique id. The default 0 is a real key, so two new objects left at 0
     * collide when both are copied into the realm.
     */
    @PrimaryKey
    var id: Long = 0

    /**
     * These are nullable, so "no value" stays distinct from every code, including 0. Readers must
     * handle null.
     */
    var regelaarAanwezig: Int? = null
    var driewegklepAanwezig: Int? = null

    //verwarmers
    var warmtepompAanwezigheid: Int? = null
    var warmtepompVector: Int? = null
    var warmtepompType: Int? = null
    var warmtepompTypeAndere: String? = null
    var warmtepompSWW: Int? = null

    //leidingen
    var leidingen: Int? = null
    var leidingenPlus50: Int? = null

    //opslagvat
    var opslagvatLos: Int? = null
    var opslagvatSWW: Int? = null
    var opslagvatSWWIso: Int? = null
    var vatInhoud: Int? = null

    //distributiekring
    var distributieKringSWW: Int? = null
    var distributieKringSWWIso: Int? = null

    //instructies
    var instructiesAanwezig: Int? = null

    //Aansluiting
    var koppelingBranderKetel: Int? = null
    var aansluitMateriaal: Int? = null
    var aansluitDiameter: Int? = null
    var aansluitLengte: Int? = null
    var aansluitBochten: Int? = null
    var aansluitMeetopeningen: Int? = null

    //Afvoer
    var afvoerMateriaal: Int? = null
    var afvoerLengte: Int? = null
    var afvoerDiameter: Int? = null
    var afvoerBochten: Int? = null
    var afvoerUitmonding: Int? = null
    var afvoerIsolatie: Int? = null

    //Ventilatie
    var ventilatieLaag: Int? = null
    /**
     * The measured amount is a separate Double beside the Int in ventilatieLaag. Nothing links the
     * two, so either may be null while the other is set.
     */
    var ventilatieLaagCm: Double? = null
    var ventilatieHoog: Int? = null
    var ventilatieHoogCm: Double? = null

    //Beveiliging
    var beveiligingInhoud: Int? = null
    var beveiligingInhoudLiter: Double? = null
    var beveiligingVoordruk: Int? = null
    var beveiligingVoordrukBar: Double? = null
    var beveiligingVuldruk: Int? = null
    var beveiligingVuldrukBar: Double? = null
    var beveiligingVeiligheid: Int? = null

    //Verbranding
    var verbrandingsAttest: Int? = null
    var gasTrekOnderbreker: Int? = null
    var gasAntiTerugslag: Int? = null
    var vloeiDichtheid: Int? = null
    var vloeiVoorfilter: Int? = null
    var vloeiTrekregelaar: Int? = null
    var toereikendBranderKetel: Int? = null
    var typeB: Int? = null

    //Gas druk
    var drukVoorgeschreven: Double? = null
    var drukGemeten: Double? = null
    var drukGemetenStatus: Int? = null

    //Condensatie
    var condensatieAfwezigheid: Int? = null

    //Conform behaving
    var conformWerking: Int? = null

    //Bijkomende testen generator
    var afmetingNota: Int? = null
    var afmetingDrukMaximaal: Double? = null
    var afmetingDrukAfgesteld: Double? = null
    /**
     * This sum is stored, not computed from the two fields above, so it keeps whatever value was
     * last written.
     */
    var afmetingDrukSom: Double? = null
    var afmetingDrukResultaat: Int? = null
    var generatorNietWaterdicht: Int? = null
    var generatorNietCondenserend: Int? = null
    var ameneeComburant: Int? = null
    var generateurIndividuel: Int? = null
    var absenceCombinaisonsInterdites: Int? = null
    var ventilatieDirect: Int? = null
    var lekken: Int? = null

    //Expansievat
    var sanitairExpansievat: Int? = null

    //Boiler
    var boilerVeiligheidsklep: Int? = null
    var ingeregeldVermogenInhoud: Double? = null
    var ingeregeldVermogen: Int? = null
    var aansluitingsPijp: Int? = null
    var mantel: Int? = null
    var isolatie: Int? = null
    var stabiliteit: Int? = null
    var bereikbaarheid: Int? = null
    var boilerFuse: Int? = null
    var boilerSwitch: Int? = null

    //Safety
    var safetyAqua: Int? = null
    var safetyLights: Int? = null
    var safetyGrounding: Int? = null

    // Completed
    var completed: Boolean = false
}
