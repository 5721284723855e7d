/*
 * Reference object for Certification's String remark.
 */
package be.jaltetec.antelope.certificate

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RemarkReference :
    MutablePropertyReference1Impl(
        Certification::class.java,
        "remark",
        "getRemark()Ljava/lang/String;",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as Certification).remark

    /**
     * Only a non-null String is stored; null fails the cast, and the previous remark stays.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).remark = value as String
    }
}
