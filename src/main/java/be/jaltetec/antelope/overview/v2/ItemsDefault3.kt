package be.jaltetec.antelope.overview.v2

// Maps an item index to the content type of the item at that index.
private class ItemsDefault3(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    /**
     * An i outside items' bounds throws. For example, i = 0 yields contentType(items[0]).
     */
    override fun invoke(i: Int): Any? = contentType(items[i])
}
