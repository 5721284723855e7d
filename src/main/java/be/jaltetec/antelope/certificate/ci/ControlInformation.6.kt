package be.jaltetec.antelope.certificate.ci

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

open class ControlInformation() : RealmObject{

    /**
     * Serialized names must match the JSON keys exactly.
     */
    @SerializedName (value = "SwwAangeslotenV2")
    var swwConnected: String? = "";

    @SerializedName(value = "SwwOnafhankelijk")
    var swwIndependent: Int = 0;

    @SerializedName(value = "SwwGeisoleerd")
    var swwInsulated: Int = 0;

    @SerializedName(value = "SwwAanwezig")
    var swwPresent: Int = 0

    /**
     * Stays null when the key is absent, while the Int fields keep 0.
     */
    @SerializedName(value = "WarmteAfgifte")
    var heatRelease: Int? = null;

}
