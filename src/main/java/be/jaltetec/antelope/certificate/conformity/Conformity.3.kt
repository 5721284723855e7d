package be.jaltetec.antelope.certificate.conformity

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

open class Conformity : RealmObject {
    /**
     * The primary key is nullable, so Realm accepts at most one object with a null id. Saving a
     * second record without an id, or with an id already stored, hits that same key.
     */
    @PrimaryKey
    @SerializedName("Id")
    var id: String? = null
    @SerializedName("Eigenaar")
    var owner: String? = null
    @SerializedName("Naam")
    var name: String? = null
    @SerializedName("Adres")
    var address: String? = null
    /**
     * Many checks come in pairs: an Int flag plus a companion String or Int with the same name and
     * a "No" or "Nee" suffix. Both halves are independent; nothing here keeps them consistent.
     */
    @SerializedName("VoldoetToestel")
    var deviceComplied: Int = 0
    @SerializedName("VoldoetToestelNee")
    var deviceCompliedNo: String? = null
    @SerializedName("DatumVolgendeHandeling")
    var dateNextAction: Int = 0
    @SerializedName("ProtocolStillegging")
    var shutdownProtocol: Int = 0
    @SerializedName("ProtocolVerbreekverbinding")
    var disconnectProtocol: Int = 0
    @SerializedName("Kelkaar")
    var wineTarget: Int = 0
    @SerializedName("Kelkbier")
    var beerTarget: Int = 0
    @SerializedName("KelkbierEigen")
    var beerOwnTarget: String? = null
    @SerializedName("KelkAnders")
    var otherTarget: String? = null
    /**
     * Realm neither stores nor reads this property, but Gson still maps it. An object loaded back
     * from Realm always has Point(0.0, 0.0) here, whatever the JSON held, so read the location
     * before saving or keep it elsewhere.
     */
    @Ignore
    @SerializedName("location")
    var location: Point = Point(0.0, 0.0)
    @SerializedName("RegulatorEigen")
    var regulatorOwn: String? = null
    @SerializedName("RegulatorAnders")
    var regulatorOther: String? = null
    @SerializedName("RegulatorWerktJa")
    var regulatorWorksYes: Int = 0

    @SerializedName("RegulatorWerktNee")
    var regulatorWorksNo: String? = null

    @SerializedName("OverdrukventielBerekend")
    var overpressureCalculated: Int = 0

    @SerializedName("OverdrukventielBerekendNee")
    var overpressureCalculatedNo: String? = null

    @SerializedName("OverdrukventielWerktJa")
    var overpressureWorksYes: Int = 0

    @SerializedName("OverdrukOverdrukventielWerktNeeventielWerktNee")
    var overpressureWorksNo: String? = null

    @SerializedName("VeiligheidsafsluiterBerekend")
    var safetyValveCalculated: Int = 0

    @SerializedName("VeiligheidsafsluiterWerktJa")
    var safetyValveWorksYes: Int = 0

    @SerializedName("VeiligheidsafsluiterWerktNee")
    var safetyValveWorksNo: Int = 0

    @SerializedName("KarakteristiekAtamsferisch")
    var atamsferischYes: Int = 0

    @SerializedName("Karakteristiek0_100mbar")
    var mbarFrom0To100: Int = 0

    @SerializedName("Karakteristiek25mbar")
    var mbarFrom25To50: Int = 0

    @SerializedName("LeidingverbindingWerktJa")
    var connectionWorksYes: Int = 0

    @SerializedName("LeidingverbindingWerktJaLengte")
    var connectionWorksYesDistance: String? = null

    @SerializedName("LeidingverbindingWerktJaDiameter")
    var connectionWorksYesDiameter: String? = null

    @SerializedName("LeidingverbindingWerktNee")
    var connectionWorksNo: String? = null

    @SerializedName("DrukLeidingzijde")
    var mbarConnection: String? = null

    @SerializedName("DrukExtZijde")
    var mbarAppardus: String? = null

