/*
 * Plain text entry for display lists, reporting display type 3.
 */
package be.jaltetec.core.utils.rv

data class DisplayText(var text: String) : DisplayItem {
    override fun getDisplayType() = 3
}
