/*
 * Exposes a reflective handle to Order's non-null String number property.
 */
package be.jaltetec.antelope.order

import kotlin.reflect.KMutableProperty1

internal val numberProperty: KMutableProperty1<Order, String> = Order::number
