/*
 * A single shared mutable property reference that reads and writes Device.inUseSince, a
 * RealmInstant, on whatever receiver is passed in; the receiver must be a Device.
 */
package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("ClassName")
internal object DeviceFieldInUseSince : MutablePropertyReference1Impl(
    Device::class.java,
    "inUseSince",
    "getInUseSince()Lio/realm/kotlin/types/RealmInstant;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Device).inUseSince
    }

    /**
     * Accepts a RealmInstant or null; any other value type throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Device).inUseSince = (value as RealmInstant?)
    }
}
