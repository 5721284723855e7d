/*
 * Mutable property reference for realmId on LaunchInfo, a primitive long according to the J
 * descriptor. It reads the value boxed and writes it from a value cast to Long.
 */
package be.jaltetec.antelope.certificate.li

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LaunchInfoCompanionPrimaryKey1 : MutablePropertyReference1Impl(LaunchInfo::class.java, "realmId", "getRealmId()J", 0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as LaunchInfo).realmId
    public override operator fun set(receiver: Any?, `value`: Any?) {
        (receiver as LaunchInfo).realmId = (value as Long)
    }
}
