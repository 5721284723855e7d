/*
 * Exposes Signature.uurBegin as a mutable property reference. The receiver is cast to Signature,
 * and set accepts a RealmInstant or null, so the start time can be cleared.
 */
package be.jaltetec.antelope.certificate.signature

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SignatureUurBeginField : MutablePropertyReference1Impl(
    Signature::class.java,
    "uurBegin",
    "getUurBegin()Lio/realm/kotlin/types/RealmInstant;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as Signature).uurBegin
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as Signature).uurBegin = value as RealmInstant?
    }
}
