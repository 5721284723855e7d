package be.jaltetec.antelope.certificate.delivery

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

/**
 * Realm-backed properties for the safety, combustion, gas and flow-density values.
 * Each property reads or writes through the Realm object reference when one exists,
 * and otherwise uses its plain backing field. The Realm compiler plugin generates
 * the object reference and these accessors.
 */
public open class DeliveryInformation() : RealmObject {

    @SerializedName("BeveiligingVeiligheid")
    public var beveiligingVeiligheid: Int = -1

    @SerializedName("VerbrandingsAttest")
    public var verbrandingsAttest: Int = -1

    @SerializedName("GasTrekOnderbreker")
    public var gasTrekOnderbreker: Int = -1

    @SerializedName("GasAntiTerugslag")
    public var gasAntiTerugslag: Int = -1

    @SerializedName("VloeiDichtheid")
    public var vloeiDichtheid: Int = -1

}
