/*
 * A custom list entry's label for one language, with language 0 and a null label unless set.
 */
package be.jaltetec.kraken.objects.cc

import com.google.gson.annotations.SerializedName

class CustomListDetailLanguage(
    @SerializedName("LanguageNr") override var languageNumber: Int = 0,
    @SerializedName("Label") override var label: String? = null
) : ICustomConfigLanguage
