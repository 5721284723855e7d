/*
 * Models one field of a custom configuration, storing its value as a string in input whatever its
 * type. Typed accessors such as inputDate or inputBoolean parse input on read. They write to input
 * only when inputType matches their kind, so inputType must be set before a value is assigned
 * through them.
 */
package be.jaltetec.kraken.objects.cc

import be.jaltetec.core.extensions.toDate
import be.jaltetec.core.extensions.toString
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.Date

class CustomConfigDetail : ICustomConfigDetail {

    override var check: Boolean = false

    @SerializedName("CustomConfigNr")
    override var customConfigNumber: Int = 0

    override var customConfigRealmId: Long = 0

    @SerializedName("CustomList")
    override var customList: KrakenCustomList? = null

    @SerializedName("Label")
    override var defaultLabel: String? = null

    @SerializedName("ExternalValue")
    override var input: String? = null
        set(value) {
            // For probe fields the value goes to rawContent, and input keeps its old value.
            if (inputType == PROBE){

                rawContent = value

            }else{
                field = value
            }

        }

    @SerializedName("ExternalNr")
    override var inputCustomListNumber: Int = 0

    @SerializedName("InputNr")
    override var inputType: Int = 0

    @SerializedName("InternalField")
    override var internalField: String? = null

    @SerializedName("Mandatory")
    override var mandatory: Int = 0

    @SerializedName("Nr")
    override var number: Int = 0

    @SerializedName("RawContent")
    override var rawContent: String? = null

    @SerializedName("RealmId")
    override var realmId: Long = 0

    @SerializedName("SequenceNr")
    override var sequenceNumber: Int = 0

    /**
     * Taken from number at construction, while number is still 0.
     */
    @SerializedName("OriginalDetailNr")
    override var originalDetailNumber: Int = number

    @SerializedName("Labels")
    override var labels: List<CustomConfigDetailLanguage> = ArrayList()

    override var inputSpinner: String?
        get() {
            return input
        }
        set(value) {
            // check if it is a custom list
            if (inputType >= 1000)
                // Only types of 1000 and above take the value. Any smaller type drops the
                // assignment.
                input = value
        }

    override var inputNumber: String?
        get() {
            return input
        }
        set(value) {
            if (inputType == NUMBER)
                input = value
        }

    override var inputText: String?
        get() {
            return input
        }
        set(value) {
            if (inputType == TEXT)
                input = value
        }

    override var inputDate: Date?
        get() {
            // Parses input with the pattern yyyyMMdd. The setter writes the same pattern, so only
            // DATE fields round-trip.
            return input.toDate("yyyyMMdd")
        }
        set(value) {
            if (inputType == DATE) {
                input = value.toString("yyyyMMdd")
            }
        }

    override var inputDateTime: Date?
        get() {
            // Uses yyyyMMddHHmmss, so values keep second precision, and they are read and written
            // the same way.
            return input.toDate("yyyyMMddHHmmss")
        }
        set(value) {
            if (inputType == DATETIME) {
                input = value.toString("yyyyMMddHHmmss")
            }
        }

    override var inputBoolean: Int get() {
        // For example, input "2" reads as 2, while a stored "3" or a null reads as 0. Only 1 and 2
        // survive a round trip.
        return when (input) {
            "1" -> 1
            "2" -> 2
            else -> 0
        }
    }
        set(value) {
            if (inputType == BOOLEAN)
                input = value.toString()
        }

    companion object {
        const val TITLE = 1
        const val TEXT = 2
        const val NUMBER = 3
        const val BOOLEAN = 4
        const val DATETIME = 5
        const val DATE = 6
        const val SIGNATURE = 7
        const val PHOTO = 8
        const val PROBE = 9
    }
}