    /**
     * Dates are kept as plain Int values. This class applies no conversion or range check, so any
     * Int from the JSON is stored as is.
     */
    @SerializedName("Datum")
    var date: Int = 0

    @SerializedName("Gemeente")
    var councilWater: Int = 0

    @SerializedName("GemeenteNr")
    var councilWaterNo: String? = null

    @SerializedName("MoetWateringNaleven")
    var watheringRequired: Int = 0

    @SerializedName("MoetWateringNalevenNee")
    var watheringRequiredNo: Int = 0

    @SerializedName("ProtocolWateringNaleven")
    var protocolWatheringNieuw: Int = 0

    @SerializedName("LeverancierStuurtInfo")
    var suppilerWaterInfo: Int = 0

    @SerializedName("ExPlosiemelding")
    var explosiomelding: String? = null
    @SerializedName("EisenNageleefdJa")
    var exigenceCompliedYes: Int = 0
    @SerializedName("EisenVoldoetToestelNee")
    var exigenceCompliedNo: String? = null
    @SerializedName("OpmerkingKlant")
    var remarkClient: String? = null
    @SerializedName("GemeenteVolgendeHandeling")
    var councilNextAction: String? = null
    @SerializedName("MeterWerktJa")
    var meterwerktJa: Int = 0
    @SerializedName("MeterWerktJaMerk")
    var meterWerktJaMerk: String? = null
    @SerializedName("MeterWerktJaSerienummerMeter")
    var meterWerktJaSerienummerMeter: String? = null
    @SerializedName("MeterWerktNee")
    var meterwerktNee: String? = null
    @SerializedName("OverdrukProducentAigaToestel")
    var overdrukProducentAigaToestel: Int = 0
    @SerializedName("OverdrukProducentAigaToestelNee")
    var overdrukProducentAigaToestelNee: String? = null
    @SerializedName("LeidingWerktJa")
    var leidingwerktJa: Int = 0
    @SerializedName("LeidingLengtewerktJa")
    var leidingwerktJaLengte: String? = null
    @SerializedName("LeidingDiameterwerktJa")
    var leidingwerktJaDiameter: String? = null
    @SerializedName("LeidingwerktNee")
    var leidingwerktNee: String? = null

    /**
     * Realm builds managed objects through this no-argument constructor, so it must stay. When
     * Gson decodes, every field the JSON omits keeps its default from here: 0 for Int fields and
     * null for String fields.
     */
    constructor()

