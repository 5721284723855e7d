/*
 * Describes a custom configuration made up of details. It picks a display label for the device
 * language and reports whether every mandatory detail holds a value.
 */
package be.jaltetec.kraken.objects.cc

import java.util.Date
import java.util.Locale

interface ICustomConfig {
    var authKey: String?
    var description: String
    var details: List<CustomConfigDetail>
    var entityId: Int
    var entityTypeId: Int
    var labels: List<CustomConfigLanguage>
    var number: Int
    var orderId: Long
    var originalNumber: Int
    var realmId: Long
    var savedDate: Date?
    var sequenceNumber: Int
    var type: Int

    /**
     * Uses the entry of labels whose languageNumber equals language; if there is none, or its
     * label is null, falls back to description.
     */
    val label: String
        get() {
            val lbl = labels.firstOrNull { it.languageNumber == this.language }
                ?.label
            return lbl ?: description
        }

    // Maps the device language to the language number used by the labels
    val language: Int
        get() {
            val lang = Locale.getDefault().language.lowercase(Locale.ENGLISH)
            return when(lang) {
                "nl" -> 1 // Nederlands
                "fr" -> 2 // Francais
                "de" -> 3 // German
                "en" -> 4 // English
                else -> 0
            }
        }

    val isComplete: Boolean
        get() {
            // With no mandatory detail at all, the configuration counts as complete without
            // checking any values.
            if (details.firstOrNull { it.mandatory > 0 } == null) return true
            for (detail in details) {
                // Probe details keep their value in rawContent and all other types keep it in
                // input; a mandatory detail whose value is null, empty or whitespace makes the
                // result false.
                if (detail.inputType == ICustomConfigDetail.PROBE) {
                    if (detail.mandatory > 0) {
                        if (detail.rawContent.isNullOrBlank()) return false
                    }
                } else {
                    if (detail.mandatory > 0) {
                        if (detail.input.isNullOrBlank()) return false
                    }
                }
            }
            return true
        }
}
