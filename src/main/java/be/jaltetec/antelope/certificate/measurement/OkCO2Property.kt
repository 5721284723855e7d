/*
 * Singleton accessor for Measurement.okCO2 that casts the untyped receiver to Measurement before
 * reading or writing.
 */
package be.jaltetec.antelope.certificate.measurement

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OkCO2Property : MutablePropertyReference1Impl(Measurement::class.java, "okCO2", "getOkCO2()Z", 0) {
	override fun get(receiver: Any?): Any? { return (receiver as Measurement).okCO2 }
	/**
	 * Only a non-null Boolean is accepted; null or another type throws.
	 */
	override fun set(receiver: Any?, value: Any?) { (receiver as Measurement).okCO2 = value as Boolean }
}
