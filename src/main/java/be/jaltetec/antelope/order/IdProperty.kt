/*
 * Adds a getter to Order's companion that returns a reference to Order's Long id property.
 */
package be.jaltetec.antelope.order

import kotlin.reflect.KMutableProperty1

internal val Order.Companion.idProperty: KMutableProperty1<Order, Long> get() = Order::id
