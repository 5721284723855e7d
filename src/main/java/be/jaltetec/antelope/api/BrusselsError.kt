/*
 * Gson-mapped error body holding the nullable "Code" and "Info" JSON fields.
 */
package be.jaltetec.antelope.api

import com.google.gson.annotations.SerializedName

data class BrusselsError(
    @SerializedName("Code")
    val code: String?,
    @SerializedName("Info")
    val info: String?
)
