/*
 * Singleton accessor for Measurement.overgeslaan that casts the untyped receiver to Measurement
 * before reading or writing.
 */
package be.jaltetec.antelope.certificate.measurement

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OvergeslaanProperty : MutablePropertyReference1Impl(Measurement::class.java, "overgeslaan", "getOvergeslaan()Z", 0) {
	override fun get(receiver: Any?): Any? { return (receiver as Measurement).overgeslaan }
	/**
	 * Only a non-null Boolean is accepted; null or another type throws.
	 */
	override fun set(receiver: Any?, value: Any?) { (receiver as Measurement).overgeslaan = value as Boolean }
}
