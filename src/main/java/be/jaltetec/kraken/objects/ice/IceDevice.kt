/*
 * Holds one device record that Gson fills from JSON. @SerializedName links each property to its
 * JSON key. The defaults stand in for any key the payload leaves out, so callers must tell these
 * sentinel values apart from real data.
 */
package be.jaltetec.kraken.objects.ice

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Most Int fields default to -1, but type and bouwjaar default to 0 and eenheid defaults to 1, so
 * the meaning of "not sent" differs from field to field.
 */
data class IceDevice(@SerializedName("Type") var type: Int = 0,
                     @SerializedName("Kenplaatje") var kenplaatje: Int = -1,
                     @SerializedName("Merk") var merk: String? = null,
                     @SerializedName("Model") var model: String? = null,
                     @SerializedName("Serienummer") var serieNummer: String? = null,
                     @SerializedName("Vermogen") var vermogen: String? = null,
                     @SerializedName("Bouwjaar") var bouwjaar: Int = 0,
                     @SerializedName("BouwjaarOnbekend") var yearUnknown: Boolean = false,
                     @SerializedName("Eenheid") var eenheid: Int = 1,
                     @SerializedName("DebietCalorischV2") var debietCalorisch: Double? = null,
                     @SerializedName("DebietMinV2") var debietMin: Double? = null,
                     @SerializedName("DebietMaxV2") var debietMax: Double? = null,
                     @SerializedName("Identificatie") var identification: String? = null,
                     @SerializedName("GasCategoryDescription") var gasCategoryDescription: String? = null,
                     @SerializedName("GasCategory") var gasCategory: Int = -1,
                     @SerializedName("RecommendationGasH") var recommendationGasH: Int = -1,
                     @SerializedName("InDienst") var inUseSince: Date? = null,
                     @SerializedName("Waakvlam") var pilotFlame: Int = -1)
