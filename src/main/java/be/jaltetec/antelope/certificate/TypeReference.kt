/*
 * Reference object for Certification's Int type property.
 */
package be.jaltetec.antelope.certificate

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TypeReference :
    MutablePropertyReference1Impl(
        Certification::class.java,
        "type",
        "getType()I",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as Certification).type

    /**
     * toInt narrows any Number, so a Float 1.5 stores 1; null fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).type = (value as Number).toInt()
    }
}
