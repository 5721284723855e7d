/*
 * Holds the criteria for an installation query as one immutable value; Gson reads and writes its
 * fields under the JSON keys named in each SerializedName annotation rather than the Kotlin
 * property names.
 */
package be.jaltetec.kraken.objects.installations

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so callers pass only the criteria they need by name. Unset ones
 * stay null, except fromMobile and active, which start as true, limit, which starts at 0, and both
 * ordering fields, which start as fixed strings.
 */
data class InstallationFilter(
    @SerializedName("AdresNr")
    val addressNumber: Int? = null,
    @SerializedName("KlantNr")
    val clientNumber: Int? = null,
    @SerializedName("FromMobile")
    val fromMobile: Boolean = true,
    @SerializedName("Actief")
    val active: Boolean? = true,
    @SerializedName("Limit")
    val limit: Int = 0,
    @SerializedName("DbOrderByDesc")
    val orderByDB: String = "m.tmNr",
    @SerializedName("ListOrderByDesc")
    val orderByList: String = "Nr",

    @SerializedName("Omschrijving")
    val description: String? = null,
    @SerializedName("Region")
    val region: String? = null,
    @SerializedName("Merk")
    val brand: String? = null,
    @SerializedName("Bouwjaar")
    val constructionYear: String? = null,
    @SerializedName("Serienr")
    val serialNumber: String? = null,
    @SerializedName("Type")
    val type: String? = null,
    @SerializedName("TypeGroupNr")
    val installTypeGroup: Int? = null,
    @SerializedName("WerfGemeente")
    val city: String? = null,
    @SerializedName("WerfPostcode")
    val postalCode: String? = null,
    @SerializedName("WerfStraat")
    val street: String? = null,
    @SerializedName("WerfHuisnummer")
    val house: String? = null,

    @SerializedName("Recursive")
    val recursionNeed: List<String>? = null,

)
