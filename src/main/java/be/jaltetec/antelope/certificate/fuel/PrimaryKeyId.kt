/*
 * Property reference to Fuel.id with the same getter signature as FieldId; set converts any Number
 * with toLong before it writes.
 */
package be.jaltetec.antelope.certificate.fuel

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused_parameter")
internal object PrimaryKeyId : MutablePropertyReference1Impl(Fuel::class.java, "id", "getId()J", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Fuel).`id`
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Fuel).`id` = (value as Number).toLong()
    }
}
