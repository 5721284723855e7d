/*
 * A handle for a Boiler's fuel reference.
 */
package be.jaltetec.antelope.certificate.boiler

import be.jaltetec.antelope.certificate.fuel.Fuel
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FuelProperty : MutablePropertyReference1Impl(Boiler::class.java, "fuel", "getFuel()Lbe/jaltetec/antelope/certificate/fuel/Fuel;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Boiler).fuel
    /**
     * The cast is to a nullable Fuel, so null is accepted and stored, while a value of any other
     * type fails.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Boiler).fuel = value as Fuel? }
}
