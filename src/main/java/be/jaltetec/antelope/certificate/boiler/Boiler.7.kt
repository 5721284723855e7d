/*
 * Holds one boiler inspection record as a Realm-persisted object that Gson can also read from and
 * write to JSON. Each property carries a SerializedName key that Gson uses for JSON, while Realm
 * stores the property under its Kotlin name. Almost every measurement, flag and remark is a
 * nullable String, so the class only stores text; parsing, units and validation are left to
 * whoever reads it. The class has no methods or shared logic, so fields can be set in any order.
 */
package be.jaltetec.antelope.certificate.boiler

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject

/**
 * Realm builds its schema from the Kotlin property names, not from the SerializedName values.
 * Renaming a property therefore changes the stored schema and needs a migration, while editing
 * only an annotation value changes just the JSON key. Once an instance is managed by a realm,
 * every setter must run inside a write transaction.
 */
open class Boiler: RealmObject {
    /**
     * Gson matches keys exactly, including case. A key absent from the payload leaves the default
     * null, so null means either "not sent" or an explicit JSON null.
     */
    @SerializedName("FirstAlarm")
    var firstAlarmCache: String? = null

    @SerializedName("AanBranderSerieel")
    var supplierBurnerSerialCache: String? = null

    @SerializedName("AfdichtingEsse")
    var chimneyGasketCache: String? = null

    @SerializedName("AfstandAsKetel")
    var axisToBoilerDistanceCache: String? = null

    @SerializedName("AfstandAsKetelOpmerking")
    var axisToBoilerDistanceRemarkCache: String? = null

    @SerializedName("AfstandASMuurKM")
    var axisToWallDistanceSideCache: String? = null

    @SerializedName("AfstandASMuurKV")
    var axisToWallDistanceFrontCache: String? = null

    @SerializedName("AnderAdres")
    var otherAddressCache: String? = null

    @SerializedName("Bestelbon")
    var orderConfirmationCache: String? = null

    @SerializedName("Brandermerk")
    var burnerBrandCache: String? = null

    @SerializedName("CiCKetelNr")
    var noxBoilerNumberCache: String? = null

    /**
     * The date is kept as raw text in whatever format the payload used. Sorting or comparing dates
     * needs parsing first, because string order only matches date order for formats such as
     * year-month-day.
     */
    @SerializedName("Datum")
    var inspectionDateCache: String? = null

    @SerializedName("Ketelbreedte")
    var boilerWidthCache: String? = null

    @SerializedName("Ketellengte")
    var boilerLengtheCache: String? = null

    @SerializedName("MaatDKruiskopAA")
    var boilerDiameterWidthCache: String? = null

    @SerializedName("MaatLengteAA")
    var boilerDiameterLenghtCache: String? = null

    @SerializedName("TAanvoerKetel")
    var temperatureForwardCache: String? = null

    @SerializedName("TRetour")
    var temperatureReturnCache: String? = null

    @SerializedName("TVeiligheid")
    var temperatureSafetyCache: String? = null

    @SerializedName("TGanstijds")
    var temperatureFlueGasOperationCache: String? = null

    @SerializedName("TGst")
    var temperatureFlueGasStartupCache: String? = null

    @SerializedName("TBraak")
    var temperatureFlueGasBreakCache: String? = null

    /**
     * Yes/no style properties such as this one and isMonoblockCache are Strings, not Booleans. Any
     * check must compare the exact token the sender used, and a null value is neither true nor
     * false.
     */
    @SerializedName("Naliggend")
    var isHorizontalCache: String? = null

    @SerializedName("Kraanafstand")
    var valveDistanceCache: String? = null

    @SerializedName("MeetnipselMm")
    var valueProbesInCache: String? = null

    @SerializedName("LektestMetMdrPeil")
    var waterLeakTestWithMdrLevelCache: String? = null

    @SerializedName("LektestMdr4bar")
    var mdrLeakTestWith4BarCache: String? = null

