package be.jaltetec.antelope.certificate.fuel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class Fuel: RealmObject {

    @PrimaryKey
    var id: Long = 0

    @SerializedName("Type")
    var type: Int = -1

    @SerializedName("Label")
    var label: Int = -1

    @SerializedName("SubType")
    var subType: Int = -1

    @SerializedName("LabelAndere")
    var labelOther: String? = null

    @SerializedName("SubTypeAndere")
    var subTypeOther: String? = null

    @Expose(serialize = false, deserialize = false)
    var confirmed = false

    fun isTypeMandatory(): Boolean = true

    fun isTypeCorrect(): Boolean {
        return FuelTypes.containedValues().contains(type)
    }

    /**
     * Compares id and content, so fuels with different primary keys stay apart when stored (Realm
     * keeps one stored object per equal unmanaged one). confirmed is compared even though it
     * carries the non-serialized Expose setting.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of a subclass never equals a Fuel.
        if (javaClass != other?.javaClass) return false

        other as Fuel

        if (id != other.id) return false
        if (type != other.type) return false
        if (label != other.label) return false
        if (subType != other.subType) return false
        if (labelOther != other.labelOther) return false
        if (subTypeOther != other.subTypeOther) return false
        if (confirmed != other.confirmed) return false

        return true
    }

    // Only fields compared in equals are hashed, so equal instances share a hash code
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + label
        result = 31 * result + subType
        result = 31 * result + (labelOther?.hashCode() ?: 0)
        result = 31 * result + (subTypeOther?.hashCode() ?: 0)
        result = 31 * result + confirmed.hashCode()
        return result
    }

}
