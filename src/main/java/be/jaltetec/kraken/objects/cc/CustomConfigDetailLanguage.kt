/*
 * A Gson-mapped label in one language, with number 0 and a null label by default.
 */
package be.jaltetec.kraken.objects.cc

import com.google.gson.annotations.SerializedName

class CustomConfigDetailLanguage(
    @SerializedName("LanguageNr") override var languageNumber: Int = 0,
    @SerializedName("Label") override var label: String? = null
) : ICustomConfigLanguage
