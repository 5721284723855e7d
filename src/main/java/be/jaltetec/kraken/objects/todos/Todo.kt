package be.jaltetec.kraken.objects.todos

import be.jaltetec.kraken.objects.TimestampHolder
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Only dateCreation has no default, so callers must pass it; groupRecIdMobile has no annotation,
 * so Gson keys it by its field name under the default naming policy.
 */
data class Todo(
        @SerializedName("DateCreation")
        var dateCreation: Date?,
        @SerializedName("Nr")
        var number: Int = 0,
        @SerializedName("Description")
        var description: String = "",
        @SerializedName("DateCompleted")
        var dateCompleted: Date? = null,
        @SerializedName("GroupId")
        var groupId: Int = 0,
        @SerializedName("GroupRecId")
        var groupRecId: Int = 0,
        var groupRecIdMobile: Long = 0
) : TimestampHolder() {
    constructor(copy: Todo) : this(
            copy.dateCreation,
            copy.number,
            copy.description,
            copy.dateCompleted,
            copy.groupId,
            copy.groupRecId,
            copy.groupRecIdMobile
    )
}
