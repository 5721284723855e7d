/*
 * A handle for a Boiler's unit int. Set accepts any Number, so a Short 2 stores 2.
 */
package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UnitProperty : MutablePropertyReference1Impl(Boiler::class.java, "unit", "getUnit()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Boiler).unit
    override fun set(receiver: Any?, value: Any?) { (receiver as Boiler).unit = (value as Number).toInt() }
}
