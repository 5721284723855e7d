/*
 * Reads and writes Overview.id through a mutable property reference that takes the Overview as its
 * receiver.
 */
package be.jaltetec.antelope.overview

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object IdField : MutablePropertyReference1Impl(
    Overview::class.java, "id", "getId()J", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Overview).id
    /**
     * Any Number is narrowed by toLong, so Int 7 stores 7L and Double 2.9 stores 2L.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Overview).id = (value as Number).toLong()
    }
}
