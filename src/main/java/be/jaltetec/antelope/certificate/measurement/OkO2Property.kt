/*
 * Singleton accessor for Measurement.okO2 that casts the untyped receiver to Measurement before
 * reading or writing.
 */
package be.jaltetec.antelope.certificate.measurement

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OkO2Property : MutablePropertyReference1Impl(Measurement::class.java, "okO2", "getOkO2()Z", 0) {
	override fun get(receiver: Any?): Any? { return (receiver as Measurement).okO2 }
	/**
	 * Only a non-null Boolean is accepted; null throws.
	 */
	override fun set(receiver: Any?, value: Any?) { (receiver as Measurement).okO2 = value as Boolean }
}
