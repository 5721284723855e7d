/*
 * Property reference for the Int Fuel.type; set converts any Number through toInt, so a Double of
 * 2.9 is stored as 2.
 */
package be.jaltetec.antelope.certificate.fuel

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused_parameter")
internal object FieldType : MutablePropertyReference1Impl(Fuel::class.java, "type", "getType()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Fuel).`type`
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Fuel).`type` = (value as Number).toInt()
    }
}
