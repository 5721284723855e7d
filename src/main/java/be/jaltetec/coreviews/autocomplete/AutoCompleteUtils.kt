package be.jaltetec.coreviews.autocomplete

import be.jaltetec.core.autocomplete.ValueAutoCompleteEntity

/**
 * Map a list of items to a list of [ValueAutoCompleteEntity].
 *
 * @param filter Function deciding whether an item matches a query
 */
fun <T> List<T>.asAutoCompleteEntities(filter: (T, String) -> Boolean): List<ValueAutoCompleteEntity<T>> =
    map { item ->
        object : ValueAutoCompleteEntity<T> {
            override fun getValue() = item
            // A null item displays as "null".
            override fun getDisplayValue(): String = value.toString()
            // Passes this entry's item to the caller's predicate, so the caller keeps the matching
            // rules.
            override fun filter(query: String) = filter(item, query)
        }
    }
