package be.jaltetec.antelope.certificate.conformity

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject

// The nullable diagnostic dates and the selected month. While the object is managed,
// the Realm compiler plugin routes these accessors through the database; otherwise
// the values live in the backing fields.
open class Appointment : RealmObject {
    // Diagnose En
    @SerializedName("VolgendeDiagnoseEn")
    var nextDiagnosticEnd: RealmInstant? = null

    // Diagnose Tussen
    @SerializedName("VolgendeDiagnoseTussen")
    var nextDiagnosticStart: RealmInstant? = null

    // Month
    @SerializedName("VolgendePeriodiekeControleOvereenstemmingPeriode")
    var selectedMonth: Int = -1
}
