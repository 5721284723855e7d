package be.jaltetec.coreviews.treeview

/**
 * A view model for a tree view node
 */
data class ListTreeViewModel(
    val children: MutableList<ListTreeViewModel> = mutableListOf(),
    val description: String,
    val key: Int = 0
)
