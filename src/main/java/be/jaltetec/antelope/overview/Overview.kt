/*
 * A Realm-stored record with a primary-key id, an order id, a completion flag and four nullable
 * text cells that Gson fills from JSON keys.
 */
package be.jaltetec.antelope.overview

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class Overview : RealmObject {
    @PrimaryKey var id: Long = 0
    var orderId: Long = 0

    /**
     * Gson reads this property from the named JSON key, and a missing key leaves it null.
     */
    @SerializedName("K1R1")
    var column1row1: String? = null

    @SerializedName("K1R2")
    var column1row2: String? = null

    @SerializedName("K2R1")
    var column2row1: String? = null

    @SerializedName("K2R2")
    var column2row2: String? = null

    var completed: Boolean = false
}
