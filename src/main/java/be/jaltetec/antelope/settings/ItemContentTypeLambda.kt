/*
 * Adapts a per-device contentType function to the index-based form a lazy list takes, reading the
 * device from items.
 */
package be.jaltetec.antelope.settings

import be.jaltetec.core.utils.ExternalDevice

class ItemContentTypeLambda(
    private val contentType: (ExternalDevice) -> Any?,
    private val items: List<ExternalDevice>
) : (Int) -> Any? {

    override operator fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
