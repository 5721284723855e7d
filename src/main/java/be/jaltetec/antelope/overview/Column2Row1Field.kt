/*
 * Reads and writes Overview.column2row1 through a mutable property reference that takes the
 * Overview as its receiver.
 */
package be.jaltetec.antelope.overview

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object Column2Row1Field : MutablePropertyReference1Impl(
    Overview::class.java, "column2row1", "getColumn2row1()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Overview).column2row1
    /**
     * Null is stored as is, and a value that is not a String throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Overview).column2row1 = value as String?
    }
}
