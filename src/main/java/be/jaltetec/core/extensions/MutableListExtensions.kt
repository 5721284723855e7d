/*
 * Swaps in obj at the first index holding an equal element; with no equal element, it appends obj.
 */
package be.jaltetec.core.extensions

fun <T : Any> MutableList<T>.insertOrUpdate(obj: T) {
    val index = indexOfFirst { it == obj }
    if (index in 0..<size) this[index] = obj
    else add(obj)
}
