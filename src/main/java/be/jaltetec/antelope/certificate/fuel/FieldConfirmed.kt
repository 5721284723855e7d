/*
 * Reflective property reference for Fuel.confirmed: get and set cast the receiver to Fuel, and set
 * needs a Boolean value, otherwise ClassCastException.
 */
package be.jaltetec.antelope.certificate.fuel

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused_parameter")
internal object FieldConfirmed : MutablePropertyReference1Impl(Fuel::class.java, "confirmed", "getConfirmed()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Fuel).`confirmed`
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Fuel).`confirmed` = value as Boolean
    }
}
