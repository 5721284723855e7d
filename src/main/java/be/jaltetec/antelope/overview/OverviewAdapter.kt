/*
 * Shows Overview records in a RecyclerView list, one row per record with four text cells. The rows
 * come from the value the LiveRealmData holds when the adapter is built, which is passed to
 * RealmRecyclerViewAdapter; that base class supplies the data property read here. A swipe
 * dismissal arrives through ItemTouchHelperAdapter and is passed on to the listener as the order
 * id of the swiped row.
 */
package be.jaltetec.antelope.overview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import be.jaltetec.antelope.R
import be.jaltetec.antelope.utils.LiveRealmData
import be.jaltetec.antelope.utils.views.recyclerview.ItemTouchHelperAdapter
import be.jaltetec.antelope.utils.views.recyclerview.RealmRecyclerViewAdapter

class OverviewAdapter(data: LiveRealmData<Overview>, val listener: (Long) -> Unit) : RealmRecyclerViewAdapter<Overview, OverviewAdapter.ViewHolder>(data.value, true, true), ItemTouchHelperAdapter {
    override fun getItemCount(): Int {
        // A null data set counts as zero rows, so an empty list is drawn instead of failing.
        return data?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_overview, parent, false)
        return ViewHolder(view)
    }

    /**
     * The item is force-unwrapped, so data must be non-null whenever a row is bound.
     */
    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        //here we add the information from the different columns to the textviews
        holder.setBinding(data?.get(pos)!!)
    }

    override fun onItemDismiss(position: Int) {
        // The listener receives orderId, not id, and this adapter neither removes the row nor
        // notifies about it.
        listener(data!!.get(position).orderId)
    }

    class ViewHolder(var v: View) : RecyclerView.ViewHolder(v) {
        fun setBinding(overview: Overview) {
            // Views are looked up again on every bind, and each use is null-safe, so a layout
            // without one of these ids just leaves that cell unset.
            val cvItem = v.findViewById<ConstraintLayout>(R.id.constraintLayoutItem)
            cvItem?.tag = overview.column2row2
            val textViewColumn2Row2 = v.findViewById<TextView>(R.id.textViewColumn2Row2)
            textViewColumn2Row2?.text = overview.column2row2
            val textViewColumn2Row1 = v.findViewById<TextView>(R.id.textViewColumn2Row1)
            textViewColumn2Row1?.text = overview.column2row1
            val textViewColumn1Row1 = v.findViewById<TextView>(R.id.textViewColumn1Row1)
            textViewColumn1Row1?.text = overview.column1row1
            val textViewColumn1Row2 = v.findViewById<TextView>(R.id.textViewColumn1Row2)
            textViewColumn1Row2?.text = overview.column1row2
        }
    }
}
