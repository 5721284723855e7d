/*
 * Configures a RecyclerView as a vertical list in one call. It sets the adapter and a
 * LinearLayoutManager laid out from the top, and marks the view as fixed size. It adds drag or
 * swipe handling only when the adapter also implements ItemTouchHelperAdapter.
 */
package be.jaltetec.antelope.utils.extensions

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import be.jaltetec.antelope.utils.views.recyclerview.ItemTouchHelperAdapter
import be.jaltetec.antelope.utils.views.recyclerview.SimpleItemTouchHelperCallback

fun <T : RecyclerView.ViewHolder> RecyclerView.setupRecyclerView(adapter: RecyclerView.Adapter<T>, decorate: Boolean = false) {
    setAdapter(adapter)
    val manager = LinearLayoutManager(context)
    manager.stackFromEnd = false
    layoutManager = manager
    setHasFixedSize(true)
    (adapter as? ItemTouchHelperAdapter)?.let {
        val callback = SimpleItemTouchHelperCallback(it)
        ItemTouchHelper(callback).attachToRecyclerView(this)
    }
    if (decorate) {
        addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }
}
