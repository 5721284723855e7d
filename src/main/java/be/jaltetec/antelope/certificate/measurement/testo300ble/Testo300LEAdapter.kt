/*
 * RecyclerView adapter that shows one row per measurement Channel, with each row inflated from
 * item_testo300_le through data binding. A row shows the first value's description, the channel
 * type's description and the unit name.
 */
package be.jaltetec.antelope.certificate.measurement.testo300ble

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.measurement.testo330i.Channel
import be.jaltetec.antelope.databinding.ItemTesto300LeBinding

class Testo300LEAdapter constructor(
    channels: List<Channel>
) : RecyclerView.Adapter<Testo300LEAdapter.ViewHolder>() {

    /**
     * Assigning a new list redraws every row through notifyDataSetChanged.
     */
    var channels: List<Channel> = channels
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // `position` always comes from the current list, and getItemCount bounds it by
        // channels.size.
        holder.bind(channels[position])
    }

    override fun getItemCount(): Int = channels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            DataBindingUtil.inflate<ItemTesto300LeBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_testo300_le,
                parent,
                false
            )
        )

    inner class ViewHolder(val item: ItemTesto300LeBinding) :
        RecyclerView.ViewHolder(item.root) {

        fun bind(channel: Channel) {
            // A channel with no values clears the row's views. Only the first value
            // is shown.
            if (channel.values.isNotEmpty()) {
                item.tvValue.text = channel.values[0].description
                item.tvType.text = channel.type?.description
                item.tvUnit.text = channel.unit?.name
            } else {
                // Rows are recycled, so without these nulls a row could keep text from the channel
                // it showed before.
                item.tvValue.text = null
                item.tvType.text = null
                item.tvUnit.text = null
            }
        }
    }
}
