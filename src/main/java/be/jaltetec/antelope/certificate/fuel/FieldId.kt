/*
 * Property reference that reads and writes Fuel.id; set accepts any Number and narrows it with
 * toLong, so an Int or Double works too.
 */
package be.jaltetec.antelope.certificate.fuel

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused_parameter")
internal object FieldId : MutablePropertyReference1Impl(Fuel::class.java, "id", "getId()J", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Fuel).`id`
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Fuel).`id` = (value as Number).toLong()
    }
}
