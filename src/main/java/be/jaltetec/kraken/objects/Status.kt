package be.jaltetec.kraken.objects

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Holder object for status helpers.
 */
class Status (
    /**
     * The last status code.
     */
    @SerializedName("Ls") var lastStatus: Int = 0,
    /**
     * Timestamp of last status update.
     */
    @SerializedName("Dtls") var lastStatusDate: Date? = null
) {
    /**
     * Copy constructor; the Date reference is shared with the source, so mutating that Date
     * affects both objects.
     */
    constructor(copy: Status): this(copy.lastStatus, copy.lastStatusDate)
}
