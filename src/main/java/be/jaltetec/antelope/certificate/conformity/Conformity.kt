package be.jaltetec.antelope.certificate.conformity

import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmInstant

/**
 * Embedded Realm object: it lives only inside its parent object and cannot hold a primary key, so
 * id is an ordinary field.
 */
class Conformity: EmbeddedRealmObject {
    var id: Long = 0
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
    var exigenceComplied: Int = 0
    var exigenceCompliedNo: Int = 0
    var exigenceCompliedYes: Int = 0
    var shutdownProtocol: Int = 0
    var deviceComplied: Int = 0
    var deviceCompliedNo: String = ""
    var dateNextAction: Int = 0
    /**
     * Both dates stay null until set, while the other fields default to 0 or empty.
     */
    var dateControlMaintenance: RealmInstant? = null
    var dateConformity: RealmInstant? = null

}
