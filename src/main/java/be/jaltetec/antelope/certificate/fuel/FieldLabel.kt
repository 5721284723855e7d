/*
 * Property reference for Fuel.label; set takes any Number and converts it with toInt, so a Long
 * keeps only its low 32 bits.
 */
package be.jaltetec.antelope.certificate.fuel

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused_parameter")
internal object FieldLabel : MutablePropertyReference1Impl(Fuel::class.java, "label", "getLabel()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Fuel).`label`
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Fuel).`label` = (value as Number).toInt()
    }
}
