/*
 * Reference object reading and writing a Certification's version String.
 */
package be.jaltetec.antelope.certificate

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object VersionReference :
    MutablePropertyReference1Impl(
        Certification::class.java,
        "version",
        "getVersion()Ljava/lang/String;",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as Certification).version

    /**
     * Non-null cast: null or a non-String value fails, and the old version stays.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).version = value as String
    }
}
