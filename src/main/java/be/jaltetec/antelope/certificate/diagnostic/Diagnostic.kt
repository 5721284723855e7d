/*
 * Holds one diagnostic answer set as a Realm object keyed by id. It has radio codes for the
 * answers and free text for the pump problem's location and comment.
 */
package be.jaltetec.antelope.certificate.diagnostic

import com.google.gson.annotations.Expose
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Realm model of the diagnostic part of a certificate. Int answers are radio codes; -1 means not
 * answered yet.
 */
open class Diagnostic : RealmObject {

    @PrimaryKey
    var id: Long = 0

    var diagnosePresent: Int = -1

    var diagnosticModification2Years: Int = -1

    var diagnosticModificationSince: Int = -1

    var diagnosticModificationAfter: Int = -1

    var diagnosticDelayed: Int = -1

    var controlSystemAbsent: Int = -1

    var controlSystemClock: Int = -1

    var controlSystemManual: Int = -1

    var controlSystemNightMode: Int = -1

    var controlSystemThermometer: Int = -1

    var pumpProblemIndication: Int = -1

    var pumpProblemLocation: String? = null

    var pumpProblemComment: String? = null

    @Expose(serialize = false, deserialize = false)
    var completed: Boolean = false
}
