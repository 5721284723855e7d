package be.jaltetec.antelope.certificate.conformity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class Appointment : RealmObject {
    @PrimaryKey
    var id: Long = 0

    @SerializedName("VolgendePeriodiekeControle")
    var nextPeriodicControl: RealmInstant? = null

    @SerializedName("VolgendeReinigingWarmtebron")
    var nextCleanHeatSource: RealmInstant? = null

    @SerializedName("VolgendeReinigingSchoorsteen")
    var nextCleanChimney: RealmInstant? = null

    @SerializedName("VolgendePeriodiekeControleOvereenstemming")
    var nextPeriodicControlAgreed: RealmInstant? = null

    @SerializedName("TenLaatste")
    var latestPossible: RealmInstant? = null

    @SerializedName("TerugInWerking")
    var backInOperation: Int? = null

    @SerializedName("Onderhoud")
    var maintenance: RealmInstant? = null

    @SerializedName("VolgendePeriodiekeControleTussen")
    var nextPeriodicControlStart: RealmInstant? = null

    @SerializedName("VolgendePeriodiekeControleEn")
    var nextPeriodicControlEnd: RealmInstant? = null

    @SerializedName("VolgendOnderhoud")
    var nextMaintenance: RealmInstant? = null

    /**
     * Not nullable, so -1 serves as the unset value; it stays -1 when the JSON lacks the key
     * because the no-arg constructor runs.
     */
    @SerializedName("VolgendeDiagnose")
    var nextDiagnostic: Int = -1

    @SerializedName("VolgendeDiagnoseTussen")
    var nextDiagnosticStart: RealmInstant? = null

    @SerializedName("VolgendeDiagnoseEn")
    var nextDiagnosticEnd: RealmInstant? = null

    /**
     * Same -1 unset convention as nextDiagnostic.
     */
    @SerializedName("VolgendePeriodiekeControleOvereenstemmingPeriode")
    var selectedMonth: Int = -1

    @SerializedName("VolgendePcOvereenstemming")
    var nextControlAgreed: RealmInstant? = null

    @SerializedName("AgreeSuggestedDates")
    var agreeSuggestions: Boolean = false

    @Expose(deserialize = false, serialize = false)
    var completed: Boolean = false

}
