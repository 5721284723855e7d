/*
 * Fixed set of three results: created, error or pending ICO.
 */
package be.jaltetec.kraken.objects.orders

enum class OrderResponse {
    CREATED, ERROR, PENDING_ICO
}
