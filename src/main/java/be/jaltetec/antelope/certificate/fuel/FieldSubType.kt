/*
 * Property reference for Fuel.subType; get returns the Int boxed as Any, and set converts any
 * Number with toInt before it assigns.
 */
package be.jaltetec.antelope.certificate.fuel

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused_parameter")
internal object FieldSubType : MutablePropertyReference1Impl(Fuel::class.java, "subType", "getSubType()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Fuel).`subType`
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Fuel).`subType` = (value as Number).toInt()
    }
}
