/*
 * Reference object for the reiniging property of Certification, typed as Cleaning in its getter
 * signature, with get and set over an untyped receiver.
 */
package be.jaltetec.antelope.certificate

import be.jaltetec.antelope.certificate.cleaning.Cleaning
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ReinigingReference :
    MutablePropertyReference1Impl(
        Certification::class.java,
        "reiniging",
        "getReiniging()Lbe/jaltetec/antelope/certificate/cleaning/Cleaning;",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as Certification).reiniging

    /**
     * Null passes the nullable cast and removes the Cleaning.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).reiniging = value as Cleaning?
    }
}
