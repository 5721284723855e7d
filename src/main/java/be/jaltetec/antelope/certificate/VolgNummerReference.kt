/*
 * Reference object for Certification's volgNummer, a String according to the getter signature.
 */
package be.jaltetec.antelope.certificate

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object VolgNummerReference :
    MutablePropertyReference1Impl(
        Certification::class.java,
        "volgNummer",
        "getVolgNummer()Ljava/lang/String;",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as Certification).volgNummer

    /**
     * A null value fails the non-null String cast before the assignment runs.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).volgNummer = value as String
    }
}
