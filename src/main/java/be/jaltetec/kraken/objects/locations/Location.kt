/*
 * Holds one stored location from the "location" table, read from JSON through the Gson names and
 * offered to autocomplete and tree views. Autocomplete and tree code see it through its key
 * (number), its master key (masterNumber) and its display text. The copy constructor carries over
 * every constructor field plus state.
 */
package be.jaltetec.kraken.objects.locations

import androidx.room.Entity
import androidx.room.Ignore
import be.jaltetec.core.annotations.Exclude
import be.jaltetec.core.autocomplete.AutoCompleteEntity
import be.jaltetec.core.treeview.TreeViewEntity
import be.jaltetec.kraken.objects.TimestampHolder
import be.jaltetec.kraken.objects.parts.PartOverview
import be.jaltetec.kraken.utils.LoadState

import com.google.gson.annotations.SerializedName

import java.util.UUID

@Entity(tableName = "location")
open class Location(

	@SerializedName("Nr")
	var number: Int = 0,

	@SerializedName("MasterNr")
	var masterNumber: Int = 0,

	@SerializedName("Description")
	var description: String? = null,

	@SerializedName("IsMagazijn")
	var warehouse: Boolean = false,

	@SerializedName("Active")
	var active: Boolean = true,

	@SerializedName("PartNr")
	var partNumber: Int = 0,

	@SerializedName("PartMinStock")
	var partMinimumStock: Int = 0,

	@SerializedName("PartMaxStock")
	var partMaximumStock: Int = 0,

	@SerializedName("PartStockVerschil")
	var partStockDifference: Int = 0,

	@SerializedName("PartCurrentStock")
	var partCurrentStock: Int = 0,

	@SerializedName("TreeString")
	var treeString: String? = null,

	@SerializedName("SequenceNr")
	var sequence: Int = 0,

	@Exclude
	var partId: Long = 0,

	) : TimestampHolder(), AutoCompleteEntity, TreeViewEntity {
	@SerializedName("PartOverviews")
	@Ignore
	var partOverviews: List<PartOverview> = ArrayList()

	/**
	 * Made afresh for each instance, so a copy never shares the uuid of its source.
	 */
	@Exclude
	@Ignore
	val uuid = UUID.randomUUID().toString()

	var state: LoadState = LoadState.IDLE

	companion object {}

	/**
	 * Copies partId and state too, but not partOverviews or uuid.
	 */
	constructor(locToCopy: Location) : this(
		locToCopy.number,
		locToCopy.masterNumber,
		locToCopy.description,
		locToCopy.warehouse,
		locToCopy.active,
		locToCopy.partNumber,
		locToCopy.partMinimumStock,
		locToCopy.partMaximumStock,
		locToCopy.partStockDifference,
		locToCopy.partCurrentStock,
		locToCopy.treeString,
		locToCopy.sequence,
		locToCopy.partId
	) {
		state = locToCopy.state
	}

	override fun getMasterKey(): Int = masterNumber
	override fun getKey(): Int = number
	/**
	 * Example: treeString null and description "Hall" gives "Hall"; both null gives "".
	 */
	override fun getDisplayValue(): String = treeString ?: description ?: ""
	/**
	 * Matches when either text contains the query, ignoring case; null fields never match, so
	 * "hal" finds description "Hall".
	 */
	override fun filter(query: String) = description?.contains(query, true) == true ||
			treeString?.contains(query, true) == true

}
