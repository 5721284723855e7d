/*
 * Adds another getter to Order's companion that returns Order::id, the same property idProperty
 * returns.
 */
package be.jaltetec.antelope.order

import kotlin.reflect.KMutableProperty1

internal val Order.Companion.primaryKeyIdProperty: KMutableProperty1<Order, Long> get() = Order::id
