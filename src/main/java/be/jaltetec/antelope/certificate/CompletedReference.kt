/*
 * Mutable property reference object that reads and writes the completed timestamp, a RealmInstant,
 * on a Certification receiver.
 */
package be.jaltetec.antelope.certificate

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CompletedReference :
    MutablePropertyReference1Impl(
        Certification::class.java,
        "completed",
        "getCompleted()Lio/realm/kotlin/types/RealmInstant;",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as Certification).completed

    /**
     * The cast is to non-null RealmInstant, so null fails instead of clearing the timestamp.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).completed = value as RealmInstant
    }
}
