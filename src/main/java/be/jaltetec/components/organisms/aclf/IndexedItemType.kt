package be.jaltetec.components.organisms.aclf

/**
 * Maps a list index to the content type of the item at that index.
 */
@Suppress("ktlint:standard:function-naming")
class IndexedItemType<T>(
    val contentType: (T?) -> Any?,
    val suggestions: List<T>,
) : (Int) -> Any? {
    /**
     * An index outside suggestions throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = contentType(suggestions[index])
}
