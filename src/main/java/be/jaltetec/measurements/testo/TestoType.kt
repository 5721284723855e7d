/*
 * Gson-mapped record of name, description and xmlId, read from JSON key "xmlid".
 */
package be.jaltetec.measurements.testo

import com.google.gson.annotations.SerializedName

data class TestoType(
    val name: String?,
    val description: String?,
    @SerializedName("xmlid") val xmlId: String?
)
