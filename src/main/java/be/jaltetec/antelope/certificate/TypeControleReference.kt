/*
 * Reference object for the Int typeControle of a Certification.
 */
package be.jaltetec.antelope.certificate

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TypeControleReference :
    MutablePropertyReference1Impl(
        Certification::class.java,
        "typeControle",
        "getTypeControle()I",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as Certification).typeControle

    /**
     * Any Number is converted with toInt, so a Short 3 and a Long 3 both store 3.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).typeControle = (value as Number).toInt()
    }
}
