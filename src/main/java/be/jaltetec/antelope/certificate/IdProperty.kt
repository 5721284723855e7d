/*
 * Exposes Certification.id as a mutable property reference with receiver casts in both accessors.
 */
package be.jaltetec.antelope.certificate

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object IdProperty : MutablePropertyReference1Impl(
    Certification::class.java, "id", "getId()J", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Certification).id
    }

    /**
     * Any Number is widened with toLong, so an Int 7 is stored as 7L.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).id = (value as Number).toLong()
    }
}
