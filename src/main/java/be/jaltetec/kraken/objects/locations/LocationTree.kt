/*
 * Location that also carries its child locations from the "Locations" JSON key, so a tree view can
 * walk nested nodes. Only the first ten Location fields can be set here; treeString, sequence and
 * partId keep their defaults.
 */
package be.jaltetec.kraken.objects.locations

import be.jaltetec.core.treeview.Tree

import com.google.gson.annotations.SerializedName

class LocationTree(

	@SerializedName("Locations")
	var locations: MutableList<LocationTree>? = null,

	number: Int = 0,

	masterNumber: Int = 0,

	description: String? = null,

	warehouse: Boolean = false,

	active: Boolean = true,

	partNumber: Int = 0,

	partMinimumStock: Int = 0,

	partMaximumStock: Int = 0,

	partStockDifference: Int = 0,

	partCurrentStock: Int = 0

) : Location (number, masterNumber, description, warehouse, active, partNumber, partMinimumStock, partMaximumStock, partStockDifference, partCurrentStock), Tree {

	/**
	 * A null child list counts as a leaf.
	 */
	override fun getTreeView(): List<Tree> = locations ?: emptyList()

	companion object

}
