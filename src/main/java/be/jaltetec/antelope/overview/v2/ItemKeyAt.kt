/*
 * Turns an index into a key by applying key to the item stored at that position.
 */
package be.jaltetec.antelope.overview.v2

private class ItemKeyAt(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
