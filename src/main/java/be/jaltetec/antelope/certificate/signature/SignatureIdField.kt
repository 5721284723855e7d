/*
 * Wraps Signature.id as a mutable property reference. Set accepts any Number and widens it with
 * toLong, so an Int 42 is stored as 42L, while null fails the cast.
 */
package be.jaltetec.antelope.certificate.signature

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SignatureIdField : MutablePropertyReference1Impl(Signature::class.java, "id", "getId()J", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Signature).id
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as Signature).id = (value as Number).toLong()
    }
}
