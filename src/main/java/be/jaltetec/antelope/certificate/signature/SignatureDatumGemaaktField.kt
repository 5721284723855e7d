/*
 * Wraps Signature.datumGemaakt as a mutable property reference. Get reads it from the receiver
 * cast to Signature. Set needs a non-null RealmInstant, so passing null makes the cast throw.
 */
package be.jaltetec.antelope.certificate.signature

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SignatureDatumGemaaktField : MutablePropertyReference1Impl(
    Signature::class.java,
    "datumGemaakt",
    "getDatumGemaakt()Lio/realm/kotlin/types/RealmInstant;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as Signature).datumGemaakt
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as Signature).datumGemaakt = value as RealmInstant
    }
}
