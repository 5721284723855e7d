/*
 * Keeps one conformity record as a Realm object. Each answer is a persisted Int or String field,
 * and the dates are nullable RealmInstant values. Gson annotations give many fields a JSON key
 * that differs from their Kotlin name. The no-argument constructor serves Realm, while the long
 * constructor fills id and the follow-up fields and leaves the rest at their initial values.
 * isCompliantCorrect and isComplianceRequirementsCorrect check answer combinations against YesNo
 * values. equals and hashCode work over the same fields in the same order. The file-level Suppress
 * lets the file use the internal Realm types it imports.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.conformity

import be.jaltetec.antelope.utils.enums.YesNo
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
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.schema.ClassMetadata
import io.realm.kotlin.internal.schema.PropertyMetadata
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.internal.schema.createPropertyInfo
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey
import kotlin.Pair
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

/**
 * As a RealmObject this class needs the empty constructor declared below, and the initializer of
 * each property is the state an unmanaged instance starts in.
 */
class Conformity : RealmObject {

    /**
     * Realm primary key, so no two stored records may share it; new instances start at 0 unless
     * the caller or the long constructor sets it. It is also the first field compared in equals
     * and the seed of hashCode.
     */
    @PrimaryKey
    var id: Long = 0

    /**
     * Like most answer fields here, an Int starting at 0; it takes part in equals, hashCode and
     * the list checked by isCompliantMandatory.
     */
    var voldoetGeheel: Int = 0

    var gebrekenOpmerking: String = ""

    var maatregelen: Int = 0

    var opmerkingen: Int = 0

    var controleVeiligheid: Int = 0

    var controleVeiligheidOpmerking: String = ""

    var conformToestel: Int = 0

    var conformAfvoer: Int = 0

    var conformStookplaats: Int = 0

    var conformInbreuken: Int = 0

    var conformInbreukenOpmerkingen: String = ""

    var conformMaatregelen: Int = 0

    var conformOpmerkingen: Int = 0

    var conformAndereOpmerkingen: String = ""

    var conformGlobaal: Int = 0

    var installatieStopzetting: Int = 0

    /**
     * Checked by isComplianceRequirementsCorrect against the YesNo values; the long constructor
     * has no parameter for it, so it stays 0 unless set directly.
     */
    var exigenceComplied: Int = 0

    var exigenceCompliedNo: Int = 0

    /**
     * Read by isCompliantCorrect, but only in the case where not all measures were respected and
     * deviceComplied is YES.
     */
    var exigenceCompliedYes: Int = 0

    var shutdownProtocol: Int = 0

    /**
     * Decides which branch of isCompliantCorrect can succeed; it is compared with YesNo.YES and
     * YesNo.NO values, and any other number makes that check false.
     */
    var deviceComplied: Int = 0

    /**
     * Non-null String, unlike most free-text fields further down, so it starts as an empty string
     * and the constructor default matches that.
     */
    var deviceCompliedNo: String = ""

    var dateNextAction: Int = 0

    /**
     * Both dates are nullable RealmInstant values that stay null until set; equals compares them
     * and hashCode counts a null as 0.
     */
    var dateControlMaintenance: RealmInstant? = null

    var dateConformity: RealmInstant? = null

    @SerializedName("AndereOpmerking")
    var andereOpmerking: String? = null

    @SerializedName("BijlageAnalyseresultaten")
    var attachmentsAnalysisResult: Int = 0

    @SerializedName("BijlageDeelB")
    var attachmentsPartB: Int = 0

    @Expose(deserialize = false, serialize = false)
    var completed: Boolean = false

    @SerializedName("ConformMaatregelenOpmerking")
    var conformMaatregelenOpmerking: String? = null

    @SerializedName("MaatregelenOpmerking")
    var maatregelenOpmerking: String? = null

    /**
     * stappenplan, veilig and gebreken start at -1 rather than 0, so a fresh instance differs from
     * one where these answers were set to 0; all three take part in equals, hashCode and
     * isCompliantMandatory.
     */
    @SerializedName("Stappenplan")
    var stappenplan: Int = -1

    @SerializedName("Veilig")
    var veilig: Int = -1

    @SerializedName("Gebreken")
    var gebreken: Int = -1

    /**
     * owner, name and address are filled by the long constructor and serialized under their own
     * keys, but equals and hashCode compare none of the fields from here to the end of the
     * property list.
     */
    @SerializedName("Eigenaar")
    var owner: String? = null

