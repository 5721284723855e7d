/*
 * Gathers a part's price, groups, locations and suppliers by overriding members of Part, whose
 * constructor gets a single null.
 */
package be.jaltetec.kraken.objects.parts

import be.jaltetec.kraken.objects.locations.Location
import be.jaltetec.kraken.objects.suppliers.Supplier

data class PartsWithPrices (
    override var price: Price? = null,
    override var groups: MutableList<Group>? = null,
    override var locations: List<Location>? = null,
    override var suppliers: List<Supplier>? = null
) : Part(null)
