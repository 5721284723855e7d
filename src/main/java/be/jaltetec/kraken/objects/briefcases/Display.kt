/*
 * Holds a briefcase's four display columns plus its ids, and mirrors the columns into a nested
 * Overview for JSON. Reading overview builds it from the current columns when it is unset.
 * Assigning overview, or calling importOverview, copies its columns back into this object.
 */
package be.jaltetec.kraken.objects.briefcases

import com.google.gson.annotations.SerializedName

class Display(
    column1Row1: String?,
    column2Row1: String?,
    column1Row2: String?,
    column2Row2: String?,
    var briefcaseId: Long,
    var mobileId: Long = 0L
) : Overview(column1Row1, column2Row1, column1Row2, column2Row2) {

    @SerializedName("Overview")
    var overview: Overview? = null
        get() {
            // The overview is built once as a snapshot, so later column edits do not reach it.
            if (field == null) { // lazy
                field = Overview(
                    column1Row1,
                    column2Row1,
                    column1Row2,
                    column2Row2
                )
            }
            return field
        }
        set(value) {
            column1Row1 = value?.column1Row1
            column2Row1 = value?.column2Row1
            column1Row2 = value?.column1Row2
            column2Row2 = value?.column2Row2
            field = value
        }

    fun importOverview() {
        column1Row1 = overview?.column1Row1
        column2Row1 = overview?.column2Row1
        column1Row2 = overview?.column1Row2
        column2Row2 = overview?.column2Row2
    }

}
