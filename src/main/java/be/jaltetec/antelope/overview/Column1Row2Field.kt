/*
 * Reads and writes Overview.column1row2 through a mutable property reference that takes the
 * Overview as its receiver.
 */
package be.jaltetec.antelope.overview

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object Column1Row2Field : MutablePropertyReference1Impl(
    Overview::class.java, "column1row2", "getColumn1row2()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Overview).column1row2
    /**
     * Null is stored as is, and a value that is not a String throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Overview).column1row2 = value as String?
    }
}
