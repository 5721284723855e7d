package be.jaltetec.antelope.settings

/**
 * Stateless LazyList Key / contentType setup
 */

object NullItemKey : (Any?) -> Nothing? {
    /**
     * A null key or content type for every item makes LazyList fall back to its defaults.
     */
    override operator fun invoke(item: Any?): Nothing? = null
}
