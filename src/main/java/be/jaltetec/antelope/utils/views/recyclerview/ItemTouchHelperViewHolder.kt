package be.jaltetec.antelope.utils.views.recyclerview

/**
 * Interface which should be implemented by the [RecyclerView.ViewHolder] which
 * support item touch callbacks.
 */

interface ItemTouchHelperViewHolder {

    /**
     * Called when the [ItemTouchHelper] selects an item for dragging or swiping.
     */
    fun onItemSelected()

    /**
     * Called when the [ItemTouchHelper] has completed the action
     * and the item is in its final position.
     */
    fun onItemClear()
}
