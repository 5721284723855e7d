/*
 * Orders locations ascending by masterNumber; compareValues puts any null value before non-null
 * ones.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.objects.locations.Location

class KrakenRepositoryGetLocationTreeSortedBy2: Comparator<Location> {
    override fun compare(o1: Location, o2: Location): Int {
        return compareValues(o1.masterNumber, o2.masterNumber)
    }

}
