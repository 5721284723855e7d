/*
 * Exposes a reflective handle to Order's mutable Boolean blanco property for generic reads and
 * writes.
 */
package be.jaltetec.antelope.order

import kotlin.reflect.KMutableProperty1

internal val blancoProperty: KMutableProperty1<Order, Boolean> = Order::blanco
