/*
 * Describes one field of a custom configuration, with every value stored as a string in input. The
 * inputType code decides which typed accessor may write input, and codes of 1000 or more mark
 * fields backed by a custom list. setExternalValueFromNumber swaps a stored list number for the
 * matching entry label and keeps the number in inputCustomListNumber.
 */
package be.jaltetec.kraken.objects.cc

import be.jaltetec.core.extensions.toDate
import be.jaltetec.core.extensions.toString
import java.util.Date
import java.util.Locale

interface ICustomConfigDetail {
    var check: Boolean
    var customConfigNumber: Int
    var customConfigRealmId: Long
    var customList: KrakenCustomList?
    var defaultLabel: String?
    var input: String?
    var inputCustomListNumber: Int
    var inputType: Int
    var internalField: String?
    var labels: List<CustomConfigDetailLanguage>
    var mandatory: Int
    var number: Int
    var originalDetailNumber: Int
    var rawContent: String?
    var realmId: Long
    var sequenceNumber: Int

    /**
     * Falls back to defaultLabel and then to an empty string when no label matches the device
     * language.
     */
    val label: String
        get() {
            val lbl = labels.firstOrNull { it.languageNumber == language }
                ?.label
            return lbl ?: defaultLabel ?: ""
        }

    val language: Int
        get() {
            val lang = Locale.getDefault().language.lowercase(Locale.ROOT)
            return when(lang) {
                "nl" -> 1
                "fr" -> 2
                "de" -> 3
                "en" -> 4
                else -> 0
            }
        }

    fun setExternalValueFromNumber() {
        // Clears a mandatory flag of 1 on a title, so isComplete does not wait for a title value.
        if (inputType == TITLE && mandatory == 1) {
            mandatory = 0
        }
        if (inputType >= 1000) {
            try {
                // Blank input becomes 0; non-integer text throws, is caught below and leaves both
                // fields unchanged. Example: input "3" selects entry 3, input becomes its label,
                // and inputCustomListNumber becomes 3.
                val num = if (input.isNullOrBlank()) 0 else input?.toInt()
                val selected = customList?.details?.firstOrNull { it.number == num }
                input = selected?.labels?.firstOrNull { it.languageNumber == language }.let { label ->
                    label?.label ?: selected?.label ?: ""
                }
                inputCustomListNumber = num ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Gives one pair of display label and entry number per list entry, in list order, or an empty
     * list when customList is null.
     */
    fun getCustomListEntries(): MutableList<Pair<String, Int>> {
        return mutableListOf<Pair<String, Int>>().apply {
            customList?.details?.forEach { detail ->
                val label = detail.labels.firstOrNull { it.languageNumber == language }
                    .let { it?.label ?: detail.label ?: "" }
                add(Pair(label, detail.number))
            }
        }
    }

    var inputBoolean: Int
        get() {
            // Only the strings 1 and 2 read as numbers; null or any other text reads as 0.
            return if (input == "1" || input == "2") (input?.toInt() ?: 0) else 0
        }
        set(bool) {
            // Each typed setter writes input only when inputType matches its type, and otherwise
            // ignores the assignment.
            if (inputType == BOOLEAN) input = bool.toString()
        }

    var inputText: String?
        get() = input
        set(inputText) {
            if (inputType == TEXT) this.input = inputText
        }

    var inputNumber: String?
        get() = input
        set(inputNumber) {
            if (inputType == NUMBER) this.input = inputNumber
        }

    var inputSpinner: String?
        get() = input
        set(inputSpinner) {
            if (inputType >= 1000) this.input = inputSpinner
        }

    /**
     * Stored as eight digits: year, month, day.
     */
    var inputDate: Date?
        get() = input.toDate("yyyyMMdd")
        set(date) {
            if (inputType == DATE)
                this.input = date.toString("yyyyMMdd")
        }

    var inputDateTime: Date?
        // Expects the 14-digit pattern written by the inputDateTime setter.
        get() = input.toDate("yyyyMMddHHmmss")
        set(date) {
            if (inputType == DATETIME)
                this.input = date.toString("yyyyMMddHHmmss")
        }

    /**
     * These are the built-in inputType codes; list-backed fields use codes from 1000 up.
     */
    companion object {
        const val TITLE = 1
        const val TEXT = 2
        const val NUMBER = 3
        const val BOOLEAN = 4
        const val DATETIME = 5
        const val DATE = 6
        const val SIGNATURE = 7
        const val PHOTO = 8
        const val PROBE = 9
    }
}
