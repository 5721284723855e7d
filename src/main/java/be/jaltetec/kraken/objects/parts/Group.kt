/*
 * Room table row for a group that also serves as an autocomplete entry, matched and shown by its
 * description. Gson reads number and description from the "Nr" and "Description" keys.
 */
package be.jaltetec.kraken.objects.parts

import androidx.room.Entity
import be.jaltetec.core.autocomplete.AutoCompleteEntity
import be.jaltetec.kraken.objects.Timestamp
import com.google.gson.annotations.SerializedName

@Entity(tableName = "group")
data class Group (
        @SerializedName("Nr")
        var number: Int,
        @SerializedName("Description")
        var description: String?,
        var partId: Long
): Timestamp(), AutoCompleteEntity {

    constructor(copy: Group) : this(copy.number, copy.description, copy.partId)

    override fun filter(query: String): Boolean {
        // Queries of two or fewer characters never match, so "ab" returns false.
        if (query.length <= 2)
            return false

        return description?.contains(query, true) ?: false
    }

    override fun getDisplayValue(): String {
        return description ?: ""
    }


    override fun toString(): String {
        return description ?: ""
    }
}