    @SerializedName("LektestOfMdrTussen")
    var mdrLeakTestBetweenCache: String? = null

    @SerializedName("Leeglop")
    var drainCache: String? = null

    @SerializedName("Monoblock")
    var isMonoblockCache: String? = null

    @SerializedName("Mousserend")
    var isFroylingCache: String? = null
    @SerializedName("NoodstopBrander2")
    var emergencyStopBurnerCache: String? = null

    @SerializedName("VoetologOn")
    var footCaseHasNoLockedCache: String? = null

    @SerializedName("HoofdAansOff")
    var mainsSupplyIsNotOffCache: String? = null

    @SerializedName("C412stekker")
    var connectionPointCache: String? = null

    @SerializedName("Hoofdvoeding")
    var mainPowerSupplyCache: String? = null

    @SerializedName("KlemmenOK")
    var terminalsTightenedCache: String? = null

    @SerializedName("KlemmenVoed")
    var terminalSuppliedWithRightPowerCache: String? = null

    @SerializedName("KlemboordPsGnd")
    var terminalPsWithRightPowerCache: String? = null

    /**
     * The high- and low-pressure limit readings are independent strings. Nothing enforces that a
     * peak value relates to its set value or that both peaks are filled.
     */
    @SerializedName("HP1")
    var highPressureLimitPeak1Cache: String? = null

    @SerializedName("HP2")
    var highPressureLimitPeak2Cache: String? = null

    @SerializedName("Ingesteld")
    var highPressureLimitSetValueCache: String? = null

    @SerializedName("HPB")
    var highPressureLimitBurnOutCache: String? = null

    @SerializedName("LP1")
    var lowPressureLimitPeak1Cache: String? = null

    @SerializedName("LP2")
    var lowPressureLimitPeak2Cache: String? = null

    /**
     * This key differs from the one on highPressureLimitSetValueCache in case and spelling, so
     * Gson treats the two as separate keys. Every property's key must stay unique, because Gson
     * throws when a class declares two fields with the same JSON name.
     */
    @SerializedName("ingestelld")
    var lowPressureLimitSetValueCache: String? = null

    @SerializedName("TempCoupVoel1")
    var temperatureLimiterOrSecuriProbe1Cache: String? = null

    @SerializedName("TempCoupVoel2")
    var temperatureLimiterOrSecuriProbe2Cache: String? = null

    @SerializedName("TempBeg")
    var temperatureLimiterOrSecuriBeginningCache: String? = null

    @SerializedName("TempEind")
    var temperatureLimiterOrSecuriEndCache: String? = null

    @SerializedName("Toeren")
    var temperatureLimiterOrSecuriTcRatioCache: String? = null

    @SerializedName("TempBax")
    var temperatureLimiterOrSecuriTBoxCache: String? = null

    @SerializedName("Tausbox")
    var temperatureLimiterOrSecuriTAboxCache: String? = null

    @SerializedName("OS22KK")
    var osLimiterCache: String? = null

    @SerializedName("OS22Beg")
    var osLimiterBeginningCache: String? = null

    @SerializedName("OS22Eind")
    var osLimiterEndCache: String? = null

    @SerializedName("OS22Tboxx")
    var osLimiterTBoxCache: String? = null

    @SerializedName("OS22Tdoos")
    var osLimiterTABoxCache: String? = null

    @SerializedName("HydrVoeler")
    var hydraSensorCache: String? = null

    @SerializedName("HydrBeg")
    var hydraSensorStartCache: String? = null

    @SerializedName("HydrDoorstroming")
    var hydraSensorFlowCache: String? = null

    @SerializedName("HydrLimiet")
    var hydraSensorLimitCache: String? = null

    @SerializedName("HydrSbox")
    var hydraSensorSpanBoxCache: String? = null

    @SerializedName("HydrAbox")
    var hydraSensorABoxCache: String? = null

