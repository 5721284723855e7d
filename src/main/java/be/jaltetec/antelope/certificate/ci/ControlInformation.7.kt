package be.jaltetec.antelope.certificate.ci

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

open class ControlInformation : RealmObject {
    @SerializedName("BuffertankVolume")
    var bufferTankVolume: Int? = null

    /**
     * Unlike the nullable fields, this stays 0 when the key is absent.
     */
    @SerializedName("BuffertankGeisoleerd")
    var bufferTankInsulated: Int = 0

    @SerializedName("WarmteAfgifte")
    var heatRelease: Int? = null
}
