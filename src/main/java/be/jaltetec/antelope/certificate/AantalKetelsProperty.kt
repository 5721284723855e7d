/*
 * Exposes Certification.aantalKetels as a mutable property reference; get and set cast the untyped
 * receiver to Certification and forward to the property.
 */
package be.jaltetec.antelope.certificate

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object AantalKetelsProperty : MutablePropertyReference1Impl(
    Certification::class.java, "aantalKetels", "getAantalKetels()I", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Certification).aantalKetels
    }

    /**
     * Any Number is accepted and narrowed with toInt, so a Long 3 is stored as 3.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).aantalKetels = (value as Number).toInt()
    }
}
