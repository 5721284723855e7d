package be.jaltetec.coreviews.autocomplete

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import be.jaltetec.core.autocomplete.AutoCompleteEntity

/**
 * State behind an AutoCompleteBox: the items, the ones matching the last query, whether the list
 * shows, and what a picked item is handed to.
 */
class AutoCompleteState(var items: List<AutoCompleteEntity>) : AutoCompleteScope<AutoCompleteEntity> {

    @set:JvmName("setSearchingValue")
    private var isSearching by mutableStateOf(false)

    var filteredItems by mutableStateOf(items)
        private set

    private var onSelected: (AutoCompleteEntity) -> Unit = {}

    override fun getSearching(): Boolean = isSearching

    override fun setSearching(searching: Boolean) {
        isSearching = searching
    }

    override fun filter(query: String) {
        filteredItems = items.filter { it.filter(query) }
    }

    override fun onItemSelected(block: (AutoCompleteEntity) -> Unit) {
        onSelected = block
    }

    fun selectItem(item: AutoCompleteEntity) {
        onSelected(item)
    }
}