    @SerializedName("Naam")
    var name: String? = null

    @SerializedName("Adres")
    var address: String? = null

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

    /**
     * Gson writes this field under the value key, but when reading it also accepts the alternate
     * key; if both appear in one JSON object, the one read last wins.
     */
    @SerializedName(value = "OverdrukOverdrukventielWerktNeeventielWerktNee", alternate = ["OverdrukventielWerktNee"])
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
     * An Int, unlike the RealmInstant dates above; only the long constructor or a direct
     * assignment sets it.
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
     * Empty constructor for Realm; every property keeps its initializer, so stappenplan, veilig
     * and gebreken are -1 and location is Point(0.0, 0.0).
     */
    constructor()

    /**
     * Sets id and the fields named by its parameters from named arguments that have defaults.
     * Every property without a parameter, such as voldoetGeheel, the conform answers,
     * exigenceComplied and both RealmInstant dates, keeps its initializer value.
     */
    constructor(
        id: Long = 0,
        owner: String? = null,
        name: String? = null,
        address: String? = null,
        deviceComplied: Int = 0,
        deviceCompliedNo: String = "",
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
        exigenceCompliedNo: Int = 0,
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
        // A null location argument falls back to Point(0.0, 0.0), the same value as the
        // initializer, because the property itself is non-null.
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

    /**
     * True when exigenceComplied equals one of the values that YesNo.containedValues() returns;
     * with the initial 0, the result depends on whether 0 is among them.
     */
    fun isComplianceRequirementsCorrect(): Boolean {
        return YesNo.containedValues().contains(exigenceComplied)
    }

    /**
     * Controleer of alle maatregelen gerespecteerd zijn en het toestel conform verklaard is,
     * of de maatregelen niet gerespecteerd zijn en het toestel conform verklaard is mits aan de eis voldaan is,
     * of de maatregelen niet gerespecteerd zijn en het toestel niet conform verklaard is.
     */
    fun isCompliantCorrect(allRespected:Boolean): Boolean {
        // Three accepted cases, checked left to right with short-circuit. allRespected=true needs
        // deviceComplied YES. allRespected=false with deviceComplied YES also needs
        // exigenceCompliedYes YES. allRespected=false with deviceComplied NO passes whatever
        // exigenceCompliedYes holds. So allRespected=true with deviceComplied NO returns false,
        // and a deviceComplied that is neither YES nor NO always returns false.
        return (allRespected && deviceComplied == YesNo.YES.value) ||
                (!allRespected && deviceComplied == YesNo.YES.value && exigenceCompliedYes == YesNo.YES.value) || (!allRespected && deviceComplied == YesNo.NO.value)
    }

    /**
     * Constant result that reads no field, so it is true for every instance.
     */
    fun isComplianceRequirementsMandatory(): Boolean {
        return true
    }

    /**
     * Value equality over id and the answer, remark, date and attachment fields; owner, location,
     * completed and every field from owner onward are not compared, so two records that differ
     * only there are equal.
     */
    override fun equals(other: Any?): Boolean {
        // Same reference returns early before any field is read.
        if (this === other) return true
        // Null and any object that is not a Conformity are unequal.
        if (other !is Conformity) return false

        if (id != other.id) return false
        if (voldoetGeheel != other.voldoetGeheel) return false
        if (gebrekenOpmerking != other.gebrekenOpmerking) return false
        if (maatregelenOpmerking != other.maatregelenOpmerking) return false
        if (conformMaatregelenOpmerking != other.conformMaatregelenOpmerking) return false
        if (andereOpmerking != other.andereOpmerking) return false
        if (stappenplan != other.stappenplan) return false
        if (veilig != other.veilig) return false
        if (gebreken != other.gebreken) return false
        if (maatregelen != other.maatregelen) return false
        if (opmerkingen != other.opmerkingen) return false
        if (controleVeiligheid != other.controleVeiligheid) return false
        if (controleVeiligheidOpmerking != other.controleVeiligheidOpmerking) return false
        if (conformToestel != other.conformToestel) return false
        if (conformAfvoer != other.conformAfvoer) return false
        if (conformStookplaats != other.conformStookplaats) return false
        if (conformInbreuken != other.conformInbreuken) return false
        if (conformInbreukenOpmerkingen != other.conformInbreukenOpmerkingen) return false
        if (conformMaatregelen != other.conformMaatregelen) return false
        if (conformOpmerkingen != other.conformOpmerkingen) return false
        if (conformAndereOpmerkingen != other.conformAndereOpmerkingen) return false
        if (conformGlobaal != other.conformGlobaal) return false
        if (installatieStopzetting != other.installatieStopzetting) return false
        if (exigenceComplied != other.exigenceComplied) return false
        if (exigenceCompliedNo != other.exigenceCompliedNo) return false
        if (exigenceCompliedYes != other.exigenceCompliedYes) return false
        if (shutdownProtocol != other.shutdownProtocol) return false
        if (deviceComplied != other.deviceComplied) return false
        if (deviceCompliedNo != other.deviceCompliedNo) return false
        if (dateNextAction != other.dateNextAction) return false
        if (dateControlMaintenance != other.dateControlMaintenance) return false
        if (dateConformity != other.dateConformity) return false
        if (attachmentsAnalysisResult != other.attachmentsAnalysisResult) return false
        if (attachmentsPartB != other.attachmentsPartB) return false

        // Reached only when every compared field matches.
        return true
    }

    /**
     * Combines the same fields as equals, in the same order, with the usual multiplier 31, so
     * equal records always get equal hashes; Int arithmetic wraps on overflow instead of failing.
     */
    override fun hashCode(): Int {
        // Seed from the Long id; for example id=1 gives 1, and then voldoetGeheel=2 makes
        // 31*1+2=33.
        var result = id.hashCode()
        result = 31 * result + voldoetGeheel
        result = 31 * result + (gebrekenOpmerking?.hashCode() ?: 0)
        // Nullable fields contribute 0 when null, matching equals, which treats two nulls as
        // equal.
        result = 31 * result + (maatregelenOpmerking?.hashCode() ?: 0)
        result = 31 * result + (conformMaatregelenOpmerking?.hashCode() ?: 0)
        result = 31 * result + (andereOpmerking?.hashCode() ?: 0)
        result = 31 * result + stappenplan
        result = 31 * result + veilig
        result = 31 * result + gebreken
        result = 31 * result + maatregelen
        result = 31 * result + opmerkingen
        result = 31 * result + controleVeiligheid
        result = 31 * result + (controleVeiligheidOpmerking?.hashCode() ?: 0)
        result = 31 * result + conformToestel
        result = 31 * result + conformAfvoer
        result = 31 * result + conformStookplaats
        result = 31 * result + conformInbreuken
        result = 31 * result + (conformInbreukenOpmerkingen?.hashCode() ?: 0)
        result = 31 * result + conformMaatregelen
        result = 31 * result + conformOpmerkingen
        result = 31 * result + (conformAndereOpmerkingen?.hashCode() ?: 0)
        result = 31 * result + conformGlobaal
        result = 31 * result + installatieStopzetting
        result = 31 * result + exigenceComplied
        result = 31 * result + exigenceCompliedNo
        result = 31 * result + exigenceCompliedYes
        result = 31 * result + shutdownProtocol
        result = 31 * result + deviceComplied
        result = 31 * result + (deviceCompliedNo?.hashCode() ?: 0)
        result = 31 * result + dateNextAction
        result = 31 * result + (dateControlMaintenance?.hashCode() ?: 0)
        result = 31 * result + (dateConformity?.hashCode() ?: 0)
        result = 31 * result + attachmentsAnalysisResult
        result = 31 * result + attachmentsPartB
        return result
    }

    // True when none of the mandatory answers is missing.
    public fun isCompliantMandatory(): Boolean {
        // Collects the listed answer fields and counts the entries equal to null; the method
        // returns true only when that count is 0.
        val nbNulls = listOf(voldoetGeheel, stappenplan, veilig, gebreken, maatregelen, opmerkingen, controleVeiligheid,
            conformToestel,conformAfvoer,conformStookplaats,conformInbreuken,conformMaatregelen,conformOpmerkingen,
            conformGlobaal,installatieStopzetting,exigenceComplied,exigenceCompliedNo,exigenceCompliedYes,shutdownProtocol,
            deviceComplied,dateNextAction, attachmentsAnalysisResult, attachmentsPartB
        ).count{it == null}
        return (nbNulls == 0)
    }

    /**
     * Delegates the text form to RealmObjectHelper.realmToString instead of listing fields here.
     */
    override fun toString(): String = RealmObjectHelper.realmToString(this)
}
