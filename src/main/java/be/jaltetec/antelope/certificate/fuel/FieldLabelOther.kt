/*
 * Property reference for the nullable String Fuel.labelOther; set accepts null or a String, and
 * any other value type throws ClassCastException.
 */
package be.jaltetec.antelope.certificate.fuel

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused_parameter")
internal object FieldLabelOther :
    MutablePropertyReference1Impl(Fuel::class.java, "labelOther", "getLabelOther()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Fuel).`labelOther`
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Fuel).`labelOther` = value as String?
    }
}
