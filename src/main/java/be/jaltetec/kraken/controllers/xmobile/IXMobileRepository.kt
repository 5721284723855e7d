/*
 * Supplies zip codes; both the list and its entries may be null.
 */
package be.jaltetec.kraken.controllers.xmobile

interface IXMobileRepository {
    suspend fun getZipCodes(): List<ZipCode?>?
}
