/*
 * Orders location trees ascending by sequence; compareValues puts any null sequence before
 * non-null ones.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.objects.locations.LocationTree

class KrakenRepositoryGetLocationTreeSortedBy1: Comparator<LocationTree> {
    override fun compare(o1: LocationTree, o2: LocationTree): Int {
        return compareValues(o1.sequence, o2.sequence)
    }

}
