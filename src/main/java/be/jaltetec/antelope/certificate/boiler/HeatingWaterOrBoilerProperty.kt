/*
 * Gives shared read and write access to heatingWaterOrBoiler on a Boiler.
 */
package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object HeatingWaterOrBoilerProperty : MutablePropertyReference1Impl(Boiler::class.java, "heatingWaterOrBoiler", "getHeatingWaterOrBoiler()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Boiler).heatingWaterOrBoiler
    /**
     * Floating values are cut toward zero by toInt, so 1.7 stores 1.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Boiler).heatingWaterOrBoiler = (value as Number).toInt() }
}
