/*
 * Property reference for the nullable String Fuel.subTypeOther; get and set both cast the receiver
 * to Fuel first, so a non-Fuel receiver throws ClassCastException.
 */
package be.jaltetec.antelope.certificate.fuel

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused_parameter")
internal object FieldSubTypeOther :
    MutablePropertyReference1Impl(Fuel::class.java, "subTypeOther", "getSubTypeOther()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Fuel).`subTypeOther`
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Fuel).`subTypeOther` = value as String?
    }
}
