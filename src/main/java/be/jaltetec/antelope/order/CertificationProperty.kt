/*
 * Exposes a reflective handle to Order's nullable certification property, typed as Certification.
 */
package be.jaltetec.antelope.order

import be.jaltetec.antelope.certificate.Certification
import kotlin.reflect.KMutableProperty1

internal val certificationProperty: KMutableProperty1<Order, Certification?> = Order::certification
