/*
 * Turns an index into a content type by applying contentType to the item at that position in
 * items.
 */
package be.jaltetec.antelope.overview.v2

private class ItemContentTypeAt(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
