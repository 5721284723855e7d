/*
 * Reference object for Certification's Boolean isSignable; the getter signature keeps the is
 * prefix, so the JVM getter is isSignable rather than a get-prefixed name.
 */
package be.jaltetec.antelope.certificate

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SignableReference :
    MutablePropertyReference1Impl(
        Certification::class.java,
        "isSignable",
        "isSignable()Z",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as Certification).isSignable

    /**
     * Requires a non-null Boolean.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).isSignable = value as Boolean
    }
}
