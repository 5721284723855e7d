/*
 * Exposes a reflective handle to Order's nullable overview property, typed as Overview.
 */
package be.jaltetec.antelope.order

import be.jaltetec.antelope.overview.Overview
import kotlin.reflect.KMutableProperty1

internal val overviewProperty: KMutableProperty1<Order, Overview?> = Order::overview
