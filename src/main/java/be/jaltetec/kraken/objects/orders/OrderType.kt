/*
 * Gson-mapped order type whose toString shows the translation for the device language and falls
 * back to the untranslated description.
 */
package be.jaltetec.kraken.objects.orders

import com.google.gson.annotations.SerializedName
import java.util.Locale

data class OrderType(@SerializedName("Nr") val number: Int,
                     @SerializedName("Omschrijving") private val description: String,
                     @SerializedName("Talen") val translations: List<OrderTypeTranslation>
) {

    // Language number of the device locale as used by the translations; 0 when unsupported
    private val language = when (Locale.getDefault().language.lowercase(Locale.ENGLISH)) {
        "nl" -> 1
        "fr" -> 2
        "de" -> 3
        "en" -> 4
        else -> 0
    }

    /**
     * Returns the raw description, which toString hides whenever a translation matches.
     */
    fun getDescription(): String = description

    override fun toString(): String {
        // Example: a French locale gives language 2, so the first translation numbered 2 wins;
        // Spanish gives 0 and matches only a translation numbered 0.
        translations.firstOrNull { it.languageNumber == language }?.let { return it.description }
        return description
    }
}
