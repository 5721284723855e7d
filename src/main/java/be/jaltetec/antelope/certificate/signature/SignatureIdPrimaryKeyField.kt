/*
 * Refers to the same id property and getter signature as SignatureIdField and behaves identically.
 * Set converts any Number with toLong, for example 7 to 7L.
 */
package be.jaltetec.antelope.certificate.signature

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SignatureIdPrimaryKeyField : MutablePropertyReference1Impl(Signature::class.java, "id", "getId()J", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Signature).id
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as Signature).id = (value as Number).toLong()
    }
}
