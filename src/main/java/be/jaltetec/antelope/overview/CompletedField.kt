/*
 * Reads and writes Overview.completed through a mutable property reference that takes the Overview
 * as its receiver.
 */
package be.jaltetec.antelope.overview

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CompletedField : MutablePropertyReference1Impl(
    Overview::class.java, "completed", "getCompleted()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Overview).completed
    /**
     * Only a Boolean is accepted, so null or any other type fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Overview).completed = value as Boolean
    }
}
