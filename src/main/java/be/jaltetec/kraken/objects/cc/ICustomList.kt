/*
 * Describes a numbered custom list whose details are its selectable entries.
 */
package be.jaltetec.kraken.objects.cc

interface ICustomList {
    var authKey: String?
    var description: String?
    var details: List<KrakenCustomListDetail>
    var number: Int
    var realmId: Long
}
