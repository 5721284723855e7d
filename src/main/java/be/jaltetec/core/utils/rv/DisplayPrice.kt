/*
 * Price entry for display lists, reporting display type 2.
 */
package be.jaltetec.core.utils.rv

data class DisplayPrice(var price: String): DisplayItem {
    override fun getDisplayType() = 2
}
