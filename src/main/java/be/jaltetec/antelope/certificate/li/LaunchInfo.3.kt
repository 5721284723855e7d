package be.jaltetec.antelope.certificate.li

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

open class LaunchInfo : RealmObject {

    // -- LeidingenWarmWater (ww) --

    @SerializedName("LeidingenWarmWaterToebehoren")
    var pipesWWAccessories: String? = null

    /**
     * Vt and Na counts default to 0 when unset.
     */
    @SerializedName("LeidingenWarmWaterVt")
    var pipesWWApplicable: Int = 0

    @SerializedName("LeidingenWarmWaterNa")
    var pipesWWComplied: Int = 0

    @SerializedName("LeidingenWarmWaterLeidingen")
    var pipesWWPipes: String? = null

    // -- Sanitair Warm Water (sww) --

    @SerializedName("SanitairWarmWaterVt")
    var swwApplicable: Int = 0

    @SerializedName("SanitairWarmWaterNa")
    var swwComplied: Int = 0

}
