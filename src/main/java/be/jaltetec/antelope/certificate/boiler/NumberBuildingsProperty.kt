/*
 * A shared handle for a Boiler's numberBuildings, which is held as a String rather than a number.
 * Set rejects null and non-String values.
 */
package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object NumberBuildingsProperty : MutablePropertyReference1Impl(Boiler::class.java, "numberBuildings", "getNumberBuildings()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Boiler).numberBuildings
    override fun set(receiver: Any?, value: Any?) { (receiver as Boiler).numberBuildings = value as String }
}
