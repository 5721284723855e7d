/*
 * Holds one boiler inspection record that Gson maps to and from JSON, with each property bound to
 * a fixed JSON key by its @SerializedName. The record nests two IceDevice values and one IceFuel
 * value beside plain codes, texts and a building permit Date. Every constructor parameter has a
 * default, so on the JVM Kotlin also generates a no-argument constructor. Gson can use that
 * constructor, so any key missing from the JSON keeps the default given here. No logic runs here:
 * reading, checking and filling these fields is left to callers.
 */
package be.jaltetec.kraken.objects.ice

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The JSON key lives only in the annotation string, so renaming a Kotlin property leaves the JSON
 * format unchanged, while editing a key string changes what is read and written. Most integer
 * codes default to -1, while installationNumber, unit and aantalToestellen default to 0. A caller
 * that needs to tell an absent code from a real zero should therefore test for -1 only on the -1
 * fields. numberPEBUnits is a nullable Int, so its absent state is null instead. As a data class,
 * equals, hashCode, toString and copy cover every property, including the nested objects. Because
 * every property is a var, mutating one after the record is placed in a hash-based set or map
 * changes its hash and can make it impossible to find there.
 */
data class IceBoiler (
    @SerializedName("MachineNr")
    var installationNumber: Int = 0,

    @SerializedName("Toestel")
    var toestel: IceDevice? = null,
    @SerializedName("Brander")
    var brander: IceDevice? = null,

    @SerializedName("Unit")
    var unit: Int = 0,

    /**
     * Fuel
     */
    @SerializedName("Fuel")
    var fuel: IceFuel? = null,
    @SerializedName("Stooktoestel")
    var stooktoestel: Int = -1,
    @SerializedName("GasType")
    var gasType: Int = -1,
    @SerializedName("Condensatie")
    var condensatie: Int = -1,
    @SerializedName("AantalToestellen")
    var aantalToestellen: Int = 0,

    /**
     * Installatie eigenschappen
     */
    @SerializedName("VerwarmingsSysteem")
    var verwarmingsSysteem: Int = -1,
    @SerializedName("WarmteSysteem")
    var warmteSysteem: Int = -1,
    @SerializedName("WarmteAfgifte")
    var warmteAfgifte: Int = -1,

    /**
     * Kenmerken
     */
    @SerializedName("Identificatie")
    var identification: String? = null,
    @SerializedName("AantalVlamgangen")
    var numberOfMeasurements: String? = null,
    @SerializedName("AansluitingsType")
    var connectionType: String? = null,
    @SerializedName("SproeierMerkType")
    var sprinklerBrand: String? = null,
    @SerializedName("SproeierDebiet")
    var sproeierDebiet: String? = null,
    @SerializedName("SproeierHoek")
    var sproeierHoek: String? = null,
    @SerializedName("GasTrekOnderbreker")
    var gasTrekOnderbreker: Int = -1,

    /**
     * Conform
     */
    @SerializedName("AanbevelingenEnergie")
    var recommendationsEnergy: String? = null,
    @SerializedName("AanbevelingenAndere")
    var recommendationsOther: String? = null,
    @SerializedName("AfvoerRemarks")
    var dischargeRemarks: String? = null,

    /**
     * Laatste sectie
     */
    @SerializedName("DatumWallonie")
    var datumWallonie: Int = -1,
    @SerializedName("VoldoetLokaal")
    var voldoetLokaal: Int = -1,
    @SerializedName("Nota")
    var note: Int = -1,
    @SerializedName("NotaOpmerking")
    var noteRemark: String? = null,
    @SerializedName("Ventilatie")
    var ventilatie: Int = -1,
    @SerializedName("Amenee")
    var amenee: Int = -1,
    @SerializedName("Dispositif")
    var dispositif: Int = -1,
    @SerializedName("TeOndernemenActies")
    var actionsRequired: String? = null,

    /**
     * Metingen
     * Meting -> Verbrandingsrendement > Meetopeningen
     */
    @SerializedName("BruMeetopeningenAanwezig")
    var bruOpeningsPresent: Int = -1,
    @SerializedName("BruMeetopeningenUitzondering")
    var bruOpeningsDerogation: Int = -1,

    /**Ventilatieopening*/
    @SerializedName("Aanwezig")
    var present: Int = -1,
    @SerializedName("AanwezigOpmerking")
    var presentRemark: String? = null,
    @SerializedName("Verplicht")
    var required: Int = -1,
    @SerializedName("VerplichtStatus")
    var requiredState: Int = -1,
    @SerializedName("VerplichtOpmerking")
    var requiredRemark: String? = null,

    /**
     * Rookgasafvoer
     */
    @SerializedName("DrukRookgasafvoerKanaal")
    var drukRookgasafvoerKanaal: Int = -1,

    /**
     * Verbranding-afvoer
     */
    @SerializedName("ZichtbaarOliespoor")
    var zichtbaarOliespoor: Int = -1,
    @SerializedName("OngewensteCondens")
    var ongewensteCondens: Int = -1,
    @SerializedName("HinderlijkeRook")
    var hinderlijkeRook: Int = -1,
    @SerializedName("Verluchting")
    var verluchting: Int = -1,
    @SerializedName("DichtheidRookgas")
    var dichtheidRookgas: Int = -1,
    @SerializedName("DichtheidBrandstof")
    var dichtheidBrandstof: Int = -1,
    @SerializedName("VerwarmingWaterOfKetel")
    var heatingWaterOrBoiler: Int = -1,
    @SerializedName("IndividueelCollectief")
    var individualCollective: Int = -1,
    @SerializedName("AfvoerKanaal")
    var dischargeChannelCombustionGasses: Int = -1,
    @SerializedName("AfvoerKanaalAndere")
    var dischargeChannelCombustionGassesOther: String? = null,

    /**
     * Gebouw
     */
    @SerializedName("AantalGebouwen")
    var numberBuildings: String? = null,
    @SerializedName("AantalEpbEenhedenV2")
    var numberPEBUnits: Int? = null,
    @SerializedName("DatumBouwvergunning")
    var dateBuildingPermit: Date? = null,
)
