/*
 * Gson fills this immutable record from JSON, matching each capitalised key such as "LanguageNr"
 * to its Kotlin property.
 */
package be.jaltetec.kraken.controllers

import com.google.gson.annotations.SerializedName

data class ParrotTranslation(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("GroupId")
    val groupId: Int,
    @SerializedName("GroupRecId")
    val groupRecId: Int,
    @SerializedName("LanguageNr")
    val languageNumber: Int,
    @SerializedName("Description")
    val description: String
)
