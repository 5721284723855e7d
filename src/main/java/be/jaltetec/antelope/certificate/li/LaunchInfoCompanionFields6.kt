/*
 * Mutable property reference for documentsHeatingSystemApplicable on LaunchInfo, so callers can
 * read or assign the int property without naming it directly.
 */
package be.jaltetec.antelope.certificate.li

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LaunchInfoCompanionFields6 : MutablePropertyReference1Impl(LaunchInfo::class.java, "documentsHeatingSystemApplicable", "getDocumentsHeatingSystemApplicable()I", 0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as LaunchInfo).documentsHeatingSystemApplicable
    /**
     * Expects a non-null Int, and anything else fails the cast.
     */
    public override operator fun set(receiver: Any?, `value`: Any?) {
        (receiver as LaunchInfo).documentsHeatingSystemApplicable = (value as Int)
    }
}
