/*
 * Section heading entry for display lists, reporting display type 1.
 */
package be.jaltetec.core.utils.rv

data class DisplaySection(var text: String): DisplayItem {
    override fun getDisplayType() = 1
}
