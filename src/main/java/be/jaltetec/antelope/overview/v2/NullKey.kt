/*
 * Ignores its argument and returns null for every item, including null.
 */
package be.jaltetec.antelope.overview.v2

private object NullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
