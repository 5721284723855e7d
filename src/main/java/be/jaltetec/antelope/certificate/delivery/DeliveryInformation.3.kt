package be.jaltetec.antelope.certificate.delivery

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

// Realm-managed delivery details. The Realm compiler plugin generates the accessors that read and
// write these properties through the object reference once the object is managed.
open class DeliveryInformation : RealmObject {

    /** [Json("WarmtepompType")] */
    @SerializedName("WarmtepompType")
    var warmtepompType: Int = -1

    /** [Json("WarmtepompTypeAndere")] */
    @SerializedName("WarmtepompTypeAndere")
    var warmtepompTypeAndere: String? = null

    /** [Json("WarmtepompSww")] */
    @SerializedName("WarmtepompSww")
    var warmtepompSWW: Int = -1

    /** [Json("Leidingen")] */
    @SerializedName("Leidingen")
    var leidingen: Int = -1

    /** [Json("LeidingenPlus50")] */
    @SerializedName("LeidingenPlus50")
    var leidingenPlus50: Int = -1

}
