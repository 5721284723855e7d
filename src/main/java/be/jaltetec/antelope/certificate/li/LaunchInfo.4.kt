package be.jaltetec.antelope.certificate.li

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

/**
 * Launch info of a certificate: the air channel strings and the burner and heat
 * release regulation integers. Once the object is managed by Realm, the accessors
 * read from and write to the Realm object; otherwise they use the backing fields.
 */
public open class LaunchInfo: RealmObject {

    /**
     * Gson maps these JSON keys to the properties, so a property can be renamed freely, but
     * changing an annotation value changes which key is read and written.
     */
    @SerializedName("KanalenLuchtLeidingen")
    public var channelsAirPipes: String? = null

    @SerializedName("KanalenLuchtToebehoren")
    public var channelsAirAccessories: String? = null

    /**
     * A key missing from the JSON leaves the property at its default of 0.
     */
    @SerializedName("VermogensmodulatieBrandersVt")
    public var powerModulationBurnerApplicable: Int = 0

    @SerializedName("VermogensmodulatieBrandersNa")
    public var powerModulationBurnerComplied: Int = 0

    @SerializedName("RegelingWarmteafgifteVt")
    public var heatReleaseRegulationApplicable: Int = 0

    @SerializedName("RegelingWarmteafgifteNa")
    public var heatReleaseRegulationComplied: Int = 0
}
