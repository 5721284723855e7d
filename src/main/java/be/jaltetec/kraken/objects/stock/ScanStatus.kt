package be.jaltetec.kraken.objects.stock

/**
 * State of a scanned stock line.
 */
enum class ScanStatus {
    IDLE,
    LOADING,
    LOADED,
    SUCCESS,
    WARNING,
    ERROR,
    UNEXPECTED_ERROR,
    NO_PART,
    NO_SUPPLIER,
    NO_LOCATION,
    WRONG_LOCATION,
    MULTIPLE_LOCATIONS,
    MULTIPLE_PARTS,
    MULTIPLE_SUPPLIERS,
    CURRENT_STOCK_DIFFERENCE,
    BACKORDER;

    /**
     * True for a line that is still loading or could not be resolved: it blocks saving and is not
     * counted among the items to save. Null for a line that can be saved.
     */
    val blocking: Boolean?
        get() = when (this) {
            IDLE, LOADED, SUCCESS, WARNING, CURRENT_STOCK_DIFFERENCE, BACKORDER -> null
            else -> true
        }
}
