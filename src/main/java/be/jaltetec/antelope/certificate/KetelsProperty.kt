/*
 * Exposes Certification.ketels as a mutable property reference whose accessors cast the receiver
 * to Certification.
 */
package be.jaltetec.antelope.certificate

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object KetelsProperty : MutablePropertyReference1Impl(
    Certification::class.java, "ketels", "getKetels()Lio/realm/kotlin/types/RealmList;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Certification).ketels
    }

    /**
     * The element type is erased at runtime, so this cast only checks for RealmList; a list of
     * other elements fails later, when they are read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).ketels = value as RealmList<be.jaltetec.antelope.certificate.boiler.Boiler>
    }
}
