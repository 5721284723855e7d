/*
 * A handle for a Boiler's gasType int. Set narrows any Number with toInt, so 3L becomes 3.
 */
package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object GasTypeProperty : MutablePropertyReference1Impl(Boiler::class.java, "gasType", "getGasType()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Boiler).gasType
    override fun set(receiver: Any?, value: Any?) { (receiver as Boiler).gasType = (value as Number).toInt() }
}
