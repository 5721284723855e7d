/*
 * Adapts a per-device key function the same way: the index is looked up in items and that device
 * is passed to key.
 */
package be.jaltetec.antelope.settings

import be.jaltetec.core.utils.ExternalDevice

class ItemKeyLambda(
    private val key: (ExternalDevice) -> Any?,
    private val items: List<ExternalDevice>
) : (Int) -> Any? {

    override operator fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
