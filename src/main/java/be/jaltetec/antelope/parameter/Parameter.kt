/*
 * Stores one configuration setting as a Realm object keyed by a numeric id, with an optional text
 * value. Gson fills both fields from JSON objects that have "Parameter" and "Value" keys. The
 * companion object lists the ids that other code passes as parameterId to pick out a particular
 * setting.
 */
package be.jaltetec.antelope.parameter

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class Parameter : RealmObject {

    /**
     * As the primary key, only one stored Parameter can hold a given id.
     */
    @PrimaryKey
    @SerializedName("Parameter")
    var parameterId: Long = 0

    /**
     * Null when the setting has no value; every value is kept as text, so callers parse numbers or
     * flags themselves.
     */
    @SerializedName("Value")
    var value: String? = null

    /**
     * Realm and Gson use this no-argument constructor to create instances before they set the
     * fields.
     */
    constructor()

    constructor(parameterId: Long, value: String?) {
        this.parameterId = parameterId
        this.value = value
    }

    /**
     * The ids are not contiguous: 12, 14 and 26 have no constant here, and 101 to 103 form a
     * separate range.
     */
    companion object {
        const val ORDER_STATE_REPORT_NEEDED: Int = 1
        const val MATERIALS_VISIBILITY: Int = 2
        const val HOURS_VISIBILITY: Int = 3
        const val PHOTOS_VISIBILITY: Int = 4
        const val CERT_VISIBILITY: Int = 5
        const val COOL_VISIBILITY: Int = 6
        const val SEAL_VISIBILITY = 7
        const val PRICE_VISIBILITY = 8
        const val NAVIGATION_PACKAGE = 9
        const val BLANCO_ENABLED = 10
        const val TRACK_INTERVAL = 11
        const val VAT_MODULE = 13
        const val ADMIN_PASSWORD = 15
        const val DETAIL_EDITABLE = 16
        const val CONF_MODULE = 17
        const val API_URL = 18
        const val PAYMENT_VISIBILITY = 19
        const val TABS = 20
        const val USER_SIGNATURE_REQUIRED = 21
        const val EQUIPMENT_VISIBILITY = 22
        const val EXTRA_REMARK_VISIBLE = 23
        const val STATUS_ORDER_SELECTABLE = 24
        const val MAKE_INVOICE_CHOICE = 25
        const val SKETCH_ENABLED = 28
        /**
         * From here to INSTA_API_URL the ids are plain val properties rather than const, so they
         * are read through the companion at runtime instead of being inlined.
         */
        val HOUR_TECHNICIAN = 29
        val PERSONAL_STOP = 32
        val SALT = 33
        val NEEDED_MATERIALS = 36
        val PART_AMOUNT_SYNC = 37
        val CUSTOM_CONFIG = 38
        val OCTOPUS_URL = 39
        val INSTA_API_URL = 40
        const val MEASUREMENT_DEVICE = 101
        const val SHUTDOWN_ENABLED = 102
        const val SAME_ADDRESS_DISABLED = 103
    }
}
