/*
 * Mutable property reference for documentsHeatingSystemComplied on LaunchInfo. Get returns the
 * value boxed, and set requires a non-null Int.
 */
package be.jaltetec.antelope.certificate.li

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LaunchInfoCompanionFields7 : MutablePropertyReference1Impl(LaunchInfo::class.java, "documentsHeatingSystemComplied", "getDocumentsHeatingSystemComplied()I", 0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as LaunchInfo).documentsHeatingSystemComplied
    /**
     * Non-Int values fail the cast.
     */
    public override operator fun set(receiver: Any?, `value`: Any?) {
        (receiver as LaunchInfo).documentsHeatingSystemComplied = (value as Int)
    }
}