    @SerializedName("l3_l6")
    var l3l6DropCache: String? = null

    @SerializedName("l3_l7")
    var l3l7DropCache: String? = null

    @SerializedName("Poelperspomp")
    var circulationPumpCache: String? = null

    @SerializedName("Luchtspjaer")
    var airFlapCache: String? = null

    @SerializedName("Gasinstelling")
    var gasSettingCache: String? = null

    /**
     * The properties from here to cachedPi22 use a cached prefix instead of a Cache suffix. This
     * affects only their Realm and Kotlin names, not how they are stored or serialized.
     */
    @SerializedName("Ca1")
    var cachedAl: String? = null

    @SerializedName("Ca2")
    var cachedA2: String? = null

    @SerializedName("Ci1")
    var cachedI1: String? = null

    @SerializedName("Ci2")
    var cachedI2: String? = null

    @SerializedName("PiCL1")
    var cachedPiCl1: String? = null

    @SerializedName("PiCL2")
    var cachedPiCl2: String? = null

    @SerializedName("Pi01")
    var cachedPi01: String? = null

    @SerializedName("Pi02")
    var cachedPi02: String? = null

    @SerializedName("Pi11")
    var cachedPi11: String? = null

    @SerializedName("Pi12")
    var cachedPi12: String? = null

    @SerializedName("Pi21")
    var cachedPi21: String? = null

    @SerializedName("Pi22")
    var cachedPi22: String? = null

    @SerializedName("MaxGasdruk")
    var cachedMaxGasPressure: String? = null

    @SerializedName("Minluchtdruk")
    var cachedMinAirPressure: String? = null

    @SerializedName("LuchtstandVoorOpstart")
    var airPressureBeforeStartupCache: String? = null

    @SerializedName("LuchtstandTijdensNastart")
    var airPressureAfterStartupCache: String? = null

    @SerializedName("LuchtstandTijdensWerking")
    var airPressureDuringFunctionCache: String? = null

    /**
     * Each reading and its Ppmd or Ppm counterpart are stored separately. Writing one never
     * updates the other, so a caller that needs both must set both.
     */
    @SerializedName("TemperatuurRookgassenProductdiepte")
    var flueGasProductDepthTempCache: String? = null

    @SerializedName("TemperatuurRookgassenProductdieptePpmd")
    var flueGasProductDepthTempPpmdCache: String? = null

    @SerializedName("RookgasverliezenMaximumRook")
    var flueGasLossesMaxFlueGasCache: String? = null

    @SerializedName("RookgasverliezenMaximumRookPpmd")
    var flueGasLossesMaxFlueGasPpmdCache: String? = null

    @SerializedName("RookgasverliezenMaximumKoolmonoxide")
    var flueGasLossesMaxCoCache: String? = null

    @SerializedName("RookgasverliezenMaximumKoolmonoxidePpmd")
    var flueGasLossesMaxCoPpmdCache: String? = null

    @SerializedName("RookgasverliezenMaximumStikstofmonoxide")
    var flueGasLossesMaxNoxCache: String? = null

    @SerializedName("RookgasverliezenMaximumStikstofmonoxidePpmd")
    var flueGasLossesMaxNoxPpmdCache: String? = null

    @SerializedName("RookgasverliezenEffectief")
    var flueGasLossesEffectiveFlueGasCache: String? = null

    @SerializedName("RookgasverliezenEffectiefPpmd")
    var flueGasLossesEffectiveFlueGasPpmdCache: String? = null

    @SerializedName("RookgasverliezenEffectiefKoolmonoxide")
    var flueGasLossesEffectiveCoCache: String? = null

    @SerializedName("RookgasverliezenEffectiefKoolmonoxidePpm")
    var flueGasLossesEffectiveCoPpmCache: String? = null

    @SerializedName("RookgasverliezenEffectiefStikstofmonoxide")
    var flueGasLossesEffectiveNoxCache: String? = null

