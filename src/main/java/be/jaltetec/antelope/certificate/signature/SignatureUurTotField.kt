/*
 * Exposes Signature.uurTot as a mutable property reference. The receiver is cast to Signature, and
 * set accepts a RealmInstant or null, so the end time can be cleared.
 */
package be.jaltetec.antelope.certificate.signature

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SignatureUurTotField : MutablePropertyReference1Impl(
    Signature::class.java,
    "uurTot",
    "getUurTot()Lio/realm/kotlin/types/RealmInstant;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as Signature).uurTot
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as Signature).uurTot = value as RealmInstant?
    }
}
