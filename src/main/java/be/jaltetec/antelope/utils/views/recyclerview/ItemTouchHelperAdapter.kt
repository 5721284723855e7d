package be.jaltetec.antelope.utils.views.recyclerview

/**
 * Interface to listen for dismissal events from an [ItemTouchHelper.Callback].
 */

interface ItemTouchHelperAdapter {

    /**
     * Called when an item has been dismissed by a swipe.
     */
    fun onItemDismiss(position: Int)
}