    @SerializedName("RookgasverliezenEffectiefStikstofmonoxidePpm")
    var flueGasLossesEffectiveNoxPpmCache: String? = null

    /**
     * The CO2 values for the two drafts and for the open and closed states are four unrelated
     * strings, with no ordering or range checks.
     */
    @SerializedName("CO2gehalteA")
    var co2CoinoxirateCache: String? = null

    @SerializedName("CO2gehalteB")
    var co2DraftCache: String? = null

    @SerializedName("CO2gehalteSchouwGeopend")
    var co2ContentDraftOpenCache: String? = null

    @SerializedName("CO2gehalteSchouwGesloten")
    var co2ContentDraftClosedCache: String? = null

    @SerializedName("BedrijfstoestelNormaalbedrijf")
    var deviceRegularRangeCache: String? = null

    @SerializedName("GebruikersbeheerNeeBeter")
    var userNoBetterCache: String? = null

    @SerializedName("GebruikersbeheerNeeRationeler")
    var userNoMoreRationalCache: String? = null

    @SerializedName("WateropvangWaterkerend")
    var waterAbsorptionWaterEndCache: String? = null

    @SerializedName("Wateropvangschouw")
    var waterAbsorptionDraftCache: String? = null

    @SerializedName("Wateropvangverbanden")
    var waterAbsorptionConjunctionsCache: String? = null

    @SerializedName("AdviesOpstellen")
    var adviceCache: String? = null

    @SerializedName("VerlagingTemp")
    var adviceIfNecessaryCache: String? = null

    @SerializedName("AttestKookgeldig")
    var certificateIsValidCache: String? = null

    /**
     * The expiry date, like inspectionDateCache, is unparsed text. Nothing here ties it to the
     * inspection date or to certificateIsValidCache.
     */
    @SerializedName("Vervaldatum")
    var expiryDateCache: String? = null

    @SerializedName("AttestNingevuld")
    var certificateFilledOutAndSignedCache: String? = null

    @SerializedName("ServiceboekWaarde")
    var serviceBookValueCache: String? = null

    @SerializedName("ReirectDoorAlex")
    var reiRectByJanCache: String? = null

    @SerializedName("Telefoon")
    var phoneDamCache: String? = null

    @SerializedName("Notaattachment")
    var notaAttachmentCache: String? = null

    @SerializedName("LektestMetRuimte")
    var waterLeakTestInSpaceCache: String? = null

    @SerializedName("LektestVeiligheidsgroep")
    var safetyGroupLeakTestWithSpaceCache: String? = null

    @SerializedName("LektestWateropvang")
    var waterAbsorptionLeakTestWithSpaceCache: String? = null


    /**
     * This is the only non-null scalar. Its default of 0 stays in place when the key is absent,
     * and Gson also skips a JSON null for a primitive field, so 0 cannot tell "not supplied" from
     * an explicit 0. No range is enforced.
     */
    @SerializedName("AlleEisenNageleefd")
    var requirementsMet: Int = 0

    /**
     * A reason is optional whatever requirementsMet holds. A caller that needs one when
     * requirements are not met must check that itself.
     */
    @SerializedName("AlleEisenNageleefdNee")
    var requirementsMetReason: String? = null

    /**
     * RealmInstant stores seconds and nanoseconds since the Unix epoch and stays null until
     * assigned. Gson ships no adapter for RealmInstant, so how this key reads and writes depends
     * on how the Gson instance in use is configured.
     */
    @SerializedName("TijdStart")
    var startTime: RealmInstant? = null

    /**
     * Nothing requires stopTime to follow startTime. A duration is stop.epochSeconds minus
     * start.epochSeconds, for example 1900 − 1000 = 900 seconds, and it is undefined when either
     * value is null.
     */
    @SerializedName("TijdStop")
    var stopTime: RealmInstant? = null
}
