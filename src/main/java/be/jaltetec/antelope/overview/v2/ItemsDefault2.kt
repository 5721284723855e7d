package be.jaltetec.antelope.overview.v2

// Maps an item index to the key of the item at that index.
private class ItemsDefault2(
    private val key: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    /**
     * An i outside items' bounds throws. For example, i = 2 yields key(items[2]).
     */
    override fun invoke(i: Int): Any? = key(items[i])
}
