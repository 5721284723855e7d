package be.jaltetec.kraken.objects.cc

/**
 * One entry of a custom list.
 */
interface ICustomListDetail {
    var customListNumber: Int
    var label: String?
    var number: Int
    var realmId: Long
    var sequenceNumber: Int
    var iLabels: List<ICustomConfigLanguage>
}
