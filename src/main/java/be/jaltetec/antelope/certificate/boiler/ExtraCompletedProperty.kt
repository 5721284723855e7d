/*
 * A shared handle that reads and writes a Boiler's extraCompleted flag. Set needs a Boiler
 * receiver and a Boolean value.
 */
package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ExtraCompletedProperty : MutablePropertyReference1Impl(Boiler::class.java, "extraCompleted", "getExtraCompleted()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Boiler).extraCompleted
    override fun set(receiver: Any?, value: Any?) { (receiver as Boiler).extraCompleted = value as Boolean }
}
