/*
 * Singleton accessor for Measurement.okCO that casts the untyped receiver to Measurement before
 * reading or writing.
 */
package be.jaltetec.antelope.certificate.measurement

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OkCOProperty : MutablePropertyReference1Impl(Measurement::class.java, "okCO", "getOkCO()Z", 0) {
	override fun get(receiver: Any?): Any? { return (receiver as Measurement).okCO }
	/**
	 * Only a non-null Boolean is accepted; null throws.
	 */
	override fun set(receiver: Any?, value: Any?) { (receiver as Measurement).okCO = value as Boolean }
}
