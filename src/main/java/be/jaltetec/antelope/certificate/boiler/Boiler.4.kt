/*
 * Defines one record type that Gson fills from, and writes back to, JSON objects, and that Realm
 * stores as a database object. Every property but the last is a nullable String, so each JSON
 * value is kept as text as received, and a key missing from the JSON leaves its property at null.
 * Each SerializedName gives the exact JSON key, while Realm stores the Kotlin property name.
 * Renaming a property therefore changes the stored schema but not the JSON, and editing an
 * annotation changes only the JSON mapping.
 */
package be.jaltetec.antelope.certificate.boiler

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Realm requires a RealmObject subclass to have a no-argument constructor, and the default values
 * of null supply it; Gson can build instances the same way before setting fields by reflection. On
 * a managed instance, Realm only allows property writes inside a write transaction.
 */
open class Boiler : RealmObject {
    /**
     * The Realm primary key, taken from the JSON key EsCode. Two objects with the same icode
     * cannot both be stored, so inserting a second one needs an update policy that replaces the
     * first.
     */
    @PrimaryKey
    @SerializedName("EsCode")
    var icode: String? = null
    /**
     * Has no primary key role, even though it is read from a key close to EsCode; only icode
     * identifies the stored object.
     */
    @SerializedName("EsCodeHerhaal")
    var icodeHerhaal: String? = null
    @SerializedName("KetelMerk")
    var brand: String? = null
    @SerializedName("KetelType")
    var type: String? = null
    @SerializedName("GroepCode")
    var groepCode: String? = null
    @SerializedName("BrenntoffType1")
    var fuelType1: String? = null
    @SerializedName("BrenntoffType2")
    var fuelType2: String? = null
    @SerializedName("BrenntoffType3")
    var fuelType3: String? = null
    @SerializedName("DataGemetenType")
    var dataMeasuredType: String? = null
    /**
     * WarmtNet and WarmteNet on the next field are separate JSON keys, and each property is filled
     * only when its own spelling appears. A payload that has only WarmteNet leaves warmtenet null.
     */
    @SerializedName("WarmtNet")
    var warmtenet: String? = null
    @SerializedName("WarmteNet")
    var warmteNet: String? = null
    @SerializedName("Zoneverwarming")
    var zoneverwarming: String? = null
    @SerializedName("THNietCondenserend")
    var thNietCondenserend: String? = null
    @SerializedName("Rendementsklasse")
    var rendementsklasse: String? = null
    @SerializedName("Tappensvermogen")
    var tappenVermogen: String? = null
    @SerializedName("Ketelbereik")
    var ketelbereik: String? = null
    @SerializedName("AutomischType")
    var automischType: String? = null
    @SerializedName("AantalGemeten")
    var aantalGemeten: String? = null
    @SerializedName("SubgroepNaam")
    var subgroepNaam: String? = null
    /**
     * The PO groups up to PODeelBelVerwBovGW mirror the CW groups lower down, one property per key
     * with no shared state. Gson fills each one independently, so a payload can carry one group
     * without the other.
     */
    @SerializedName("POVerwarmNomOndGW")
    var verwarmingNominaalOnedGW: String? = null
    @SerializedName("PONomVermogenOndGW")
    var nominaalOnedGW: String? = null
    @SerializedName("PONomVermogenBovGW")
    var nominaalBovenGW: String? = null
    @SerializedName("PODeelBelTapOndGW")
    var partialBelTapOndGW: String? = null
    @SerializedName("PODeelBelVerwOndGW")
    var partialBelVerwOndGW: String? = null
    @SerializedName("PODeelBelTapBovGW")
    var partialBelTapBovGW: String? = null
    @SerializedName("PODeelBelVerwBovGW")
    var partialBelVerwBovGW: String? = null
    @SerializedName("Drukverliesnietcont")
    var drukverliesNietCont: String? = null
    /**
     * The Kotlin name does not match the JSON key Werkingstijd. Code that looks up the JSON must
     * use the key, and Realm queries must use the property name.
     */
    @SerializedName("Werkingstijd")
    var ontstekingstijd: String? = null
    @SerializedName("Naloopduur")
    var naloop: String? = null
    /**
     * Numeric readings such as these efficiencies and temperatures are held as text. Gson's String
     * adapter also accepts a JSON number, so 92.5 is stored as the string "92.5", and any
     * arithmetic needs an explicit parse that can fail on empty or non-numeric text.
     */
    @SerializedName("Rendement30LastkamertempKW")
    var rendement30LastkamertempKW: String? = null
    @SerializedName("Rendement100Kamertemp")
    var rendement100Kamertemp: String? = null
    @SerializedName("Kamertemperatuur")
    var kamertemperatuur: String? = null
    @SerializedName("Rookgastemperatuur")
    var rookgastemperatuur: String? = null
    @SerializedName("Verbrandingsrendementnetto")
    var verbrandingsrendementNetto: String? = null
    @SerializedName("Nettoelendement")
    var nettoelendement: String? = null
    @SerializedName("Warmteverlies1Rookgas")
    var warmteverlies1Rookgas: String? = null
    @SerializedName("Warmteverlies2Koebroeiafgeego")
    var warmteverlies2Koebroeiafgeego: String? = null
    @SerializedName("Warmteverlies3Destandby")
    var warmteverlies3Destandby: String? = null
    @SerializedName("Warmteverlies4Overigvasgedeelt")
    var warmteverlies4Overigvasgedeelt: String? = null
    @SerializedName("POVerwarmNomOndCW")
    var verwarmNomOndCW: String? = null
    @SerializedName("PONomVermogenOndCW")
    var nominaalVermogenOndCW: String? = null
    @SerializedName("PONomVermogenBovCW")
    var nominaalVermogenBovCW: String? = null
    @SerializedName("PODeelBelTapOndCW")
    var partialBelTapOndCW: String? = null
    @SerializedName("PODeelBelVerwOndCW")
    var partialBelVerwOndCW: String? = null
    @SerializedName("PODeelBelTapBovCW")
    var partialBelTapBovCW: String? = null
    @SerializedName("PODeelBelVerwBovCW")
    var partialBelVerwBovCW: String? = null
    @SerializedName("POZoneverwarmingCW")
    var poZoneverwarmingCW: String? = null
    @SerializedName("EScodeBoiler")
    var eScodeBoiler: String? = null
    @SerializedName("FunctieBoiler2")
    var functieBoiler2: String? = null
    @SerializedName("BouwtypeBoiler")
    var boiler: String? = null
    @SerializedName("Band_Min_BoilerVermogen")
    var bandMinBoilerVermogen: String? = null
    @SerializedName("Band_Min_Boilerinhoud")
    var bandMinBoilerInhoud: String? = null
    @SerializedName("Band_Min_Rendement")
    var bandMinRendement: String? = null
    @SerializedName("Band_Max_Warmtestandverlies")
    var bandMaxWarmteverlies: String? = null
    /**
     * The JSON keys BE and LU each map to their own nullable text property, with no checks between
     * them.
     */
    @SerializedName("BE")
    var be: String? = null
    @SerializedName("LU")
    var lu: String? = null
    @SerializedName("MaxBelasting")
    var maxBelasting: String? = null
    @SerializedName("Brandstof")
    var brandstof: String? = null
    @SerializedName("AanbouwBuitenlucht")
    var aanbouwBuitenlucht: String? = null
    @SerializedName("AntiVorstSystemen")
    var antiVorstSystemen: String? = null
    @SerializedName("DagjesWoningVerlies")
    var dagjesWoningVerlies: String? = null
    /**
     * The JSON key is Voorname while the property is voornaam, so the mapping relies on the
     * annotation and not on the spelling.
     */
    @SerializedName("Voorname")
    var voornaam: String? = null
    @SerializedName("Achternaam")
    var achternaam: String? = null
    @SerializedName("Anorg1")
    var anorg1: String? = null
    @SerializedName("Anorg2")
    var anorg2: String? = null
    @SerializedName("Anorg3")
    var anorg3: String? = null
    @SerializedName("Anorg5")
    var anorg5: String? = null
    @SerializedName("Anorg8")
    var anorg8: String? = null
    @SerializedName("AanbouwdKamer")
    var aanbouwdKamer: String? = null
    @SerializedName("ActieveOverhitbeveiliging")
    var actieveOverhitbeveiliging: String? = null
    @SerializedName("KoeluitlaatboilerloosErgereil")
    var koeluitlaatboilerloosErgereil: String? = null
    @SerializedName("WasGedroogd")
    var wasGedroogd: String? = null
    @SerializedName("KetelruimtesKS")
    var ketelruimtesKS: String? = null
    @SerializedName("Opmerkingen")
    var opmerkingen: String? = null
    @SerializedName("KamertemperatuurKS")
    var kamertemperatuurKS: String? = null
    @SerializedName("Schoorsteentrekdock")
    var schoorsteentrekdock: String? = null
    @SerializedName("AantalSchoorstenenKS")
    var aantalSchoorstenenKS: String? = null
    @SerializedName("AnorgSchoorsteen")
    var anorgSchoorsteenKS: String? = null
    @SerializedName("Bar")
    var bar: String? = null
    @SerializedName("Kelvin")
    var kelvin: String? = null
    @SerializedName("AanbouwBuitenluchtTK")
    var aanbouwBuitenluchtTK: String? = null
    @SerializedName("AntivorstsystemenTK1")
    var antivorstsystemenTK1: String? = null
    @SerializedName("AntivorstsystemenTK2")
    var antivorstsystemenTK2: String? = null
    @SerializedName("DagjesParkerenTK")
    var dagjesParkerenTK: String? = null
    @SerializedName("TraplopendeKamers")
    var traplopendeKamers: String? = null
    @SerializedName("Warme1een2kamers")
    var warme1een2kamers: String? = null
    @SerializedName("Warme3tot5kamers")
    var warme3tot5kamers: String? = null
    @SerializedName("Warme6ofmeerkamers")
    var warme6ofmeerkamers: String? = null
    @SerializedName("WarmeAanwezigeRuimte")
    var warmeAanwezigeRuimte: String? = null
    @SerializedName("WarmeNietAanwezigeRuimte")
    var warmeNietAanwezigeRuimte: String? = null
    @SerializedName("StilzettenTK")
    var stilzettenTK: String? = null
    @SerializedName("OpmerkingenVanuitElectro")
    var opmerkingenVanuitElectro: String? = null
    @SerializedName("AanwezigeCriteriaTK")
    var aanwezigeCriteria: String? = null
    @SerializedName("AfgifteinTKZintuigen")
    var afgifteinTKZintuigen: String? = null
    @SerializedName("ActieveOverhitbeveiligingTK")
    var actieveOverhitbeveiligingTK: String? = null
    @SerializedName("KitchenettesBarZonesEM")
    var kitchenettesBarZonesEM: String? = null
    @SerializedName("LocatiePlaatsingZintuigenEM")
    var locatiePlaatsingZintuigenEM: String? = null
    @SerializedName("AantalStortbuizenSchoorsteenKS")
    var aantalStortbuizenSchoorsteenKS: String? = null
    @SerializedName("AansluitingsType")
    var connectionType: String? = null
    @SerializedName("AantalSchoorstenenTK")
    var aantalSchoorstenenTK: String? = null
    @SerializedName("SchoorsteenType")
    var schoorsteenType: String? = null
    @SerializedName("Identificatie")
    var identification: String? = null
    /**
     * Read from AantalVlamgangen. Like other counts here, it arrives as text, so "3" and "03" are
     * stored as different values.
     */
    @SerializedName("AantalVlamgangen")
    var numberOfMeasurements: String? = null
    @SerializedName("VlamgangnummerUI")
    var vlamgangnummersUI: String? = null
    /**
     * CO2 and CO each have a second property with the huidig suffix, filled from its own key. Gson
     * sets the two independently, and nothing here ties one to the other.
     */
    @SerializedName("CO2")
    var co2: String? = null
    @SerializedName("CO2huidig")
    var co2huidig: String? = null
    @SerializedName("CO")
    var co: String? = null
    @SerializedName("COhuidig")
    var cohuidig: String? = null
    @SerializedName("Trek")
    var trek: String? = null
    @SerializedName("Koelwater")
    var koelwater: String? = null
    @SerializedName("TrekKorrigeren")
    var trekKorrigeren: String? = null
    @SerializedName("Lambda")
    var lambda: String? = null
    @SerializedName("CV")
    var cv: String? = null
    /**
     * The KS, TK and EM suffixes mark parallel property groups, such as SchoorsteenKS,
     * SchoorsteenTK and AantalSchoorstenenEM. Each one is filled only from its own suffixed key.
     */
    @SerializedName("SchoorsteenKS")
    var schoorsteenKS: String? = null
    @SerializedName("Trektype")
    var trektype: String? = null
    @SerializedName("SchoorsteenTK")
    var schoorsteenTK: String? = null
    @SerializedName("TemperaturenijverstofafvoerKS")
    var temperatuurnijverstofAfvoerKS: String? = null
    @SerializedName("TemperatuurnijverstofafvoerTK")
    var temperatuurnijverstofAfvoerTK: String? = null
    @SerializedName("AantalSchoorstenenEM")
    var aantalSchoorstenenEM: String? = null
    @SerializedName("SchoorsteenTypeEM")
    var schoorsteenTypeEM: String? = null
    @SerializedName("SchoorsteenMateriaalEM")
    var schoorsteenMateriaalMaterialEM: String? = null
    @SerializedName("FunctieLocatieEM")
    var functieLocatieEM: String? = null
    @SerializedName("AdresplaatsingEM")
    var adresplaatsingEM: String? = null
    @SerializedName("AanduidingEM")
    var aanduidingEM: String? = null
    @SerializedName("VersieEM")
    var versieEM: String? = null
    @SerializedName("AansluitvermogenEM")
    var aansluitvermogenEM: String? = null
    @SerializedName("NodigeVermithoutenModelbladTarief")
    var nodigeVermithoutenModelbladTarief: String? = null
    /**
     * The key contains a comma and must match exactly, including case, for Gson to fill this
     * property.
     */
    @SerializedName("Temperaturenijverstofafvoer,rookgastemperatuurEM")
    var temperaturenijverstofafvoer: String? = null
    @SerializedName("Koelwater")
    var koelwaterEM: String? = null
    /**
     * The sproeier properties are mapped like all the others: absent keys stay null, and Gson
     * omits null properties when serializing unless the Gson instance enables serializeNulls.
     */
    @SerializedName("SproeierMerkType")
    var sprinklerBrand: String? = null
    @SerializedName("SproeierDebiet")
    var sproeierDebiet: String? = null
    @SerializedName("SproeierHoek")
    var sproeierHoek: String? = null
    /**
     * The only non-String property. Gson reads it through its Float adapter, so a JSON value like
     * 1.5 or "1.5" becomes 1.5f, JSON null or a missing key leaves null, and non-numeric text
     * makes deserialization of the whole object fail. Realm stores it as a nullable float.
     */
    @SerializedName("Width")
    var width: Float? = null
}
