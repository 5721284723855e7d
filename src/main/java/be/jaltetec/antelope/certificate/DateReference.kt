/*
 * Mutable property reference object that reads and writes the RealmInstant date of a Certification
 * receiver.
 */
package be.jaltetec.antelope.certificate

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DateReference :
    MutablePropertyReference1Impl(
        Certification::class.java,
        "date",
        "getDate()Lio/realm/kotlin/types/RealmInstant;",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as Certification).date

    /**
     * The target type is non-null, so null fails the cast instead of clearing the date.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).date = value as RealmInstant
    }
}
