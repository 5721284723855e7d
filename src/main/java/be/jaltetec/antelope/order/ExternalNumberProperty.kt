/*
 * Exposes a reflective handle to Order's nullable String externalNumber property.
 */
package be.jaltetec.antelope.order

import kotlin.reflect.KMutableProperty1

internal val externalNumberProperty: KMutableProperty1<Order, String?> = Order::externalNumber
