package be.jaltetec.antelope.certificate.cleaning

import com.google.gson.annotations.Expose
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Realm model of the cleaning part of a certificate. Each answer is a radio code (1 yes, 0 no);
 * -1 means not answered yet.
 */
open class Cleaning : RealmObject {

    @PrimaryKey
    var id: Long = 0

    var schoorsteen: Int = -1

    var nazichtGoedeWerking: Int = -1

    var terugSlag: Int = -1

    var controleRookgasDichtheid: Int = -1

    var controleVerluchting: Int = -1

    var ontstoffing: Int = -1

    var branderBed: Int = -1

    var brander: Int = -1

    var ventilator: Int = -1

    var warmteWisselaar: Int = -1

    var boiler: Int = -1

    var leidingen: Int = -1

    var filters: Int = -1

    var otherCleanedFlanders: Int = -1

    var otherCleanedSpecified: String? = null

    @Expose(serialize = false, deserialize = false)
    var completed: Boolean = false
}
