/*
 * Exposes a reflective handle to Order's nullable String identifier property.
 */
package be.jaltetec.antelope.order

import kotlin.reflect.KMutableProperty1

internal val identifierProperty: KMutableProperty1<Order, String?> = Order::identifier
