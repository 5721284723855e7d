package be.jaltetec.antelope.overview.v2

// Default content type for list items: none.
private object ItemsDefault1 : (Any?) -> Nothing? {
    /**
     * The item is ignored, so every item gets the same null content type.
     */
    override fun invoke(p1: Any?) : Nothing? = null
}
