/*
 * Exposes Certification.gewest as a mutable property reference; both accessors cast the receiver
 * to Certification first.
 */
package be.jaltetec.antelope.certificate

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object GewestProperty : MutablePropertyReference1Impl(
    Certification::class.java, "gewest", "getGewest()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Certification).gewest
    }

    /**
     * The cast rejects null and non-String values by throwing.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).gewest = value as String
    }
}