    /**
     * Every parameter has a default, so callers pass only what they know and everything else stays
     * 0 or null. A field added to the class must also be added here and assigned below, or this
     * constructor silently leaves it at its default.
     */
    constructor(
        id: String? = null,
        owner: String? = null,
        name: String? = null,
        address: String? = null,
        deviceComplied: Int = 0,
        deviceCompliedNo: String? = null,
        dateNextAction: Int = 0,
        shutdownProtocol: Int = 0,
        disconnectProtocol: Int = 0,
        wineTarget: Int = 0,
        beerTarget: Int = 0,
        beerOwnTarget: String? = null,
        otherTarget: String? = null,
        location: Point? = null,
        regulatorOwn: String? = null,
        regulatorOther: String? = null,
        regulatorWorksYes: Int = 0,
        regulatorWorksNo: String? = null,
        overpressureCalculated: Int = 0,
        overpressureCalculatedNo: String? = null,
        overpressureWorksYes: Int = 0,
        overpressureWorksNo: String? = null,
        safetyValveCalculated: Int = 0,
        safetyValveWorksYes: Int = 0,
        safetyValveWorksNo: Int = 0,
        atamsferischYes: Int = 0,
        mbarFrom0To100: Int = 0,
        mbarFrom25To50: Int = 0,
        connectionWorksYes: Int = 0,
        connectionWorksYesDistance: String? = null,
        connectionWorksYesDiameter: String? = null,
        connectionWorksNo: String? = null,
        mbarConnection: String? = null,
        mbarAppardus: String? = null,
        date: Int = 0,
        councilWater: Int = 0,
        councilWaterNo: String? = null,
        watheringRequired: Int = 0,
        watheringRequiredNo: Int = 0,
        protocolWatheringNieuw: Int = 0,
        suppilerWaterInfo: Int = 0,
        explosiomelding: String? = null,
        exigenceCompliedYes: Int = 0,
        exigenceCompliedNo: String? = null,
        remarkClient: String? = null,
        councilNextAction: String? = null,
        meterwerktJa: Int = 0,
        meterWerktJaMerk: String? = null,
        meterWerktJaSerienummerMeter: String? = null,
        meterwerktNee: String? = null,
        overdrukProducentAigaToestel: Int = 0,
        overdrukProducentAigaToestelNee: String? = null,
        leidingwerktJa: Int = 0,
        leidingwerktJaLengte: String? = null,
        leidingwerktJaDiameter: String? = null,
        leidingwerktNee: String? = null
    ) {
        this.id = id
        this.owner = owner
        this.name = name
        this.address = address
        this.deviceComplied = deviceComplied
        this.deviceCompliedNo = deviceCompliedNo
        this.dateNextAction = dateNextAction
        this.shutdownProtocol = shutdownProtocol
        this.disconnectProtocol = disconnectProtocol
        this.wineTarget = wineTarget
        this.beerTarget = beerTarget
        this.beerOwnTarget = beerOwnTarget
        this.otherTarget = otherTarget
        // The property is non-null, so a missing location falls back to the same Point(0.0, 0.0)
        // the field starts with. A caller cannot tell "no location" from a real point at 0.0, 0.0.
        this.location = location ?: Point(0.0, 0.0)
        this.regulatorOwn = regulatorOwn
        this.regulatorOther = regulatorOther
        this.regulatorWorksYes = regulatorWorksYes
        this.regulatorWorksNo = regulatorWorksNo
        this.overpressureCalculated = overpressureCalculated
        this.overpressureCalculatedNo = overpressureCalculatedNo
        this.overpressureWorksYes = overpressureWorksYes
        this.overpressureWorksNo = overpressureWorksNo
        this.safetyValveCalculated = safetyValveCalculated
        this.safetyValveWorksYes = safetyValveWorksYes
        this.safetyValveWorksNo = safetyValveWorksNo
        this.atamsferischYes = atamsferischYes
        this.mbarFrom0To100 = mbarFrom0To100
        this.mbarFrom25To50 = mbarFrom25To50
        this.connectionWorksYes = connectionWorksYes
        this.connectionWorksYesDistance = connectionWorksYesDistance
        this.connectionWorksYesDiameter = connectionWorksYesDiameter
        this.connectionWorksNo = connectionWorksNo
        this.mbarConnection = mbarConnection
        this.mbarAppardus = mbarAppardus
        this.date = date
        this.councilWater = councilWater
        this.councilWaterNo = councilWaterNo
        this.watheringRequired = watheringRequired
        this.watheringRequiredNo = watheringRequiredNo
        this.protocolWatheringNieuw = protocolWatheringNieuw
        this.suppilerWaterInfo = suppilerWaterInfo
        this.explosiomelding = explosiomelding
        this.exigenceCompliedYes = exigenceCompliedYes
        this.exigenceCompliedNo = exigenceCompliedNo
        this.remarkClient = remarkClient
        this.councilNextAction = councilNextAction
        this.meterwerktJa = meterwerktJa
        this.meterWerktJaMerk = meterWerktJaMerk
        this.meterWerktJaSerienummerMeter = meterWerktJaSerienummerMeter
        this.meterwerktNee = meterwerktNee
        this.overdrukProducentAigaToestel = overdrukProducentAigaToestel
        this.overdrukProducentAigaToestelNee = overdrukProducentAigaToestelNee
        this.leidingwerktJa = leidingwerktJa
        this.leidingwerktJaLengte = leidingwerktJaLengte
        this.leidingwerktJaDiameter = leidingwerktJaDiameter
        this.leidingwerktNee = leidingwerktNee
    }
}
